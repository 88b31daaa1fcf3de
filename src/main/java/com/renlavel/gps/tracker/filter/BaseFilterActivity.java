/*
 * Hosts the filter screen and turns the user's choices into saved preferences. A fragment reports
 * the chosen tab through onFilterSelected, which records the mode in two flags and has the
 * subclass reload the list. applyFilter later reads the subclass's selection and writes it to
 * AppPreferences by one of three paths: vehicles outside the dashboard, transporters, or clients.
 * It then finishes the activity. The action-bar search box filters the adapter of
 * userInfoFragment, so that fragment must exist before the menu is created.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.Set;

public abstract class BaseFilterActivity extends com.renlavel.gps.tracker.home.BaseTrackerActivity implements BaseFilterFragment.OnFilterSelectedListener {


    /**
     * Assigned by the subclass in onCreate; the search listener and saveClientFilter read it
     * directly.
     */
    UserInfoFragment userInfoFragment;
    UserFragment userFragment;
    /**
     * Set only by onFilterSelected, and they pick the save path in applyFilter. Both are false
     * for the vehicle filter.
     */
    public boolean isTransporterFilter;
    public boolean isClientFilter;
    /**
     * Holds the "activity" intent extra; "dashboard" leads applyFilter to the transporter and
     * client paths, and any other value to the vehicle path. It must be non-null when applyFilter
     * runs, since equals is called on it.
     */
    String activityType;


    private void closeFilter() {
        finish();
    }


    abstract void onFilterTypeChanged(String filterType);


    /**
     * Shows a toast and keeps the screen open when transporters is null or the current selection
     * is empty. Otherwise it stores the keys and the select-all flag, then closes.
     */
    public void saveSelection(Set<String> transporters, boolean isAllTransporterSelected) {

        if (transporters == null || getSelectedItems().size() == 0) {
            Toast.makeText(this, "Selected at least one transperter", Toast.LENGTH_SHORT).show();
            return;
        }
        AppPreferences.setAllTransporterSelected(isAllTransporterSelected);


        AppPreferences.setSelectedTransporterKeys(transporters);
        closeFilter();
    }


    /**
     * Switching to transporters first saves the list's current selection as the client set,
     * because the list still shows clients at that point and onFilterTypeChanged is about to
     * replace it. A string matching none of the three cases changes nothing.
     */
    @Override
    public void onFilterSelected(String filterType) {

        if (filterType.equals(getResources().getString(R.string.filter_transpoter))) {
            isTransporterFilter = true;
            isClientFilter = false;
            AppPreferences.setSelectedClientSet(getSelectedItems());
            AppPreferences.setAllClientSelected(isAllSelected());
            onFilterTypeChanged(filterType);
        } else if (filterType.equals(getResources().getString(R.string.filter_Client))) {
            isTransporterFilter = false;
            isClientFilter = true;
            onFilterTypeChanged(filterType);
        } else if(filterType.equals("vehicles")){

            isTransporterFilter = false;
            isClientFilter = false;
            onFilterTypeChanged(filterType);
        }
    }


    abstract Set<String> getSelectedItems();

    abstract boolean isAllSelected();

    /**
     * Outside the dashboard the selection is saved for the report and the activity finishes; an
     * empty selection shows a toast and returns before the flag checks. On the dashboard, the
     * flags set by onFilterSelected choose between saveSelection and saveClientFilter, and with
     * neither flag set nothing is saved.
     */
    public void applyFilter() {

        if (!activityType.equals("dashboard")) {

            if (getSelectedItems() != null && getSelectedItems().size() != 0) {
                AppPreferences.setSelectedOuidsForFilterReport(getSelectedItems());
                closeFilter();
            } else {
                Toast.makeText(this, "Selected at least one vehicle", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (isTransporterFilter) {

            saveSelection(getSelectedItems(), isAllSelected());
        }

        if(isClientFilter){
            saveClientFilter();
        }




    }


    /**
     * Saves the chosen clients, then the transporters those clients map to through
     * expandToTransporters, so the transporter preference follows the client choice, and finally
     * the select-all flag.
     */
    public void saveClientFilter() {

        if (getSelectedItems() == null || getSelectedItems().size() == 0) {
            Toast.makeText(this, "Selected at least one client", Toast.LENGTH_SHORT).show();
            return;
        }

        AppPreferences.setSelectedClientSet(getSelectedItems());
        AppPreferences.setSelectedTransporterKeys(userInfoFragment.expandToTransporters(getSelectedItems()));
        AppPreferences.setAllClientSelected(isAllSelected());
        closeFilter();


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filter_activity_menu, menu);


        // The search menu item must carry a SearchView action view, because the cast and
        // setQueryHint rely on it.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        searchView.setQueryHint(getResources().getString(R.string.search_user));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Each keystroke re-runs the adapter's filter over its full list; returning true
                // marks the change as handled.
                userInfoFragment.adapter.getFilter().filter(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


}
