/*
 * Shows per-vehicle travel summaries for a chosen date range, with a toolbar and From/To date
 * fields. It binds its views and sets up the toolbar and date picker before the base activity's
 * onCreate issues the first request for today. After that it attaches the adapter. When the picker
 * reports a change, it rebuilds the range label from the two text fields and requests again.
 * Tapping a row opens the stoppage summary screen through getDetailActivityClass.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.ArrayList;

/**
 * Activity class that displays the list of
 * vehicles and their km run.
 */
public class TravelSummaryActivity extends TravelSummaryBaseActivity{

    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.group_kmsummary_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvto;




    /**
     * set up the toolbar.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.travel_summary_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the default up arrow; the click listener below closes the screen rather than
        // navigating up.
        mToolbar.setNavigationIcon(R.drawable.back_action);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public Class getDetailActivityClass() {
        // Used by the base activity's row-click handler to build the intent for the tapped
        // vehicle.
        return StopppageSummaryActivity.class;
    }


    @Override
    public void onChanged() {
        // Dates are read from the field text, which the picker updates, so the range follows what
        // is shown.
        String from = tvFrom.getText().toString();
        String to = tvto.getText().toString();
        // Stored so the detail screen and the refetch on restart use the same range.
        dateRange = DateUtil.dateRangeLabel(from, to);
        fetchSummaries(dateRange);
    }

    @OnClick({R.id.ll_from,R.id.ll_to,R.id.iv_cal})
        public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_from:
                datePicker.showStartPicker();
                break;
            case R.id.ll_to:
                datePicker.showEndPicker();
                break;
        }
    }

    /**
     * Initialized all the dependencies.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the picker created before super.onCreate, which starts the first
        // fetch for today.
        setContentView(R.layout.activity_travel_summary);
        ButterKnife.bind(this);
        setupToolbar();
        initDatePicker(this, tvFrom, tvto,null,null);
        super.onCreate(savedInstanceState);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the base activity's response handler fills it through setItems.
        adapter = new TravelSummaryAdapter(this,new ArrayList<>());
        // The listener is this activity, which opens the detail screen for the tapped summary.
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);

    }
}
