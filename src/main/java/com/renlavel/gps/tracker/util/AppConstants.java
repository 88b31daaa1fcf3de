/*
 * Holds shared tuning numbers and string keys as public static fields. None is final, so any
 * caller can reassign one at runtime and every later reader sees the new value.
 */
package com.renlavel.gps.tracker.util;

public class AppConstants {

    /**
     * Timing, limit and size numbers, held as boxed Integer objects that unbox wherever an int is
     * expected.
     */
    public static Integer apiTimeoutMs = 30000;
    public static Integer liveMapRefreshDelayMs = 5000;
    public static Integer vehicleListRefreshPeriodMs = 30000;
    public static Integer liveMapRefreshPeriodMs = 5000;

    public static Integer locationIntervalMs = 15000;
    public static Integer historyLimit = 60;
    public static Integer routeLineWidth = 7;
    public static Integer alertDelayMinutes = 15;
    public static Integer defaultDateRangeDays = 7;

    /**
     * Fixed strings that callers use as lookup keys and tags; changing one changes the name under
     * which a value is stored and read, so both sides must go through the same field.
     */
    public static String vehicleIdKey = "vehicleId";
    public static String vehicleStatusKey = "vehicleStatus";
    public static String vehicleNoKey = "vehicleNo";
    public static String vehicleTypeKey = "vehicleType";
    public static String apiLockKey = "apiLock";
    public static String phoneKey = "ph";
    public static String startDateKey = "startDate";
    public static String endDateKey = "endDate";
    public static String fromKey = "from";
    public static String groupSummaryFragmentTag = "fragment_group_summary";
    public static String groupSummaryTitle = "Group Summary";
    public static String relayValueKey = "relay_value";
    public static String dateRangeKey = "daterange";
    public static String reportTypesKey = "reporttypes";
    public static String isLockKey = "isLock";
    public static String simNumberKey = "simNumber";


    /**
     * The two request codes differ, so results coming back from the settings flow and the update
     * flow can be told apart.
     */
    public static int settingsRequestCode = 2;
    public static int appUpdateRequestCode = 100;
    public static int retryBackoffSeconds = 5;
    public static String latitudeKey = "latitude";
    public static String longitudeKey = "longi";
    public static String geofenceUserKey = "geofenceUser";

}
