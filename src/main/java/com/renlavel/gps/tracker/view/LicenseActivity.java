/*
 * Shows one fixed web page inside a WebView under a toolbar with a back action. onCreate inflates
 * the layout, binds views through ButterKnife, creates the progress overlay and then calls
 * loadUrl, which installs a WebViewClient before starting the load. That client shows the overlay
 * when a page starts and hides it when the page finishes or an error is reported, so webLoader
 * must exist before loadUrl runs. Links followed inside the page load in the same WebView instead
 * of being handed to another app.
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

public class LicenseActivity extends BaseTrackerActivity {

    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView webView;
    private ProgressOverlay webLoader;

    private void loadUrl(String url) {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                webLoader.hide();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every page start, including pages reached through links, since those
                // load through this same client.
                webLoader.show();

                super.onLoadResource(view, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hides the overlay on a reported error too, so a failed load does not leave it
                // covering the screen.
                webLoader.hide();
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);

                return true;
            }
        });

        webView.loadUrl(url);

    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Check License");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);
        // Must follow setContentView, since binding looks up webView and mToolbar in the inflated
        // layout; setupToolbar on the next line needs mToolbar.
        ButterKnife.bind(this);
        setupToolbar();
        // Created before loadUrl because the client's callbacks call show and hide on it.
        webLoader = new ProgressOverlay(this);

        WebSettings settings = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // Set before the first load so the page's scripts run from the start.
        settings.setJavaScriptEnabled(true);
        loadUrl("https://parivahan.gov.in/rcdlstatus/?pur_cd=101");
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored; every item is reported as handled, and home goes
        // through onBackPressed.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
}
