/*
 * Lists the role constants (the ROLE_ prefixed entries) followed by finer-grained permission
 * constants, each passing a readable label to the constructor. No lookup methods are declared, so
 * other code refers to these constants by name, `name()` or `valueOf()`, and only the spelling of
 * each constant identifies it.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Authorities for Staff, Client, Transproter, etc.
 *
 */
public enum Authorities {

	// Roles
	ROLE_ADMIN("Admin"), 
	/**
	 * Declaration order fixes each constant's `ordinal()`, so inserting or reordering entries
	 * shifts the ordinal of every later constant; anything that stores ordinals rather than names
	 * would then read the wrong authority.
	 */
	ROLE_CLIENT("Client"),
	ROLE_TRANSPORTER("Transporter"),
	ROLE_TEMPUSER("Tempuser"),
	ROLE_RESELLER("Reseller"),
	ROLE_SUPPORT("Support"),

	//Client Authorities
	CREATE_CLIENT_AUTHORITY("Create Client"),
	/**
	 * Geofence, fuel and load features each have a separate view constant and create constant, so
	 * they can be granted independently.
	 */
	GEOFENCE_VIEW_AUTHORITY("Geofence View Authority"),
	GEOFENCE_CREATE_AUTHORITY("Geofence Write Authority"),
	POI_CREATE_AUTHORITY("Poi Create Authority"),
	TOUR_AUTHORITY("Tour Authority"),
	CLIENT_PAYMENT_AUTHORITY("Payment Authority"),
	FUEL_CREATE_AUTHORITY("Fuel Create Authority"),
	FUEL_VIEW_AUTHORITY("Fuel Report View Authority"),
	LOAD_VIEW_AUTHORITY("Load Authority"),
	LOAD_CREATE_AUTHORITY("Load Authority"),
	E_LOCK_AUTHORITY("E_Lock Authority"),
	ALERT_CREATE_AUTHORITY("Alert Create Authority"),
	SMS_AND_EMAIL_AUTHORITY("Sms And Email create Authority"),
	SCHEDULED_REPORT_AUTHORITY("Scheduled Report Authority"),
	CLIENT_THEME_CHANGE_AUTHORITY("Theme Change Authority"),
	CLIENT_VEHICLE_CONFIG_AUTHORITY("Vehicle Config Create Authority"),
	CLIENT_PACKET_LOG_REPORT_AUTHORITY("Packet Log Report View Authority"),
	USER_CHANGE_PASSWORD_AUTHORITY("Change Password Authority for User"),
	USER_VEHICLE_LOCK_AUTHORITY("Vehicle Lock Authority for User"),
	PARKED_SCHEDULAR_AUTHORITY("Parked Schedular Authority"),
	VEHICLE_SOFT_DELETE_AUTHORITY("Vehicle soft delete Authority"),
	DEVICE_SOFT_DELETE_AUTHORITY("Device soft delete Authority"),
	DEVICE_INVENTORY_AUTHORITY("Device Inventory Authority"),
	CLIENT_CRETIFICATE_CREATE_AUTHORITY("Client Certificate Authority"),
	ATTENDENCE_REPORT_VIEW_AUTHORITY("Attendance report view authority"),

	//Transporter Authorities
	TRANSPORTER_SOFT_DELETE_AUTHORITY("Transporter soft delete"),

	

	//Beed police Authorities for report
	POLICE_REPORT_AUTHORITY("Beed police report authority"),

	BASIC_REPORTS_AUTHORITY("Basic report"),

	CLIENT_ANNOUNCEMENT_AUTHORITY("Client Announcement Authority"),

	//for transporter
	TRANSPORTER_SERVICE_ENQUIRY_CREATE_AUTORITY("Transporter Service Enquiry Create Authority"),
	//for Client
	CLIENT_SERVICE_ENQUIRY_VIEW_AUTORITY("Client Service Enquiry View Authority");

	String authority;

	Authorities(String authority){

	}
}
