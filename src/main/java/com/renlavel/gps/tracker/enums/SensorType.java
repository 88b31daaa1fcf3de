/*
 * The spinner order follows the declaration order, not the order of the codes: Panic (19) comes
 * first and Battery_Disconnected (18) comes last.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Sensor events of the sensor report. value is sent as the report type and uses the same codes as
 * NotificationType where one exists. toString is the constant name, which the filter spinner shows
 * and passes back to valueOf.
 */
public enum SensorType {

	Panic(19),
	Parked(22),
	Lock(24),
	Unlock(25),
	Battery_Disconnected(18);

	public final int value;

	SensorType(int value) {
		this.value = value;
	}
}
