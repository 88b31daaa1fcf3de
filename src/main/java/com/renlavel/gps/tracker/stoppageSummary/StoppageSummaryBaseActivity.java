/*
 * Base screen for the stoppage report: on creation it reads the date range, vehicle id and title
 * from the launching intent, shows a progress indicator and asks a presenter for stoppages. The
 * presenter reports back through onResponse, which hides the indicator and either hands the
 * records to adapter or passes the error to handleApiError. Subclasses must assign adapter, since
 * onResponse calls setItems on it.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.os.Bundle;
import android.view.MenuItem;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;

public abstract class StoppageSummaryBaseActivity extends BaseTrackerActivity implements StoppageSummaryContract.StoppageSummaryCallback {

    private StoppageSummaryPresenter presenter;

    public StoppageSummaryBaseAdapter adapter;
    public String title;

    private String vehicleId;
    public String dateRange;

    @Override
    public void onResponse(ApiResponseModel model, ApiException error) {

        AnalyticsEvents.logKmPage();
        activityHelper.hide();
        // model is read only when error is null; on error the adapter keeps whatever rows it
        // already had.
        if (error == null) {
            adapter.setItems(model.getStoppageModels());
        } else {
            handleApiError(error);
        }
    }

    public void loadStoppages(String dateRange, String vehicleId) {

        // Paired with hide() in onResponse.
        activityHelper.show();
        presenter.requestStoppages(dateRange, vehicleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before loadStoppages so that requestStoppages has an object to
        // run on.
        presenter = new StoppageSummaryPresenter(this);
        dateRange = getIntent().getStringExtra(AppConstants.dateRangeKey);
        vehicleId = getIntent().getStringExtra(AppConstants.vehicleIdKey);
        title = getIntent().getStringExtra(AppConstants.vehicleNoKey);
        loadStoppages(dateRange, vehicleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, home or not, after the superclass has also handled it.
        return true;
    }
}
