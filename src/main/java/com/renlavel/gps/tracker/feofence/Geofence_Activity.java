/*
 * Screen for drawing a new geofence on a Google map and saving it. onCreate binds the views,
 * creates the point and vehicle collections, requests the map asynchronously and wires the shape
 * spinner, vehicle picker and radius seek bar. onMapReady shows the progress helper, hands the map
 * to the base class and registers for the map-loaded callback. Choosing circle or polygon clears
 * the map and switches the drawing mode, and the save outcome arrives in onSaved, which closes the
 * screen on success and passes a failure to handleApiError.
 */
package com.renlavel.gps.tracker.feofence;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.renlavel.gps.tracker.exception.ApiException;

import java.util.ArrayList;
import java.util.HashSet;

public class Geofence_Activity extends AbstractGeofenceActivity implements SaveCallbacks.SaveCallback {

    SupportMapFragment mapFragment;

    private void setupToolbar() {
        setSupportActionBar(geofenceToolbar);
        getSupportActionBar().setTitle("Geofences");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Shows the progress helper before handing the map to the base class; this activity is
        // then registered for the map-loaded callback.
        activityHelper.show();
        super.onMapReady(googleMap);
        Log.d("onMapReady", "map ready");
        map.setOnMapLoadedCallback(this);
    }

    @Override
    public void onSaved(ApiException ex) {
        // A null exception means the save succeeded, so the user is told and the screen closes.
        if (ex == null) {
            Toast.makeText(this, "save successfully", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            handleApiError(ex);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button rather than navigating to a parent
        // screen.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence);
        ButterKnife.bind(this);
        setupToolbar();
        geofenceName.setFocusableInTouchMode(true);
        // These collections are created here, before the listeners set up below can use them.
        filledIndices = new HashSet<>();
        polygonPoints = new ArrayList<>();
        vehicleIds = new HashSet<>();
        mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.myMap);
        // Registers this activity for the map-ready callback, which arrives later through
        // onMapReady(googleMap).
        mapFragment.getMapAsync(this);
        Log.d("oncreate", "oncreate");
        intent = getIntent();
        // This activity receives the save outcome through onSaved.
        geofenceService = new GeofenceService(this);
        // One object serves as both touch and selection listener, so it can tell the user's picks
        // apart from the spinner's initial selection.
        ShapeListener shapeListener = new ShapeListener();
        geofenceShape.setOnTouchListener(shapeListener);
        geofenceShape.setOnItemSelectedListener(shapeListener);
        geofenceVehicles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is made on each tap, and the tag "vehicleDialog" keeps it out of
                // VehicleDialog's report mode, which needs the tag "report".
                vehicleDialog = VehicleDialog.newInstance();
                vehicleDialog.setSelectionSaveListener(Geofence_Activity.this);
                vehicleDialog.show(getSupportFragmentManager(), "vehicleDialog");
            }
        });
        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each seek bar step adds 100 to the radius, with a floor of 100: progress 0 gives
                // 0 and is raised to 100, while progress 3 gives 300.
                radius = progress * 100;
                if (radius < 100) {
                    radius = 100;
                    updateCircleRadius();
                } else {
                    updateCircleRadius();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    // Selections are ignored until the user has touched the spinner, so the initial selection does not reset the map
    class ShapeListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {
        boolean touched = false;

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (touched) {
                // Position 0 switches to circle placement and shows the radius bar, and position 1
                // switches to polygon drawing, hides the bar and discards earlier points; both
                // clear the map, and any other position does nothing.
                switch (i) {
                    case 0:
                        isPlacingCircle = true;
                        radiusSeekBar.setVisibility(View.VISIBLE);
                        map.clear();
                        isDrawingPolygon = false;
                        break;
                    case 1:
                        radiusSeekBar.setVisibility(View.GONE);
                        isDrawingPolygon = true;
                        isPlacingCircle = false;
                        polygonPoints.clear();
                        map.clear();
                        break;
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touched = true;
            // Returning false lets the spinner still handle the touch and open normally.
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.geofence_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.geofence_title_save_btn:
                onSaveClicked();
                break;
            case R.id.geofence_title_cancel_btn:
                // Cancel wipes the drawn shape and its points, then re-enables the drawing mode
                // that matches the spinner's current choice; any choice other than "polygon",
                // including none, falls back to circle placement.
                map.clear();
                polygonPoints.clear();
                if (geofenceShape.getSelectedItem() != null && geofenceShape.getSelectedItem().toString().equalsIgnoreCase("polygon")) {
                    isDrawingPolygon = true;
                } else {
                    isPlacingCircle = true;
                }
                break;
        }
        // The base class still receives the event, whichever item was handled.
        return super.onOptionsItemSelected(item);
    }
}
