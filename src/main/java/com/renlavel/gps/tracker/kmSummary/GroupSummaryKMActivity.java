/*
 * Lists every vehicle's km for one preset range and lets the user change the range or open a
 * vehicle. KmSummaryListActivity does the loading and the row clicks. This class supplies the
 * views, the GroupSummaryKMAdapter, the detail screen through getDetailClass, and the range
 * through applyDateRange when a tab changes. onCreate must create the adapter before
 * super.onCreate and add the tab listener after it.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.DayEnum;

import java.util.ArrayList;

/**
 * KM summary of every vehicle. The tabs pick the preset range, in DayEnum order; a row opens the
 * day-wise km of that vehicle.
 */
public class GroupSummaryKMActivity extends KmSummaryListActivity implements TabLayout.OnTabSelectedListener {

    public Toolbar mToolbar;
    RecyclerView mRecyclerView;
    TabLayout rangeTabs;

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.km_summary_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public Class getDetailClass() {
        return DayWiseKmActivity.class;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used as the DayEnum ordinal: position 2 gives WEEK and position 4
        // gives LAST_MONTH. A tab beyond the fifth would throw ArrayIndexOutOfBoundsException.
        applyDateRange(DayEnum.values()[tab.getPosition()]);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the adapter exist before super.onCreate, which already loads today's report.
        setContentView(R.layout.activity_group_summary_km);
        mToolbar = findViewById(R.id.my_toolbar);
        mRecyclerView = findViewById(R.id.km_summary_recycler_view);
        rangeTabs = findViewById(R.id.km_summary_range_tabs);
        setupToolbar();
        adapter = new GroupSummaryKMAdapter(new ArrayList<>());
        // This activity is the row click listener. It has no onItemClick of its own, so that
        // handling comes from KmSummaryListActivity.
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        super.onCreate(savedInstanceState);
        // The first tab (today) is selected by the layout; only later changes reload.
        rangeTabs.addOnTabSelectedListener(this);
    }
}
