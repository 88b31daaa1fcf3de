/*
 * Maintenance categories, each carrying a numeric code from 1 to 6 and a display text, with
 * lookups between code, text and constant, plus a list of texts for display. The public setters
 * change the single shared constant, so any change is seen by every lookup in the process.
 */
package com.renlavel.gps.tracker.enums;

import android.util.Log;

import java.util.ArrayList;

public enum MaintenanceType {
    INSURANCE(1, "Insurance"),
    POLLUTION(2, "Pollution"),
    SERVICE(3, "Service"),
    ROAD_TAX(4, "Road Tax"),
    FITNESS_PERMIT(5, "Fitness Permit"),
    All_INDIA_PERMIT(6, "All India Permit");


    private int code;
    private String text;

    MaintenanceType(int code, String text) {
        setCode(code);
        setText(text);
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Linear scan by code; a code outside 1 to 6, e.g. 7, returns null.
     */
    public static MaintenanceType getByCode(int code) {
        for (MaintenanceType temp : values()) {
            if (temp.getCode() == code) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match, so "road tax" returns null here even though
     * `getCodeByText("road tax")` returns 4. A null argument also returns null.
     */
    public static MaintenanceType getByText(String text) {
        for (MaintenanceType maintenaceType : values()) {
            if (maintenaceType.getText().equals(text)) {
                return maintenaceType;
            }
        }
        return null;
    }

    /**
     * Case-insensitive; 0 is the no-match result, which no constant uses since codes start at 1.
     */
    public static int getCodeByText(String text) {
        int code = 0;
        for (MaintenanceType maintenaceType : values()) {
            if (maintenaceType.getText().equalsIgnoreCase(text)) {
                code = maintenaceType.getCode();
                break;
            }
        }
        return code;
    }

    public static String getTextByCode(int code) {
        for (MaintenanceType maintenaceType : values()) {
            if (maintenaceType.getCode() == code) {
                return maintenaceType.getText();
            }
        }
        return null;
    }

    /**
     * The debug log receives the array's default `toString`, not its contents; the returned list
     * holds the texts in declaration order, starting with "Insurance".
     */
    public static ArrayList<String> getTypes() {
        ArrayList<String> types = new ArrayList<>();
        Log.d("MaintenaceType:value", "" + values());
        for (MaintenanceType maintenaceType : values()) {
            types.add(maintenaceType.getText());
        }
        return types;
    }
}
