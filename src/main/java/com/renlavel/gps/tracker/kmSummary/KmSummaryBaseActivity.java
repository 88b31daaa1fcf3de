/*
 * Base screen for one vehicle's day-wise distance report. onCreate reads the vehicle number and
 * date range from the launching intent, creates a ReportPresenter and asks it for the report after
 * showing activityHelper; onReport hides activityHelper and either passes the error on or flattens
 * the report into the adapter. Subclasses must set adapter before onReport runs.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.os.Bundle;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.DayWiseKm;
import com.renlavel.gps.tracker.util.AppConstants;

import java.util.ArrayList;
import java.util.Collection;

public abstract class KmSummaryBaseActivity extends BaseTrackerActivity implements ReportContract.ReportCallback {

    public ReportPresenter presenter;
    public String vehicleNo;
    public DayWiseKmAdapter adapter;

    /**
     * Call presenter to fetch data.
     *
     * @param dateRange  date range
     * @param vehicleNo  vehicle number to fetch data for.
     */
    private void loadReport(String dateRange, String vehicleNo) {
        activityHelper.show();
        presenter.fetchReport(dateRange, vehicleNo);
    }

    /**
     * Parse {@link ApiResponseModel} to fill the adapter.
     *
     * @param response report response
     * @param e error
     */
    @Override
    public void onReport(ApiResponseModel response, ApiException e) {
        activityHelper.hide();
        if (e != null) {
            handleApiError(e);
        } else {
            // A null report leaves the rows already shown unchanged.
            if (response.getKmDetailReport() != null) {
                // Each value of the report is a collection of day rows; they are appended, in the
                // order values() returns them, into one flat list.
                ArrayList values = new ArrayList<>(response.getKmDetailReport().values());
                ArrayList<DayWiseKm> tempItems = new ArrayList<>();
                for (int i = 0; i < values.size(); i++) {
                    tempItems.addAll((Collection<DayWiseKm>) values.get(i));
                }
                adapter.replaceItems(tempItems);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleNo = getIntent().getStringExtra(AppConstants.vehicleNoKey);
        String dateRange = getIntent().getStringExtra(AppConstants.dateRangeKey);
        presenter = new ReportPresenter(this);

        loadReport(dateRange, vehicleNo);
    }
}
