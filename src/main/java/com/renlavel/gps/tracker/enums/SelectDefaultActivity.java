/*
 * Choices of the screen shown first, each storing a string identical to its constant name.
 * `getValue` returns that stored string, or "dashboard" when the argument matches no constant,
 * including null, since `equals(null)` is false.
 */
package com.renlavel.gps.tracker.enums;

public enum SelectDefaultActivity {

    dashboard("dashboard"),
    vehicleList("vehicleList"),
    liveMap("liveMap");

    String dbValue;

    SelectDefaultActivity(String value) {
        this.dbValue = value;
    }


    public static String getValue(SelectDefaultActivity setDefaultActivity) {
        for (SelectDefaultActivity activity : SelectDefaultActivity.values()) {
            if (activity.equals(setDefaultActivity)) {
                return activity.getDbValue();
            }
        }
        return SelectDefaultActivity.dashboard.dbValue;
    }

    public String getDbValue() {
        return dbValue;
    }

    public void setDbValue(String dbValue) {
        this.dbValue = dbValue;
    }
}
