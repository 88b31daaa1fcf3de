/*
 * Static helpers for formatting and parsing dates, times and numbers, built on shared
 * SimpleDateFormat and DecimalFormat fields. The parse methods return null instead of throwing
 * when the text is null, empty or does not match, and currentDate returns an empty string if
 * formatting fails. The formatter fields are plain static objects, so every caller uses the same
 * instances.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;

import com.aitracker.gps.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    static String syncLogTag = "SynchLog===";

    /**
     * Pattern fields shared by the helpers; parseDate, parseDateTime, parseDay and parseTime each
     * accept text in exactly one of these patterns.
     */
    public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    public static DecimalFormat decimalFormat = new DecimalFormat("####0.00");


    /**
     * Subtracts date1 from date2 and truncates to the requested unit, so two dates 90 seconds
     * apart give 1 in MINUTES; an earlier date2 gives a negative result, and any unit other than
     * the four checked returns 0.
     */
    public static long elapsedTime(Date date1, Date date2, TimeUnit timeUnit) {

        long diffInMilli = date2.getTime() - date1.getTime();
        long result = 0;

        if (timeUnit == TimeUnit.MINUTES) {
            result = TimeUnit.MILLISECONDS.toMinutes(diffInMilli);
        } else if (timeUnit == TimeUnit.SECONDS) {
            result = TimeUnit.MILLISECONDS.toSeconds(diffInMilli);
        } else if (timeUnit == TimeUnit.HOURS) {
            result = TimeUnit.MILLISECONDS.toHours(diffInMilli);
        } else if (timeUnit == TimeUnit.DAYS) {
            result = TimeUnit.MILLISECONDS.toDays(diffInMilli);
        }

        return result;
    }

    public static String currentDate() {
        String date = "";
        try {
            date = dateFormat.format(new Date());
        } catch (Exception e) {
        }
        return date;
    }

    public static String formatDecimal(double value) {
        return decimalFormat.format(value);
    }

    public static String formatSeconds(int seconds) {
        // Multiplying by 1000L keeps the product in long, so large second counts don't overflow
        // int.
        Date date = new Date(seconds * 1000L); // *1000 to convert seconds into milliseconds
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps the device's zone offset out of the result, so 3725 gives 01:02:05; 86400 or
        // more wraps past 00:00:00 because only the time of day is shown.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }


    public static String formatMeters(Double value) {
        // Divides by 1000 before formatting with two decimals, so 1500 gives 1.50.
        value = value / 1000.0;
        return formatDecimal(value);
    }


    /**
     * Splits the gap between now and a dd/MM/yyyy HH:mm string into days, hours and minutes; a gap
     * of 26 hours 5 minutes yields 1, 2 and 5, joined with the localized day, hour and minute
     * strings.
     */
    public static String timeAgo(String dateString, Context context) {
        String val = "";
        Date date = parseDate(dateString);
        Date now = new Date();
        long diff = now.getTime() - date.getTime();

        // A negative gap, where the given time lies after the device clock, gets a fixed message
        // instead of a count.
        if (diff >= 0) {
            long minuteInMillis = 1000 * 60;
            long hourInMillis = 60 * minuteInMillis;
            long dayInMillis = 24 * hourInMillis;

            long elapsedDays = diff / dayInMillis;
            diff = diff % dayInMillis;
            long elapsedHours = diff / hourInMillis;
            diff = diff % hourInMillis;
            long elapsedMins = diff / minuteInMillis;
            // Anything under one full minute is shown as Just Now.
            if (elapsedDays == 0 && elapsedHours == 0 && elapsedMins == 0) {
                val = "Just Now";
            } else if (elapsedDays > 0) {
                val = elapsedDays + context.getResources().getString(R.string.date_day) + elapsedHours + context.getResources().getString(R.string.date_hours) + elapsedMins + context.getResources().getString(R.string.date_min);
            } else if (elapsedHours > 0) {
                val = elapsedHours + context.getResources().getString(R.string.date_hours) + elapsedMins + context.getResources().getString(R.string.date_min);
            } else if (elapsedMins > 0) {
                val = elapsedMins + context.getResources().getString(R.string.date_min);
            }
        } else {
            val = "Wrong device time";
        }
        return val;
    }

    public static String dateRangeLabel(String start, String endString) {
        // Covers whole days: the start day from 00:00 and the end day through 23:59.
        return start + " 00:00" + " - " + endString + " 23:59";
    }

    public static Date parseDate(String dateStr) {
        Date date = null;

        if (dateStr != null && !dateStr.isEmpty()) {
            try {
                date = shortDateTimeFormat.parse(dateStr);
            } catch (Exception e) {
            }
        }
        return date;
    }

    /**
     * Same as formatSeconds without the seconds field, so 3725 gives 01:02.
     */
    public static String formatHourMinute(int seconds) {
        Date date = new Date(seconds * 1000L); // *1000 to convert seconds into milliseconds
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }


    public static Date parseDateTime(String dateStr) {
        Date date = null;

        if (dateStr != null && !dateStr.isEmpty()) {
            try {
                date = dateTimeFormat.parse(dateStr);
            } catch (Exception e) {
            }
        }
        return date;
    }

    public static Date parseDay(String dateStr) {
        Date date = null;
        if (dateStr != null && !dateStr.isEmpty()) {
            try {
                date = dateFormat.parse(dateStr);
            } catch (Exception e) {
                // A parse failure is logged through DebugLog and null is returned.
                DebugLog.logInfo("date is ----" + e);
            }
        }
        return date;
    }

    public static Date parseTime(String dateStr) {
        Date date = null;
        if (dateStr != null && !dateStr.isEmpty()) {
            try {
                date = timeFormat.parse(dateStr);
            } catch (Exception e) {
                DebugLog.logInfo("date is ----" + e);
            }
        }
        return date;
    }
}
