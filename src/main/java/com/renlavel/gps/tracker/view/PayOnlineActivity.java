/*
 * Opens a fixed payment page in a WebView below a toolbar titled Pay Online. onCreate sets the
 * layout, binds views with ButterKnife, sets up the toolbar, creates a ProgressOverlay and only
 * then loads the page through loadUrl. The client installed there shows the overlay on each page
 * start and hides it on finish or on a reported error, and links tapped in the page keep loading
 * in the same WebView. The toolbar icon finishes the activity, and the home menu item calls
 * onBackPressed.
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

public class PayOnlineActivity extends BaseTrackerActivity {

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
                // Shown for the first page and for each page reached through a link.
                webLoader.show();

                super.onLoadResource(view, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Also hides the overlay on a reported error, so it does not stay up after a
                // failed load.
                webLoader.hide();
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL keeps the payment flow inside this WebView.
                view.loadUrl(url);

                return true;
            }
        });

        webView.loadUrl(url);

    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Pay Online");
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

        // Shares the privacy screen's layout, which supplies webView and my_toolbar.
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        setupToolbar();
        // Must exist before loadUrl, since the client's callbacks use it.
        webLoader = new ProgressOverlay(this);

        WebSettings settings = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // Enabled before the first load so the page's scripts run from the start.
        settings.setJavaScriptEnabled(true);
        loadUrl("https://payments.example/pay.php");
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled whatever the superclass returns.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
}
