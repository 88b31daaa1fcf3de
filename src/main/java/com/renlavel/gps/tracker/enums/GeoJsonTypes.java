/*
 * Only two shapes exist, and they need different fields in GeoDetailData: a radius for the circle,
 * ordered points for the polygon.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Geofence shapes. The order is the order of the shape spinner (CIRCLE at 0, POLYGON at 1), and
 * the names are what the spinner shows and what valueOf reads back.
 */
public enum GeoJsonTypes {

	CIRCLE,
	POLYGON
}
