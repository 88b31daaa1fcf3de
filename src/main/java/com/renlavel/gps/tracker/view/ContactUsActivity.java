/*
 * Inflates activity_contact_us, binds the toolbar through ButterKnife and makes it the action bar
 * with a title and a back icon. Both the icon and the home menu item leave the screen.
 */
package com.renlavel.gps.tracker.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;

/**
 * Shows how to reach the support team, under a toolbar with a back arrow.
 */
public class ContactUsActivity extends BaseTrackerActivity {

    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.contact_us_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen directly and does not go through onBackPressed.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must run after setContentView, so the toolbar exists, and before setupToolbar, which
        // uses mToolbar.
        ButterKnife.bind(this);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass result is ignored: every item, home or not, is reported as handled by
        // returning true.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
}
