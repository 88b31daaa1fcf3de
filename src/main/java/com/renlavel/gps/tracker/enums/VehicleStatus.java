/*
 * Vehicle states, each with a short stored code and a display label. The two lookups convert
 * either string back to a constant and return null when nothing matches, including null input. The
 * public setters alter the shared constants and so affect those lookups everywhere.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Enum to hold VehicleStatus
 *
 */
public enum VehicleStatus {

	OVERSPEED ("ovr", "Overspeed"),
	RUNNING ("rng", "Ignition on"),
	IDLE ("idl", "Idle"),
	STOPPED ("stp", "Ignition off"),
	UNREACHABLE ("unr", "Unreachable"),
	NEW ("new", "New"),
	/**
	 * STARTED's label contains two spaces, so it differs from RUNNING's "Ignition on".
	 */
	STARTED ("srt","Ignition  on"),
	AC_ON ("acon", "Ac on"),
	AC_OFF ("acoff", "Ac off");

	private String dbValue;
	private String uiValue;

	private VehicleStatus(String dbValue, String uiValue) {
		this.dbValue = dbValue;
		this.uiValue = uiValue;
	}

	public String getDbValue() {
		return dbValue;
	}

	public String getUiValue() {
		return uiValue;
	}

	public static VehicleStatus getByDbValue(String dbValue) {
		for (VehicleStatus vehicleStatus : values()) {
			if (vehicleStatus.getDbValue().equalsIgnoreCase(dbValue)) {
				return vehicleStatus;
			}
		}
		return null;
	}

	public void setDbValue(String dbValue) {
		this.dbValue = dbValue;
	}

	public void setUiValue(String uiValue) {
		this.uiValue = uiValue;
	}

	/**
	 * Case-insensitive match on the label; "ignition on" finds RUNNING, and only the double-spaced
	 * text finds STARTED.
	 */
	public static VehicleStatus getByUiValue(String uivalue) {
		for (VehicleStatus vehicleStatus : values()) {
			if (vehicleStatus.getUiValue().equalsIgnoreCase(uivalue)) {
				return vehicleStatus;
			}
		}
		return null;
	}
}
