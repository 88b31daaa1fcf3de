/*
 * Opens each web page screen the drawer offers and checks, through open, its toolbar title, the
 * first URL its WebView loads with JavaScript on, the loading overlay across one page load, and
 * that a followed link loads in the same WebView. Contact us is a plain screen whose up button
 * finishes it.
 */
package com.renlavel.gps.tracker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aitracker.gps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer's web pages, each opened as the drawer opens it: the page is requested in the
 * WebView, under the overlay while it loads, and its links stay inside.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * overlay says whether the progress layout must show while a page starts; the privacy page
     * passes false, so its overlay stays GONE throughout.
     */
    private static AppCompatActivity open(Class<? extends AppCompatActivity> screen, String title, String url, boolean overlay) {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(title, ((Toolbar) activity.findViewById(R.id.my_toolbar)).getTitle().toString());
        WebView page = activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        View progress = activity.findViewById(R.id.rl_progress_layout);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The client's callbacks are called directly, as no page really loads under Robolectric:
        // start shows the overlay where one is wanted, finish hides it.
        client.onPageStarted(page, url, null);
        assertEquals(overlay ? View.VISIBLE : View.GONE, progress.getVisibility());
        client.onPageFinished(page, url);
        assertEquals(View.GONE, progress.getVisibility());

        // Returning true while the URL becomes the WebView's last loaded one shows the client
        // loads the link itself; the "#next" suffix only makes it differ from the first URL.
        assertTrue(client.shouldOverrideUrlLoading(page, url + "#next"));
        assertEquals(url + "#next", shadowOf(page).getLastLoadedUrl());
        return activity;
    }

    @Test
    public void eachPageLoadsItsAddress() {
        open(LicenseActivity.class, "Check License", "https://parivahan.gov.in/rcdlstatus/?pur_cd=101", true);
        open(VehicleRCActivity.class, "Check Vehicle RC", "https://parivahan.gov.in/rcdlstatus", true);
        open(PayOnlineActivity.class, "Pay Online", "https://payments.example/pay.php", true);
        open(PrivacyActivity.class, "Privacy policy", "https://app.vendor.example/gps/privacyPolicy", false);
    }

    @Test
    public void contactUsOpens() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        assertEquals("Contact us", activity.getSupportActionBar().getTitle().toString());
        // android.R.id.home is the toolbar's up button.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
