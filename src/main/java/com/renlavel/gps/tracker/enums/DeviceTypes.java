/*
 * Maps tracker device models between a short stored code and a display name, lists the display
 * names, and picks the model-specific SMS text for the block and unblock commands. Both lookups
 * fall back to CONCOX instead of returning null, and the SMS methods resolve the model by display
 * name. A missing or unknown model therefore always yields CONCOX's command text.
 */
package com.renlavel.gps.tracker.enums;

import java.util.ArrayList;

/**
 * Enum to hold Device Types
 *
 */
public enum DeviceTypes {

	CONCOX("cx","Concox"),
	CONCOXAC("cxa","Concox Ac"),
	CONCOX_GT06F("cx06f","Concox GT06F"),
	COBAN("cb","Coban"),
	GT_02("gt02","GT-02"),
	RP_01("rp01","RP-01"),
	TK_103("tk103","TK-103"),
	RP_01_N("rp01n","RP-01-N"),
	TELTONIKA("tltnk","Teltonika"),
	BOFAN("bf","Bofan"),
	CANTRACK("cnt","Cantrack"),
	PRIME07("prm07","Prime07"),
	GB101("gb101","GB101"),
	RP_05("rp05","RP-05"),
	RP_05E("rp05e","RP-05E"),
	RP_01_AC("rp01ac","RP-01 Ac"),
	ET300("et","ET-300"),
	BW09("bw09","BW-09"),
	LT05("lt","LT-05"),
	JV200("jv","JV-200"),
	BHARAT_101("br101","BHARAT-101"),
	ITRI_TS101B("itri101b","iTRI_TS101B"),
	BD312("blj","BD-312"),
	GB140("gb140","GB140"),
	GT_300("gt300","GT-300"),
	LT05P("ltp","LT-05P"),
	LOCK_G400("lkg400","LK-G400"),
	COORDINATE140("cr140","Coordinate-140"),
	GAGAN01("ggn01","Gagan-01"),
	WETRACK140("wetrack140","WeTrack-140"),
	BW602("bw602","BW-602"),
	EV18("ev18","EV-18"),
	G19S("g19s","G19S");
	
	
	private String dbValue;

	private String uiValue;

	private DeviceTypes(String dbValue, String uiValue) {
		this.dbValue = dbValue;
		this.uiValue = uiValue;
	}

	public String getDbValue() {
		return dbValue;
	}

	public String getUiValue() {
		return uiValue;
	}

	/**
	 * Case-insensitive match on the stored code, so "CX" gives CONCOX. Null or unknown input also
	 * gives CONCOX, because `equalsIgnoreCase(null)` is false, so callers cannot tell a miss from
	 * a real Concox device.
	 */
	public static DeviceTypes getByDbValue(String dbValue) {
		for (DeviceTypes device : values()) {
			if (device.getDbValue().equalsIgnoreCase(dbValue)) {
				return device;
			}
		}
		return CONCOX;
	}

	/**
	 * Same fallback as `getByDbValue` but matched on the display name, so "gt-02" gives GT_02 and
	 * "Unknown" gives CONCOX.
	 */
	public static DeviceTypes getByUiValue(String uiValue) {
		for (DeviceTypes device : values()) {
			if (device.getUiValue().equalsIgnoreCase(uiValue)) {
				return device;
			}
		}
		return CONCOX;
	}
	
	/**
	 * Builds a new list of display names in declaration order on each call, so the first element
	 * is "Concox".
	 */
	public static ArrayList<String> getDeviceTypes(){ 
		ArrayList<String> deviceTypes = new ArrayList<String>();
		for(DeviceTypes types:DeviceTypes.values()) {
			deviceTypes.add(types.getUiValue());
		}
		return deviceTypes;
	}
	
	/**
	 * Expects a display name, not a stored code, e.g. "Coban" gives "stop123456". An unmatched
	 * name resolves to CONCOX and gives "Relay,1#". The five models that only break (GT_02,
	 * TELTONIKA, GB101, BHARAT_101, ITRI_TS101B) return an empty string, so callers must handle ""
	 * as no command. Models not listed, such as BW09 or EV18, reach the default "Relay,1#".
	 */
	public static String getBlockSms(final String deviceType) {
		 DeviceTypes type = getByUiValue(deviceType);
		 String message = "";
		    switch (type) {
	        case CONCOX:
	        case CONCOXAC:
	        case CONCOX_GT06F:
	        case RP_01_N:
	        case PRIME07:
	        case JV200:
	        case LT05:
	        case RP_01_AC:
	        case RP_05E:
	        	message = "Relay,1#";
	        	break;
	        case RP_01:
	        case ET300:
	        	message = "#6666#CF#";
	        	break;
	        case COBAN:
	        	message = "stop123456";
	        	break;
	        case GT_02:
	        case TELTONIKA:
	        case GB101:
	        case BHARAT_101:
	        case ITRI_TS101B:
	        	break;
	        case RP_05:
	        	message = "DYD,123456#";
	        	break;
	        case TK_103:
	        	message = "stopoil123456";
	        	break;
	        case BOFAN:
	        	message = "000000OPC1,1";
	        	break;
	        case CANTRACK:
	        	message = "DY123456 1";
	        	break;
	        default:
	        	message = "Relay,1#"; //default
	        }
	    return message;
	}
	
	/**
	 * Mirrors `getBlockSms` with the opposite command for each model, e.g. "Concox" gives
	 * "Relay,0#". COBAN here shares "resume123456" with RP_01 and ET300, although its block text
	 * differs from theirs. The same five models return "".
	 */
	public static String getUnBlockSms(final String deviceType) {
		DeviceTypes type = getByUiValue(deviceType);
		String message = "";
		switch (type) {
		case CONCOX:
		case CONCOXAC:
		case CONCOX_GT06F:
		case RP_01_N:
		case PRIME07:
		case JV200:
		case LT05:
		case RP_01_AC:
		case RP_05E:
			message = "Relay,0#";
			break;
		case RP_01:
		case ET300:
		case COBAN:
			message = "resume123456";
			break;
		case GT_02:
		case TELTONIKA:
		case GB101:
		case BHARAT_101:
		case ITRI_TS101B:
			break;
		case RP_05:
			message = "Hfyd,123456#";
			break;
		case TK_103:
			message = "supplyoil123456";
			break;
		case BOFAN:
			message = "000000OPC1,0";
			break;
		case CANTRACK:
			message = "TY123456 1";
			break;
		default:
			message = "Relay,0#"; //default
		}
		return message;
	}
	
}
