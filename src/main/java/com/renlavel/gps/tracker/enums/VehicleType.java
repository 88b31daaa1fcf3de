/*
 * Maps a vehicle type string to a constant through getBytype, which accepts the spaced label or
 * the constant name, so both text forms lead to the same icons.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Vehicle categories, which pick the vehicle's icon set.
 */
public enum VehicleType {

	Truck("Truck"),
	Bike("Bike"),
	SchoolBus("School Bus"),
	Ambulance("Ambulance"),
	Taxi("Taxi"),
	PersonalCar("Personal Car"),
	Tractor("Tractor"),
	Machinery("Machinery"),
	Sonographic("Sonographic"),
	Jeep("Jeep"),
	Trailer("Trailer"),
	Tempo("Tempo"),
	ThreeWheeler("Three Wheeler"),
	PublicBus("Public Bus");

	private String type;

	VehicleType(String type) {
		this.type = type;
	}

	/**
	 * Matches the label or the constant name ignoring case. Anything else, null included, gives
	 * Truck, so the icon switches always get a constant.
	 */
	public static VehicleType getBytype(String type) {
		for (VehicleType vehicleType : values()) {
			// For example, "School Bus" matches SchoolBus by its label and "SCHOOLBUS" matches it
			// by its name, while "School_Bus" matches neither and falls through to Truck.
			if (vehicleType.type.equalsIgnoreCase(type) || vehicleType.name().equalsIgnoreCase(type)) {
				return vehicleType;
			}
		}
		return Truck;
	}
}
