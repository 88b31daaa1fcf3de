/*
 * Lists four distance units a value can be expressed in.
 */
package com.renlavel.gps.tracker.util;

public enum DistanceUnit {
    METER, KILO_METER, MILES, NAUTICAL
}
