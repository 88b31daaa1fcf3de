/*
 * Initialises app-wide services once per process when the application starts: crash reporting,
 * preferences, remote config defaults and fetch, the Realm default configuration, the default font
 * and analytics. Static helpers size loader views from the screen density. Static fields hold the
 * analytics instance, the Realm configuration and the application context. All three are filled in
 * during onCreate so other classes can read them afterwards.
 */
package com.renlavel.gps.tracker;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DebugLog;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Application base reference
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs, and set only after every other initialiser there has finished.
     */
    public static FirebaseAnalytics analytics;
    /**
     * The same configuration is installed as Realm's default, so code that opens the default Realm
     * uses the file named here.
     */
    public static RealmConfiguration realm;
    /**
     * The application context, set in onCreate.
     */
    public static Context context;

    /**
     * Reads the dots-per-inch bucket of the default display of the given window manager.
     */
    public static int getDensityDpi(WindowManager wm) {
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return  metrics.densityDpi;
    }

    public static int getLoaderIconSize(WindowManager wm) {
        // Scales with density; for example, a density of 480 gives 480 × 0.2084 = 100.03,
        // truncated to 100 pixels.
        return  (int) (getDensityDpi(wm) * 0.2084);
    }
    public static int getLoaderSize(WindowManager wm) {
        // For a density of 480 this gives 480 × 0.3125 = 150 pixels, about one and a half times
        // the icon size.
        return  (int) (getDensityDpi(wm) * 0.3125);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static context is already available to anything the later initialisers
        // call.
        context = this;


        // Initialise fabric
        initCrashlytics();

        //Initialise preferences
        new AppPreferences(this);


        // Initialise remote config
        setupRemoteConfig();

        // Initialise realm
        initRealm();

        // Initialise calligraphy
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/roboto_regular.ttf").build());

        // Initialise firebase analytics
        analytics = FirebaseAnalytics.getInstance(this);


    }


    private void initCrashlytics() {
        // The flag comes from comparing two string literals and is handed to the core builder's
        // disabled setting.
        boolean crashlyticsDisabled = "release".equalsIgnoreCase(
                "stage");
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(crashlyticsDisabled)
                        .build())
                .build());
    }

    /**
     * Setup remote config to work upon
     */
    private void setupRemoteConfig() {

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Set app settings
        remoteConfig.setConfigSettings(
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build());

        // Set default params
        Map<String, Object> params = new HashMap();
        // Keys are built from a lowercase prefix, giving one key ending in "_update" and one
        // ending in "_version".
        String appName = "aitracker".toLowerCase();
        String updateKey = appName+"_update";
        String versionKey = appName+"_version";
        params.put(updateKey, false);
        // Defaults to the installed version, so until a fetched value differs it matches the
        // running build.
        params.put(versionKey, getAppVersionName());

        params.put(
                "force_update_store_url_android",
                "https://play.google.com/store/apps/details?id=com.renlavel.gps.tracker&hl=en");


        remoteConfig.setDefaults(params);

        // Fetch from Firebase remote config
        long cacheExpiration = 43200 /* 12 hours */;
        // Developer mode is switched off just above, so the 12-hour cache stays in effect; zero
        // would force a fresh fetch each time.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // Fetch params from remote config
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            DebugLog.logInfo("remote config is fetched.");
                            // Fetched values only take effect once activated; on failure the
                            // defaults or previously activated values stay in use.
                            remoteConfig.activateFetched();
                        }
                    }
                });
    }

    /**
     * Get current app version name
     *
     * @return Stripped version name
     */
    private String getAppVersionName() {
        // Returned unchanged when the package lookup fails.
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The letters and hyphens are stripped next, so "1.4.2-beta" becomes "1.4.2".
            version = pInfo.versionName;

            // Strip unwanted letters and '-'
            version = version.replaceAll("[a-zA-Z]|-", "");

        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return version;
    }

    private void initRealm() {
        // Realm must be initialised with a context before any configuration is built.
        Realm.init(this);
        realm = new RealmConfiguration.Builder()
                .name("renlavel.realm")
                .schemaVersion(0)
                .build();
        Realm.setDefaultConfiguration(realm);
    }
}
