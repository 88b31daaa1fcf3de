/*
 * Concrete stoppage report screen: it inflates the layout, binds the toolbar and list, lets the
 * base class read the intent and start loading, then titles the toolbar and attaches a vertical
 * list backed by a StoppageSummaryAdapter.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;

public class StopppageSummaryActivity extends StoppageSummaryBaseActivity {

    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.stoppage_recycler_view)
    RecyclerView mRecyclerView;

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // title is set by the base onCreate, which is why setupToolbar runs only after
        // super.onCreate.
        getSupportActionBar().setTitle(title);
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
        // Views are bound before the base class starts loading data
        setContentView(R.layout.activity_stopppage_summary);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setupToolbar();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // onResponse calls adapter.setItems, so adapter must be in place before any response
        // arrives.
        adapter = new StoppageSummaryAdapter(this);
        mRecyclerView.setAdapter(adapter);

    }
}
