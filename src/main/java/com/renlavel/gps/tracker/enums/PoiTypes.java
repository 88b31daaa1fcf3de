/*
 * Point-of-interest categories, each with a numeric code, whose constant name doubles as the
 * display text. The two static methods convert in both directions, and both fall back to
 * Other_Places (22) for empty or unmatched input.
 */
package com.renlavel.gps.tracker.enums;

import android.text.TextUtils;

/**
 * Enum to hold PoiTypes
 *
 */
public enum PoiTypes {

	ATM(0),
	Airport(1),
	Bank(2),
	Beach(3),
	Bus_Stop(4),
	Bulk_Milk_Coolers(5),
	Chinese_Restaurant(6),
	Fast_Food_Restaurant(7),
	Chilling_Center(8),
	Dairies(9),
	District(10),
	Facility(11),
	Factory(12),
	Fuel_Filling_Station(13),
	HCE(14),
	Highway(15),
	Home(16),
	Hospital(17),
	Hotel(18),
	Metro_Dairies(19),
	Mosque(20),
	Office_Building(21),
	Other_Places(22),
	Police_Station(23),
	Post_Office(24),
	Railway_Station(25),
	Recycler(26),
	School(27),
	Signal(28),
	State_Border(29),
	Sub_Division(30),
	Temple(31),
	Theater(32),
	Theme_Park(33),
	Toll_Tax_Station(34),
	Tunnel(35),
	University(36),
	Waterfall(36),
	Waterpark(36),
	Way_Bridge(37),
	Indian_Restaurant(38);

	private int poiCode;

	private PoiTypes(int poiCode) {
		this.poiCode = poiCode;
	}

	public int getPoiCode() {
		return this.poiCode;
	}

	/**
	 * Changing a code mutates the shared constant and alters both lookups for every caller.
	 */
	public void setPoiCode(int poiCode) {
		this.poiCode = poiCode;
	}

	// empty or unmatched values default to the other places code (22)
	public static Integer  getDbValueByUiValue(String uiValue){
		// `TextUtils.isEmpty` treats both null and "" as empty.
		if(!TextUtils.isEmpty(uiValue)){
			for(PoiTypes poitypes: PoiTypes.values()){
				// Compared with the constant name ignoring case, so underscores are required:
				// "bus_stop" gives 4, but "Bus Stop" gives 22.
				if(poitypes.name().equalsIgnoreCase(uiValue)){
					return poitypes.getPoiCode();
				}
			}
		}else{
			return 22;
		}
		return 22;
	}

	/**
	 * Null or unknown codes return "Other_Places". University, Waterfall and Waterpark share code
	 * 36, so 36 returns "University", the first declared.
	 */
	public static String  getUiValueByDbValue(Integer dbValue){
		if(dbValue!=null){
			for(PoiTypes poitypes: PoiTypes.values()){
				if(poitypes.getPoiCode() == dbValue){
					return poitypes.name();
				}
			}
		}else{
			return PoiTypes.Other_Places.name();
		}
		return PoiTypes.Other_Places.name();
	}

}
