/*
 * Base screen listing distance totals per vehicle for a date range. onCreate loads today's range,
 * applyDateRange loads a preset range, and onRestart reloads the last one; each load shows
 * activityHelper, and onReport hides it, sorts the result and hands it to the adapter. The
 * returned list is kept in groupList so the sort menu can reorder it without a new request, and
 * the search box drives the adapter's filter. Subclasses supply the detail screen class and the
 * adapter.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.DayEnum;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.GroupSummaryKM;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class KmSummaryListActivity extends BaseTrackerActivity implements GroupSummaryAdapter.OnItemClickListener, GroupReportContract.GroupReportCallback {

    /**
     * Last range requested; reused by onRestart and passed to the detail screen.
     */
    public String dateRange;
    public GroupSummaryAdapter adapter;

    private GroupReportPresenter presenter;
    private Calendar calendar;
    /**
     * Null until onCreateOptionsMenu runs; the comparator reads their checked state to choose the
     * sort order.
     */
    MenuItem sortKmItem, sortVehicleItem;
    /**
     * The list from the last non-empty response, kept so the sort menu can reorder it.
     */
    List<GroupSummaryKM> groupList;

    /**
     * Setup search on view with appropriate listeners.
     *
     * @param searchView view to be used to accept search input
     */
    private void setupSearch(SearchView searchView) {
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // After the box closes, updateItems no longer reapplies the query.
                adapter.searchActive = false;
                // Returning false lets the SearchView perform its normal close as well.
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From here on, updateItems reruns the filter with the current query on new data.
                adapter.searchActive = true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; an empty text restores all rows.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    /**
     * Show the report data according to date range
     *
     * @param filter date range
     */
    public void applyDateRange(DayEnum filter) {
        calendar = Calendar.getInstance();
        String from = "";
        String to = "";
        switch (filter) {
            // TODAY and YESTERDAY use the same day for both ends of the range.
            case TODAY:
                to = DateUtil.dateFormat.format(calendar.getTime());
                from = to;
                break;

            case YESTERDAY:
                calendar.add(Calendar.DATE, -1);
                to = DateUtil.dateFormat.format(calendar.getTime());
                from = to;
                break;

            case WEEK:
                to = DateUtil.dateFormat.format(calendar.getTime());
                // Six days back plus today gives a seven-day range.
                calendar.add(Calendar.DATE, -6);
                from = DateUtil.dateFormat.format(calendar.getTime());
                break;

            case THIS_MONTH:
                to = DateUtil.dateFormat.format(calendar.getTime());
                calendar.set(Calendar.DATE, 1);
                from = DateUtil.dateFormat.format(calendar.getTime());
                break;

            case LAST_MONTH:
                // Steps back one month, then runs from day one to that month's last day; a 30-day
                // month ends on day 30.
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DATE, 1);
                from = DateUtil.dateFormat.format(calendar.getTime());
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                to = DateUtil.dateFormat.format(calendar.getTime());
                break;
        }

        // Kept in dateRange before loading, so later reloads and the detail screen use the same
        // range.
        dateRange = DateUtil.dateRangeLabel(from, to);
        loadReport(dateRange);
    }

    /**
     * Callback after report data has been fetched
     *
     * @param data  report response
     * @param error error
     */
    @Override
    public void onReport(ApiResponseModel data, ApiException error) {
        // Logged for every response, including errors.
        AnalyticsEvents.logKmPage();
        activityHelper.hide();
        if (error == null) {
            // An empty or missing list clears the rows and shows a no-data message instead of
            // keeping the previous rows.
            if (data.getGroupReportData() != null && data.getGroupReportData().size() > 0) {
                groupList = data.getGroupReportData();
                // Sorted by whichever sort item is checked; before the menu exists the comparator
                // returns 0, so the stable sort leaves the order as received.
                Collections.sort(groupList, new KmGroupComparator());
                adapter.updateItems(groupList);
            } else {
                adapter.updateItems(new ArrayList<>());
                Toast.makeText(this, getResources().getString(R.string.No_data_found), Toast.LENGTH_LONG).show();
            }
        } else {
            handleApiError(error);
        }
    }

    /**
     * When user clicks on any group item in list
     *
     * @param item item clicked
     */
    @Override
    public void onItemClick(GroupSummaryKM item) {
        // The extras use the same keys that KmSummaryBaseActivity reads in its onCreate.
        Intent intent = new Intent(this, getDetailClass());
        intent.putExtra(AppConstants.vehicleNoKey, item.getVehicleNo());
        intent.putExtra(AppConstants.dateRangeKey, dateRange);
        startActivity(intent);
    }

    public abstract Class getDetailClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupReportPresenter(this);
        calendar = Calendar.getInstance();
        String today = DateUtil.currentDate();
        dateRange = DateUtil.dateRangeLabel(today, today);
        loadReport(dateRange);
    }

    /**
     * Call presenter to fetch data.
     *
     * @param dateRange date range
     */
    public void loadReport(String dateRange) {
        // Copies the selected ids into a new list, or passes null when the preference returns
        // null.
        ArrayList ouids = AppPreferences.getSelectedOuidsForFilterReport() == null ? null : new ArrayList<>(AppPreferences.getSelectedOuidsForFilterReport());
        // Shown here and hidden in onReport, whatever the outcome.
        activityHelper.show();
        presenter.loadGroupReport(dateRange, ouids);
    }

    /**
     * Initialise menu options and sort options
     *
     * @param menu menu to inflate
     * @return if options menu has to be shown or not
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.km_summary_menu, menu);
        sortKmItem = menu.findItem(R.id.sort_action).getSubMenu().findItem(R.id.sort_km);
        sortVehicleItem = menu.findItem(R.id.sort_action).getSubMenu().findItem(R.id.sort_vehicleNo);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        setupSearch(searchView);
        return true;
    }

    /**
     * Click listener for sort options
     *
     * @param item item clicked
     * @return consume it or not
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.sort_km:
                // The checked state must change before sorting, because the comparator reads it.
                sortKmItem.setChecked(true);
                sortVehicleItem.setChecked(false);
                // Nothing to reorder until a non-empty response has arrived.
                if (groupList == null || groupList.size() == 0)
                    break;
                Collections.sort(groupList, new KmGroupComparator());
                adapter.updateItems(groupList);
                break;

            case R.id.sort_vehicleNo:
                sortVehicleItem.setChecked(true);
                sortKmItem.setChecked(false);
                if (groupList == null || groupList.size() == 0)
                    break;
                // The same comparator serves both choices; it sorts by vehicle number because that
                // item is now checked.
                Collections.sort(groupList, new KmGroupComparator());
                adapter.updateItems(groupList);
                break;

            default:
                //do nothing
        }
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the last range, so coming back from the detail screen shows fresh totals.
        loadReport(dateRange);
    }

    class KmGroupComparator implements Comparator<GroupSummaryKM> {

        @Override
        public int compare(GroupSummaryKM o1, GroupSummaryKM o2) {
            return compareGroups(o1, o2);
        }

        public int compareGroups(GroupSummaryKM group1, GroupSummaryKM group2) {
            int result = 0;
            // Before the menu exists, every pair compares equal.
            if (sortKmItem == null || sortVehicleItem == null) {
                return result;
            }
            if (sortKmItem.isChecked()) {
                // Largest distance first: distances 5 and 12 order as 12, then 5.
                if (group1.getTotalDistance() < group2.getTotalDistance())
                    result = 1;
                else if (group1.getTotalDistance() > group2.getTotalDistance())
                    result = -1;
            } else if (sortVehicleItem.isChecked()) {
                // Ascending, case-sensitive String order of vehicle numbers.
                result = group1.getVehicleNo().compareTo(group2.getVehicleNo());
            }
            return result;
        }
    }
}
