/*
 * Dialog for picking vehicles, built on AbsVehicleSelectionFragment. onCreate parses a JSON object
 * from AppPreferences into vehicleNames, whose keys become row labels and whose values are the ids
 * stored as selections. onViewCreated hands that map to a VehicleSelectionAdapter in the recycler
 * view and routes the button clicks to this fragment. show records its tag as reportType before
 * the view exists, and the tag "report" switches to a view-only layout that hides Save and Select
 * All and shows the See button.
 */
package com.renlavel.gps.tracker.feofence;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.HashSet;
import java.util.Map;

public class VehicleDialog extends AbsVehicleSelectionFragment {


    public static VehicleDialog newInstance() {
        VehicleDialog dialog = new VehicleDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vehicle_selection_layout, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts each dialog with an empty set; the adapter keeps its own selection, loaded from
        // AppPreferences.
        selectedVehicles=new HashSet<>();
        context = getContext();
        String vehicleMapString = AppPreferences.getKeyAndOuid();
        // The TypeToken keeps the Map<String, String> type at runtime, so Gson builds a
        // string-to-string map rather than a raw one.
        vehicleNames = new Gson().fromJson(vehicleMapString, new TypeToken<Map<String, String>>() {
        }.getType());

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Set after super.show, which commits the fragment asynchronously, so onViewCreated still
        // sees the tag.
        reportType = tag;
        Log.d("string of report", tag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter lists the map's keys as labels and checks the rows whose ids are in the
        // saved selection.
        selectionAdapter = new VehicleSelectionAdapter(getContext(), vehicleNames);
        recyclerView.setAdapter(selectionAdapter);
        toolbar.setTitle("vehicle Selection");
        toolbar.inflateMenu(R.menu.geofencelist_menu);
        // All four buttons report to this fragment's click handler.
        btnSelectAll.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSee.setOnClickListener(this);
        // A null tag, or any tag other than "report", keeps the editing layout.
        if (reportType != null && reportType.equals("report")) {
            btnSave.setVisibility(View.GONE);
            btnSelectAll.setVisibility(View.GONE);
            btnSee.setVisibility(View.VISIBLE);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the search item gets a search view, and it is set up when the item is
                // clicked; its listeners return false, so typed text does not filter the list.
                if (item.getItemId() == R.id.action_search) {
                    SearchManager searchManager =
                            (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
                    SearchView searchView = (SearchView) item.getActionView();
                    searchView.setSearchableInfo(
                            searchManager.getSearchableInfo(getActivity().getComponentName()));
                    searchView.setQueryHint("search vehicle");
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            return false;
                        }
                    });
                }

                // Returning false leaves the click unconsumed, so other handlers still receive it.
                return false;
            }
        });
    }


}
