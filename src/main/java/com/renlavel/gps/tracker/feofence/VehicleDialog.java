package com.renlavel.gps.tracker.feofence;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.l;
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
import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.HashSet;
import java.util.Map;

/**
 * Vehicle picker dialog. Shown with the tag "report", it offers btnSee in place of save and
 * select-all.
 */
public class VehicleDialog extends AbsVehicleSelectionFragment {


    public static VehicleDialog newInstance() {
        VehicleDialog dialog = new VehicleDialog();
        return dialog;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vehicle_selection_layout, container, false);
        ButterKnife.a(this, root);
        return root;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // The dialog's own selection starts empty each time it is created.
        selectedIds=new HashSet<>();
        context = m();
        String vehicleMapString = AppPreferences.getKeyAndOuid();
        // Parses the stored JSON string into a name-to-id map with Gson. The adapter lists the
        // keys as vehicle names.
        vehicleMap = new com.google.gson.f().a(vehicleMapString, new com.google.gson.b.a_2<Map<String, String>>() {
        }.b());

    }

    @Override
    public void a(l manager, String tag) {
        super.a(manager, tag);
        // The tag is kept as reportType and read later, when the view is built, to choose which
        // buttons to show.
        reportType = tag;
        Log.d("string of report", tag);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new VehicleSelectionAdapter(m(), vehicleMap);
        recyclerView.setAdapter(adapter);
        toolbar.setTitle("vehicle Selection");
        toolbar.inflateMenu(R.menu.geofencelist_menu);
        btnSelectAll.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSee.setOnClickListener(this);
        // Only the exact tag "report" hides save and select-all. Other tags, such as
        // "vehicleDialog", keep them.
        if (reportType != null && reportType.equals("report")) {
            btnSave.setVisibility(View.GONE);
            btnSelectAll.setVisibility(View.GONE);
            btnSee.setVisibility(View.VISIBLE);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_search) {
                    SearchManager searchManager =
                            (SearchManager) o().getSystemService(Context.SEARCH_SERVICE);
                    SearchView searchView = (SearchView) item.getActionView();
                    searchView.setSearchableInfo(
                            searchManager.getSearchableInfo(o().getComponentName()));
                    searchView.setQueryHint("search vehicle");
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            // Both query handlers return false and do no filtering, so typing does
                            // not narrow the vehicle list.
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            return false;
                        }
                    });
                }

                // Returning false leaves the menu click unconsumed.
                return false;
            }
        });
    }


}
