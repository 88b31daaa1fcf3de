/*
 * Lock-history screen. It sets up the toolbar and a vertical list backed by a LockHistoryAdapter
 * over an empty list. It then asks the presenter for the history of the vehicle id read in the
 * base onCreate. The reply reaches the base onListResponse, which fills the adapter and hides the
 * overlay.
 */
package com.renlavel.gps.tracker.lock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;

import java.util.ArrayList;

public class LockHistoryActivity extends BaseLockHistoryActivity {

    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.vehicle_history_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockHistoryActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_history);
        ButterKnife.bind(this);
        setupToolbar();
        RecyclerView recyclerView = findViewById(R.id.lock_history_recycler_view);
        // Lets RecyclerView skip relayout of the list itself when only its contents change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Must be assigned before fetchHistory, because onListResponse writes the reply into this
        // adapter.
        adapter = new LockHistoryAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        historyPresenter.fetchHistory(ouid);
        // Shown after the request starts; the base onListResponse hides it on success or error.
        activityHelper.show();
    }


}
