/*
 * Shows the names of the geofences loaded by GeofenceListService and opens Geofence_Activity for
 * viewing or adding. onCreate binds the views, shows progress and starts the load. onResponse
 * hides the progress and rebuilds the name list and its adapter. onRestart reloads, so coming back
 * to this screen refreshes the list. A row tap stores that geofence as JSON in AppPreferences
 * before starting the editor. The floating button starts it with only a user extra. onDestroy
 * removes the stored JSON.
 */
package com.renlavel.gps.tracker.feofence;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GeofenceNameListActivity extends GeofenceBaseActivity implements GeofenceNameListener.GeofenceNameCallback {

    @BindView(R.id.geofence_name_list_view)
    StickyListHeadersListView geofenceStikyList;

    @BindView(R.id.goefence_list_toolbar)
    Toolbar toolbar;
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Geofences");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    GeofenceListService geofenceLoader;




    @Override
    public void onResponse(ApiResponseModel<List<GeoDetailData>> response, ApiException error) {
        // Progress is hidden on both success and error.
        activityHelper.hide();
        if (error == null) {
            // Names are refilled in the same order as geofences, so name index i matches geofence
            // i. The row click handler depends on that.
            geofences = response.getData();
            geofenceNames.clear();
            Log.d("i have to seee",""+response);
            for (int i = 0; i < geofences.size(); i++) {
                geofenceNames.add(geofences.get(i).getName());
            }

            // A fresh adapter is built on each response, including the reloads from onRestart.
            nameAdapter = new GeofenceNameAdapter(this, geofenceNames);
            geofenceStikyList.setAdapter(nameAdapter);
        } else {
            handleApiError(error);
        }
    }



    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_name_list);
        ButterKnife.bind(this);
        setupToolbar();
        // Created before the load starts, so onResponse can clear it.
        geofenceNames = new ArrayList<>();
        geofenceLoader=new GeofenceListService(this);
        activityHelper.show();
        geofenceLoader.loadGeofences();
        geofenceStikyList.setDivider(null);
        geofenceStikyList.setDividerHeight(0);
        Log.d("api called","yes");

        geofenceStikyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Gson gson=new Gson();
                // Maps the tapped name back to its geofence by index. The rows hold this list's own
                // strings, so the tapped one is found by identity even when two names are equal.
                String geofenceName=nameAdapter.getItem(position).toString();
                int index=0;
                while (geofenceNames.get(index)!=geofenceName) index++;
                // The chosen geofence is serialized with Gson, the same class that is used to
                // parse the stored JSON back into GeoDetailData.
                AppPreferences.setSelectedGeofenceData(gson.toJson(geofences.get(index), GeoDetailData.class));
                Intent intent = new Intent(GeofenceNameListActivity.this, Geofence_Activity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any geofence JSON a row tap left behind.
        AppPreferences.clearSelectedGeofenceData();
    }

    @OnClick(R.id.add_geofence_floading_btn)
    public void onFloatBtnclicked() {
        Intent intent = new Intent(this, Geofence_Activity.class);
        // Passes a user extra and stores no geofence JSON, unlike a row tap.
        intent.putExtra(AppConstants.geofenceUserKey, "transpoter");
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back from being stopped, for example after the
        // editor closes.
        geofenceLoader.loadGeofences();
    }
}
