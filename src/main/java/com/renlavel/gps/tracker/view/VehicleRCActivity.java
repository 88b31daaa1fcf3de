/*
 * Shows a fixed vehicle registration status web page in a WebView under a toolbar with a back
 * arrow. onCreate binds views, sets up the toolbar and progress overlay, configures the WebView
 * and then loads the page. The WebViewClient keeps every navigation inside the WebView and shows
 * the progress overlay while a page loads, hiding it when the page finishes or an error arrives.
 */
package com.renlavel.gps.tracker.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.util.ProgressOverlay;

/**
 * simple activity to load vehicle registration certificate
 */
public class VehicleRCActivity extends BaseTrackerActivity {
    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Created in onCreate and shared by the WebViewClient callbacks.
     */
    private ProgressOverlay webLoader;

    /**
     * Installs the client before loading, so the first page already triggers the overlay
     * callbacks.
     */
    private void loadUrl(String url) {
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hiding here as well keeps the overlay from staying up when a page fails.
                webLoader.hide();
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(final WebView view, String url, Bitmap favicon) {
                webLoader.show();
                super.onLoadResource(view, url);
                super.onPageStarted(view, url, favicon);
            }

            // Left empty, so individual resource loads take no action here.
            @Override
            public void onLoadResource(WebView view, String url) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webLoader.hide();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link in the same view keeps navigation inside
                // this activity rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        setupToolbar();
        // webLoader must exist before loadUrl, since the client callbacks call show and hide on
        // it.
        webLoader = new ProgressOverlay(this);
        WebSettings settings = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Software layer type together with a transparent background renders the page without
        // hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setJavaScriptEnabled(true);
        loadUrl("https://parivahan.gov.in/rcdlstatus");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns true; the home item goes back through onBackPressed.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return true;
    }

    /**
     * show toolbar at top
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Check Vehicle RC");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        // The navigation icon finishes the activity directly instead of going through
        // onBackPressed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
