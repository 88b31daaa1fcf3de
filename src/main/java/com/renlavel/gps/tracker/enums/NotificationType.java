/*
 * Notification kinds keyed by integer ids that are not contiguous (1 to 5, then 18 to 23), plus
 * UNKNOWN with -1. `findByType` turns an id into a constant, returning UNKNOWN for any unmatched
 * id, e.g. 6.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Enum to hold NotificationType
 *
 */
public enum NotificationType {

	OVERSPEED_NOTIFICAION (1),
	IGNITION_ON_NOTIFICATION (2),
	IGNITION_OFF_NOTIFICATION (3),
	ACCHANGE_NOTIFICATION (4),
	IDLE_NOTIFICATION (5),
	BATTERY_DISCONNECTION (18),
	PANIC (19),
	GEO_FENCE_IN (20),
	GEO_FENCE_OUT (21),
	UNKNOWN (-1),
	PARKED (22),
	UNPARKED (23);

	private final int value;

	private NotificationType(int type) {
		this.value = type;
	}

	public int getValue() {
		return value;
	}

	public static NotificationType findByType(int notificationTypeId) {
		for (NotificationType notificationType : values()) {
			if (notificationType.getValue() == notificationTypeId) {
				return notificationType;
			}
		}
		return UNKNOWN;
	}
}
