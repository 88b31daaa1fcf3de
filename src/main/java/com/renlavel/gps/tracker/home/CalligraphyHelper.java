/*
 * Two static helpers keep the stored app language and the JVM default locale in step. setLanguage
 * saves a code and makes it the default. wrapContext reads the saved code back and returns a new
 * context configured for it.
 */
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
        // This also sets the default locale, so formatting that uses Locale.getDefault follows the
        // app language.
        Locale.setDefault(locale);
        // A copy is changed, so only the locale differs and the passed context's own configuration
        // is left untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Stores the language and makes it the default locale; screens built after this take it up
     * through wrapContext. The context's resources are not changed in place: Android shares them
     * with every context of the same configuration, so a later screen in the old language would
     * come up in the new one.
     */
    public static void setLanguage(Context context, String languageCode) {
        AppPreferences.setLanguage(languageCode);
        Locale.setDefault(new Locale(languageCode));
    }
}
