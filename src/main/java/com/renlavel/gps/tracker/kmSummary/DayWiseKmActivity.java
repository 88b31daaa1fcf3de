/*
 * Shows one vehicle's km day by day. KmSummaryBaseActivity reads the extras and loads the data
 * into the inherited adapter. onCreate wires the views and a DayWiseKmListAdapter first, calls the
 * base, and only then builds the toolbar.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.aitracker.gps.R;

import java.util.ArrayList;

/**
 * Km run per day by the vehicle that was tapped in the KM summary.
 */
public class DayWiseKmActivity extends KmSummaryBaseActivity {

    public Toolbar mToolbar;
    RecyclerView mRecyclerView;

    private void setupToolbar() {
        // getSupportActionBar returns the bar only after setSupportActionBar, so the calls below
        // must follow this line.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(vehicleNo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // back_action is set as the navigation icon, and tapping it only finishes this screen,
        // returning to the one beneath.
        mToolbar.setNavigationIcon(R.drawable.back_action);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the adapter exist before super.onCreate, which reads the extras and loads.
        setContentView(R.layout.activity_day_wise_km);
        mToolbar = findViewById(R.id.my_toolbar);
        mRecyclerView = findViewById(R.id.day_wise_km_recycler_view);
        // The adapter starts empty; the load started by super.onCreate fills it.
        adapter = new DayWiseKmListAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        super.onCreate(savedInstanceState);
        // The title is the vehicle number that super.onCreate read.
        setupToolbar();
    }
}
