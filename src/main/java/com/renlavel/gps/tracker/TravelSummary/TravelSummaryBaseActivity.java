/*
 * Holds the behaviour shared by travel summary screens: loading summaries for a date range,
 * showing them through an adapter, searching by vehicle number, the report filter, and opening a
 * detail screen. onCreate creates the requester and asks for today's range at once. fetchSummaries
 * shows progress and narrows the request to the vehicles chosen in the report filter. onResponse
 * hides the progress and fills the adapter or reports the error. The dateRange string is shared
 * state: subclasses replace it, detail intents carry it and onRestart refetches with it.
 */
package com.renlavel.gps.tracker.TravelSummary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.filter.FilterActivity;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.TravelSummaryDTO;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DateTimePicker;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Subclasses must bind their views, create the adapter and call initDatePicker; onCreate here
 * already requests today's summaries.
 */
public abstract class TravelSummaryBaseActivity extends BaseTrackerActivity implements
        TravelSummaryBaseAdapter.OnSummaryClickListener, TravelSummaryCallbacks.ResponseCallback,
        DateTimePicker.PickerCallback{
    private Calendar calendar;
    /**
     * Created by the subclass after this class's onCreate; every response and search call goes
     * through it.
     */
    public TravelSummaryBaseAdapter adapter;
    public DateTimePicker datePicker;
    /**
     * A label built by DateUtil.dateRangeLabel from a start and end date; it is sent with each
     * request and passed to the detail screen.
     */
    public String dateRange;
    private TravelSummaryRequester loader;


    /**
     * Initialized all the dependencies.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requester reports back through onResponse, since this activity is its callback.
        loader = new TravelSummaryRequester(this);
        calendar = Calendar.getInstance();
        dateRange = DateUtil.currentDate();
        // Today is used for both ends, giving a single-day range on first load.
        dateRange = DateUtil.dateRangeLabel(dateRange,dateRange);
        fetchSummaries(dateRange);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        setupSearchView(searchView);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unless the user chose to keep it, the report vehicle selection is cleared when the
        // screen goes away, so the next report starts unfiltered.
        if (!AppPreferences.isReportFilterPersist()){
            AppPreferences.clearSelectedOuidsForFilterReport();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones this switch does not handle.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_filter:
                //show filter
                Intent intent = new Intent(this,FilterActivity.class);
                // Tells the filter screen it was opened for reports.
                intent.putExtra("activity","report");
                startActivity(intent);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
    private void setupSearchView(SearchView searchView){

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Turning search off leaves the current filtered list shown; from then on setItems
                // stops reapplying the filter.
                adapter.searchActive = false;
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.searchActive = true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling; filtering already happens
                // as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters, and the adapter remembers the text so new data from
                // setItems is filtered the same way while search is active.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }


    public void initDatePicker(Activity activity, TextView fromTextView, TextView toTextView
            ,TextView fromTimeTextView,TextView toTimeTextView) {
        // The time fields may be null, since the travel summary screen passes only date fields.
        datePicker = new DateTimePicker(activity, this,
                fromTextView, toTextView,
                fromTimeTextView,toTimeTextView
        );
    }




    public abstract Class getDetailActivityClass();


    @Override
    public void onResponse(ApiResponseModel responseModel, ApiException e) {
        // Logged for every response, whether it succeeded or not.
        AnalyticsEvents.logKmPage();
        // Hides the progress shown by fetchSummaries before any outcome is handled.
        activityHelper.hide();
        if (e == null) {
            // A null or empty list clears the rows and shows a "no data" toast.
            if (responseModel.getStatusGroupReportResponseModels() != null && responseModel.getStatusGroupReportResponseModels().size() > 0) {
                adapter.setItems(responseModel.getStatusGroupReportResponseModels());
            } else {
                adapter.setItems(new ArrayList<>());
                Toast.makeText(this, getResources().getString(R.string.No_data_found), Toast.LENGTH_LONG).show();
            }
        } else {
            // On error the rows are cleared too, so data from an earlier range does not stay on
            // screen.
            adapter.setItems(new ArrayList<>());
            handleApiError(e);
        }
    }

    @Override
    public void onSummaryClick(TravelSummaryDTO summary) {
        // The subclass picks the detail screen, which receives the vehicle number, its id and the
        // current range.
        Intent intent = new Intent(this, getDetailActivityClass());
        intent.putExtra(AppConstants.vehicleNoKey, summary.getVehicleNo());
        intent.putExtra(AppConstants.dateRangeKey, this.dateRange);
        intent.putExtra(AppConstants.vehicleIdKey, summary.getOuid());
        startActivity(intent);
    }

    /**
     * Requests the travel summaries for the given date range,
     * limited to the vehicles picked in the report filter
     * unless all of them are picked.
     *
     * @param dateRange Date range label of the report.
     */
    public  void fetchSummaries(String dateRange) {
        // A copy of the saved selection, or null when nothing is saved.
        List ouids = AppPreferences.getSelectedOuidsForFilterReport() != null
                ? new ArrayList<>(AppPreferences.getSelectedOuidsForFilterReport())
                : null;
        // Selecting every vehicle sends null instead of a list; for example, 5 of 5 selected sends
        // null, while 3 of 5 sends those 3 ids.
        if(ouids != null && ouids.size() == AppPreferences.getTotalVehicle()){
            ouids = null;
        }
        activityHelper.show();
        loader.requestSummary(dateRange,ouids);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with the last range so a filter selection changed on another screen takes effect
        // on return.
        fetchSummaries(this.dateRange);
    }
}
