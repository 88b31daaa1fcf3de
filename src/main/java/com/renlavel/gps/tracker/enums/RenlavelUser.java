/*
 * The constants carry no data; the name alone identifies a role, for example CLIENT or SUPPORT.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Role names as the server sends them in roleName and the app stores with AppPreferences.setRole.
 */
public enum RenlavelUser {

	ADMIN,
	SUPER_CLIENT,
	CLIENT,
	TRANSPORTER,
	TEMPUSER,
	RESELLER,
	SUPPORT
}
