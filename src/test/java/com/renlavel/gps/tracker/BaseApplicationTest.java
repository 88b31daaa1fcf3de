/*
 * Lets Robolectric create the application from the manifest, so its onCreate has run before the
 * test body starts. The test then checks the state onCreate left behind: the static context, the
 * Realm default configuration and instance, the remote config values and the static analytics
 * handle.
 */
package com.renlavel.gps.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/**
 * The application as the host starts it from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void onCreateSetsUpRealmRemoteConfigAndAnalytics() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        assertSame(app, BaseApplication.context);
        assertEquals("renlavel.realm", Realm.getDefaultConfiguration().getRealmFileName());
        // Opening the default instance shows that the configuration can be used, not only that it
        // is set.
        assertNotNull(Realm.getDefaultInstance());
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The remote config singleton must already hold these values when the test runs, so the
        // application's start-up has to supply them.
        assertFalse(remoteConfig.getBoolean("aitracker_update"));
        // versionName 1.0 of the manifest, letters and '-' stripped
        assertEquals("1.0", remoteConfig.getString("aitracker_version"));
        assertEquals("https://play.google.com/store/apps/details?id=com.renlavel.gps.tracker&hl=en",
                remoteConfig.getString("force_update_store_url_android"));
        assertNotNull(BaseApplication.analytics);
    }
}
