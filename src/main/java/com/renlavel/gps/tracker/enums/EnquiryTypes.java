/*
 * Enquiry categories with display labels; `getEnquiryTypes` returns those labels in declaration
 * order as a new list each call, starting with "Fastag".
 */
package com.renlavel.gps.tracker.enums;

import java.util.ArrayList;
import java.util.List;

public enum EnquiryTypes {

	FASTAG("Fastag"),
	INSURANCE("Insurance"),
	TYRES("Tyres"),
	GPS("Gps");

	private String uiValue;

	private EnquiryTypes(String uiValue) {
		this.uiValue = uiValue;
	}

	public String getUiValue() {
		return uiValue;
	}

	public static List<String> getEnquiryTypes(){
		List<String> enquiryTypes = new ArrayList<String>();
		for (EnquiryTypes enquiryType : EnquiryTypes.values()) {
			enquiryTypes.add(enquiryType.getUiValue());
		}
		return enquiryTypes;
	}
}
