/*
 * Shows DefaultSubscriptionAlertView in a bare FragmentActivity with a JSON array of subscription
 * entries. Its listener records whether the alert asked for a logout. Idling the looper after show
 * lets the fragment transaction commit, so the alert's views exist before they are read. The
 * message text joins each entry's message, each followed by a newline.
 */
package com.renlavel.gps.tracker.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.renlavel.gps.tracker.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscription alert's rule: any entry that closes the application makes it a logout that
 * cannot be cancelled, whatever the entries after it say.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultSubscriptionAlertViewTest {

    /**
     * Set only by the alert's listener, and reset by hand because one test shows two alerts.
     */
    private boolean loggedOut;

    @After
    public void enableClicks() {
        TestSupport.enableClicks();
    }

    private DefaultSubscriptionAlertView show(String entries) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The entries are wrapped in the subscriptionDataModels array of the JSON string that
        // newInstance takes.
        DefaultSubscriptionAlertView alert = DefaultSubscriptionAlertView.newInstance("{\"subscriptionDataModels\":[" + entries + "]}");
        alert.setListener(() -> loggedOut = true);
        alert.show(host.getSupportFragmentManager(), "subscription");
        shadowOf(Looper.getMainLooper()).idle();
        return alert;
    }

    @Test
    public void aClosedEntryMakesALogoutEvenWhenAnOpenOneFollows() {
        DefaultSubscriptionAlertView alert = show("{\"message\":\"Unpaid\",\"applicationClosed\":true},{\"message\":\"Renew soon\"}");
        assertEquals("Unpaid\nRenew soon\n", alert.tvMsg.getText().toString());
        assertFalse(alert.isCancelable());
        assertEquals("Logout", alert.close.getText().toString());
        alert.close.performClick();
        assertTrue(loggedOut);

        loggedOut = false;
        // With no applicationClosed entry the alert stays cancelable. Its close only dismisses it:
        // the listener never fires, and the fragment is removed once the looper runs.
        alert = show("{\"message\":\"Renew soon\"}");
        assertTrue(alert.isCancelable());
        alert.close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loggedOut);
        assertFalse(alert.isAdded());
    }
}
