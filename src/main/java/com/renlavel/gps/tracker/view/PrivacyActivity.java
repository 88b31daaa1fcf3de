/*
 * Shows the privacy policy page in a WebView under a toolbar whose title comes from string
 * resources. It sets up the WebView as the other web screens do but without a progress overlay, so
 * the client's callbacks only defer to WebViewClient, except that followed links load in this same
 * WebView. onCreate binds the views, sets up the toolbar, configures the WebView and then loads
 * the page. The toolbar icon finishes the activity, and the home menu item calls onBackPressed.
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

public class PrivacyActivity extends BaseTrackerActivity {

    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.webView)
    WebView webView;

    private void loadUrl(String url) {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onLoadResource(view, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Loading here and returning true keeps links in this WebView.
                view.loadUrl(url);

                return true;
            }
        });

        webView.loadUrl(url);

    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // Title comes from a string resource, so it follows the app's localisation.
        getSupportActionBar().setTitle(getResources().getString(R.string.drawer_Privacy_policy));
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
        // Runs after setContentView so webView and mToolbar can be found in the inflated layout.
        ButterKnife.bind(this);
        setupToolbar();

        WebSettings settings = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // Enabled before loadUrl so scripts on the first page run.
        settings.setJavaScriptEnabled(true);
        loadUrl("https://app.vendor.example/gps/privacyPolicy");
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, whatever the superclass returns.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
}
