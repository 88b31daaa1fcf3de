/*
 * Sends messages to the Android log under the tag "gps" only while DEBUG_ENABLED is true; with it
 * set to false, both methods do nothing.
 */
package com.renlavel.gps.tracker.util;

import android.util.Log;

public class DebugLog {

    private static final Boolean DEBUG_ENABLED = false;

    public static void logInfo(String message) {
        if (DEBUG_ENABLED)
            Log.i("gps", message);
    }


    public static void logError(String message) {
        if (DEBUG_ENABLED)
            Log.e("gps", message);
    }

}
