package com.renlavel.gps.tracker.home;

import android.content.Context;
import android.content.res.Configuration;

import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.Locale;

/**
 * Applies the app language, stored in AppPreferences, to a context.
 */
public class CalligraphyHelper {

    /**
     * Returns a context whose resources use the stored language.
     */
    public static Context wrapContext(Context context) {
        Locale locale = new Locale(AppPreferences.getLanguage());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Stores the language and applies it to the context's resources at once.
     */
    public static void setLanguage(Context context, String languageCode) {
        AppPreferences.setLanguage(languageCode);
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
