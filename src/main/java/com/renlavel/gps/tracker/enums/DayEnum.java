/*
 * GroupSummaryKMActivity picks a constant by its tab position, so the declaration order must match
 * the tabs.
 */
package com.renlavel.gps.tracker.enums;

/**
 * Preset date ranges of the km summary.
 */
public enum DayEnum {

	TODAY,
	YESTERDAY,
	WEEK,
	THIS_MONTH,
	LAST_MONTH
}
