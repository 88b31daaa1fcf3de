/*
 * Shared base for geofence list screens: it holds the geofence names, their details and the name
 * adapter, and wires the toolbar search box to filter that adapter as the user types. Subclasses
 * must assign nameAdapter before a query is typed, because the text listener calls it directly.
 */
package com.renlavel.gps.tracker.feofence;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.GeoDetailData;

import java.util.List;

public class GeofenceBaseActivity extends BaseTrackerActivity {
    List<String> geofenceNames;
    List<GeoDetailData> geofences;
    GeofenceNameAdapter nameAdapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.geofencelist_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView view = (SearchView) MenuItemCompat.getActionView(item);
        view.setQueryHint(getResources().getString(R.string.geofenceNameList_searchView_hint));
        view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("onQueryTextChange: ", newText);
                // Each keystroke runs the adapter's NameFilter, which builds the subset off the UI
                // thread and then refreshes the list; returning true marks the change as handled.
                nameAdapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since the
                // list is already filtered by onQueryTextChange.
                return false;
            }
        });
        return true;
    }

}
