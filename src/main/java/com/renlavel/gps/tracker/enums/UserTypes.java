/*
 * Audience kinds with a display value. `getAnnouncementForByValue` needs an exact, case-sensitive
 * match and returns null otherwise, e.g. for "client".
 */
package com.renlavel.gps.tracker.enums;

public enum UserTypes {

	CLIENT("Client"),
	TRANSPORTER("Transporter"),
	USER("User"),
	GROUP("Group");

	private String value;

	UserTypes(String value){
		this.value = value;
	}

	public static UserTypes getAnnouncementForByValue(String value){
		for (UserTypes userTypes: UserTypes.values()){
			if (userTypes.getValue().equals(value)){
				return userTypes;
			}
		}
		return null;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
