/*
 * Lists four duration units, from seconds up to days.
 */
package com.renlavel.gps.tracker.util;

public enum DurationUnit {
    SECOND, MINUTE, HOUR, DAY
}
