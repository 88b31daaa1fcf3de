/*
 * Sends named analytics events, each as a fresh Bundle carrying the current user name under
 * "user_id" plus any event-specific fields, passed to the shared BaseApplication.analytics object.
 * The methods keep no state of their own and can be called in any order, but
 * BaseApplication.analytics must already be set when one runs, since every method dereferences it.
 * The user name is read from AppPreferences at the moment of each call, so an event logged after a
 * login or logout carries whichever name is stored then.
 */
package com.renlavel.gps.tracker.util;

import android.os.Bundle;

import com.renlavel.gps.tracker.BaseApplication;

public class AnalyticsEvents {
    public static void logLivePage() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("live_page", params);
    }

    /**
     * Records a share with the vehicle number and duration; shareDuration is stored as a long
     * under "share_time" exactly as given, in whatever unit the caller measured it.
     */
    public static void logShare(long shareDuration, String veh) {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        params.putString("vehicle_number", veh);
        params.putLong("share_time", shareDuration);
        BaseApplication.analytics.logEvent("share", params);
    }

    /**
     * The error text goes unchanged into the "error" field, so the caller decides how much detail
     * the event carries.
     */
    public static void logNetworkError(String error) {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        params.putString("error", error);
        BaseApplication.analytics.logEvent("network_error", params);
    }

    /**
     * The report date is sent in whatever string form the caller already formatted it; nothing
     * here parses or checks it.
     */
    public static void logReportPage(String startDate, String vehicleNumber) {
        Bundle params = new Bundle();
        params.putString("report_date", startDate);
        params.putString("user_id", AppPreferences.getUserName());
        params.putString("vehicle_number", vehicleNumber);
        BaseApplication.analytics.logEvent("report_page", params);
    }

    public static void logDownload() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("download", params);
    }

    /**
     * Same shape as the report event, but the date goes under "history_date" and the event name is
     * "history_query".
     */
    public static void logHistoryQuery(String date, String vehicleNumber) {
        Bundle params = new Bundle();
        params.putString("history_date", date);
        params.putString("user_id", AppPreferences.getUserName());
        params.putString("vehicle_number", vehicleNumber);
        BaseApplication.analytics.logEvent("history_query", params);
    }

    public static void logLock() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("lock", params);
    }

    public static void logEmail() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("email", params);
    }

    public static void logLogin() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("login", params);
    }

    public static void logUnregister() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        // The event name here is "unRegister" in mixed case, so any query on the analytics side
        // has to match that exact spelling.
        BaseApplication.analytics.logEvent("unRegister", params);
    }

    public static void logHomePage() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("home_page", params);
    }

    public static void logNotificationPage() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("notification_page", params);
    }

    public static void logKmPage() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("km_page", params);
    }

    public static void logAddressMapQuest() {
        Bundle params = new Bundle();
        params.putString("user_id", AppPreferences.getUserName());
        BaseApplication.analytics.logEvent("address_map_quest", params);
    }
}
