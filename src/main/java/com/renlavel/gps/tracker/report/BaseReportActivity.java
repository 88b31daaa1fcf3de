/*
 * Base screen for interval reports: subclasses choose the detail screen and how totals appear,
 * while this class reads the vehicle, device and report type from the launching intent, builds
 * requests from filters and shows the results. A filter from ReportFilterView goes through
 * requestReport to a ReportPresenter, whose answer arrives in onReportResponse, fills the adapter
 * and totals, and sets noRecords. That flag, together with the filter saved in onFilterReady,
 * gates the later email and download actions, so a filter must have been applied and returned rows
 * before either can run. Email sends use the same presenter and come back in onEmailResponse.
 */
package com.renlavel.gps.tracker.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.IntervalRequest;
import com.renlavel.gps.tracker.model.ReportData;
import com.renlavel.gps.tracker.model.ReportFilterObject;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.PermissionHelper;
import com.renlavel.gps.tracker.view.EmailDialog;
import com.renlavel.gps.tracker.view.ReportFilterView;

import java.util.List;

public abstract class BaseReportActivity extends BaseTrackerActivity implements PermissionHelper.StorageCallback,
        ReportCallbacks.ReportCallback, ReportAdapter.ReportClickListener, EmailDialog.OnEmailEnteredListener,
        ReportFilterView.ReportFilterListener {

    public String vehicleNo;
    /**
     * Last filter applied by onFilterReady; onEmailEntered and downloadReport read it, so it stays
     * null until a filter has been applied.
     */
    public ReportFilterObject reportFilter;
    /**
     * Must be assigned by the subclass before any filter is applied or any report response
     * arrives, since both paths call it directly.
     */
    public ReportAdapter adapter;
    public String deviceId,reportType;
    private ReportPresenter presenter;

    /**
     * Starts true and becomes false only when a report response carries at least one row; an empty
     * or failed response sets it back, keeping email and download blocked.
     */
    boolean noRecords =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vehicleNo = getIntent().getStringExtra(AppConstants.vehicleNoKey);

        // deviceId is filled from the vehicleTypeKey extra and is passed on under that same key in
        // onReportClick.
        deviceId = getIntent().getStringExtra(AppConstants.vehicleTypeKey);

        reportType = getIntent().getStringExtra(AppConstants.reportTypesKey);

        // The presenter calls back into this activity for both report and email responses.
        presenter = new ReportPresenter(this);
    }

    @Override
    public void onReportResponse(ApiResponseModel response, ApiException ex) {

        // Hides the indicator shown in onFilterReady, whatever the outcome.
        activityHelper.hide();

        if (ex == null) {

            // Read only when ex is null; a list of size zero counts as no records and leaves the
            // adapter untouched.
            if( response.getStatusReportList().size() > 0) {

                noRecords = false;

                adapter.setReports(response.getStatusReportList());

                showTotals(response.getStatusReportList());

            } else {

                noRecords =true;
                Toast.makeText(this, getResources().getString(R.string.No_record_found), Toast.LENGTH_SHORT).show();

            }

        } else {

            noRecords =true;
            handleApiError(ex);
        }
    }

    @Override
    public void onReportClick(ReportData report) {

        // The subclass decides which screen opens; it receives the row's start and end times and a
        // "report" origin marker.
        Intent intent = new Intent(this, getDetailActivity());

        intent.putExtra(AppConstants.vehicleNoKey, vehicleNo);
        intent.putExtra(AppConstants.startDateKey, report.getStartDateTime());
        intent.putExtra(AppConstants.endDateKey, report.getEndDateTime());
        intent.putExtra(AppConstants.fromKey, "report");
        intent.putExtra(AppConstants.vehicleTypeKey, deviceId);

        startActivity(intent);
    }

    @Override
    public void onFilterReady(ReportFilterObject reportFilter) {

        this.reportFilter = reportFilter;
        this.reportFilter.setVehicleNo(vehicleNo);
        // Empties the adapter's list before the new request is issued.
        adapter.clear();
        requestReport(this.reportFilter);
        activityHelper.show();

    }

    @Override
    public void onEmailEntered(String email) {

        // Both checks must pass: TextUtils.isEmpty rejects null or empty input and
        // Patterns.EMAIL_ADDRESS rejects malformed addresses; a valid address is stored on the
        // saved filter, which is sent as an email request answered by onEmailResponse.
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

            activityHelper.show();
            reportFilter.setEmail(email);
            presenter.requestFilteredReport(reportFilter);

        } else {
            Toast.makeText(this, getResources().getString(R.string.Please_enter_a_valid_email_address), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sums distance and duration over all rows, then splits the duration, treated as seconds, into
     * hours, minutes and seconds; for example a total of 3725 gives minutes 62 and seconds 5, then
     * hours 1 and minutes 2. A total of 59 or less keeps minutes and hours at 0, and hours are not
     * capped.
     */
    public void showTotals(List<ReportData> reports) {

        int total = 0, hours = 0, minutes = 0, seconds = 0;
        double distance = 0;

        for (ReportData report : reports) {

            distance += report.getDistance();
            total += report.getDuration();
        }

        if (total > 59) {

            minutes = total / 60;

        }
        seconds = total % 60;

        if (minutes > 59) {

            hours = minutes / 60;
            minutes = minutes % 60;
        }

        showTotalDuration(hours, minutes, seconds);

        showTotalDistance(distance);
    }

    public abstract Class getDetailActivity();

    public abstract void showTotalDuration(int hours, int minutes, int seconds);

    public abstract void showTotalDistance(double distance);

    @Override
    public void onEmailResponse(ApiResponseModel response, ApiException ex) {

        activityHelper.hide();

        if (ex == null) {

            Toast.makeText(this, getResources().getString(R.string.Email_sent_successfully), Toast.LENGTH_SHORT).show();

        } else {

            handleApiError(ex);
        }
    }

    /**
     * Copies the filter's report types, date range and idle range into an IntervalRequest, but
     * takes the vehicle from this activity's vehicleNo; the answer arrives in onReportResponse. An
     * analytics event is logged for the page as well.
     */
    public void requestReport(ReportFilterObject filterObject) {

        IntervalRequest request = new IntervalRequest();
        request.setReportTypes(filterObject.getReportTypes());
        request.setDateRange(filterObject.getDateRange());
        request.setIdleRange(filterObject.getIdleRange());
        request.setVehicleNumber(vehicleNo);
        presenter.requestInterval(request);

        AnalyticsEvents.logReportPage(filterObject.getDateRange(), vehicleNo);
    }

    @Override
    public void onStorageResult(boolean isPermissionGranted) {

        // Permission is the only check here; downloadReport still checks noRecords.
        if (isPermissionGranted) {

            downloadReport();

        } else {
            Toast.makeText(this, getResources().getString(R.string.Please_provide_write_permission_to_download_the_file), Toast.LENGTH_LONG).show();
        }
    }

    private void showEmailDialog() {

        FragmentManager fm = getSupportFragmentManager();

        EmailDialog ed = EmailDialog.newInstance();

        ed.setListener(this);

        ed.show(fm, "email_dialog");
    }

    private void downloadReport() {

        if( !noRecords) {

            // Hands the download to DownloadService with the current filter's date range and
            // report types.
            Intent intent = new Intent(this, DownloadService.class);

            intent.putExtra(AppConstants.vehicleNoKey, vehicleNo);
            intent.putExtra(AppConstants.dateRangeKey, reportFilter.getDateRange());
            intent.putExtra(AppConstants.reportTypesKey, reportFilter.getReportTypes());
            startService(intent);

            Toast.makeText(this, getResources().getString(R.string.starting_downloading), Toast.LENGTH_SHORT).show();

        }else {

            Toast.makeText(this, getResources().getString(R.string.No_record_available), Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Opens the email dialog only when the last report returned rows; the entered address comes
     * back through onEmailEntered.
     */
    public void onEmailRequested() {

        if( !noRecords) {

            showEmailDialog();


        } else {

            Toast.makeText(this, getResources().getString(R.string.No_record_available), Toast.LENGTH_SHORT).show();

        }
    }
}
