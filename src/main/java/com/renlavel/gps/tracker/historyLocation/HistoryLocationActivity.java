/*
 * Shows an osmdroid map for history locations and opens a filter dialog over it. onCreate binds
 * the layout through ButterKnife, loads osmdroid's configuration and creates a
 * HistoryLocationPresenter with this activity as its view. It then sets the tile source, zoom and
 * touch handling on the map before showing the filter. The presenter and the map controller stay
 * in fields for later use.
 */
package com.renlavel.gps.tracker.historyLocation;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.view.HistoryLocationFilterView;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;

/**
 * Map screen for history locations. It is the View for the presenter it creates in onCreate.
 */
public class HistoryLocationActivity extends BaseTrackerActivity implements HistoryLocationContract.View {
    HistoryLocationPresenter presenter;

    /**
     * Obtained from the MapView in onCreate and used there to set the starting zoom.
     */
    MapController mapController;

    @BindView(R.id.open_map)
    MapView osm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_location);
        // Runs after setContentView so the generated binding can find open_map in the inflated
        // layout; it throws if that view is missing.
        ButterKnife.bind(this);

        Context ctx = getApplicationContext();
        // osmdroid's settings come from the app's default shared preferences and are loaded before
        // the map is set up, so tile loading uses them.
        Configuration.getInstance().load(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));


        presenter = new HistoryLocationPresenter(this);

        osm.setTileSource(TileSourceFactory.MAPNIK);
        osm.setBuiltInZoomControls(true);
        osm.setMultiTouchControls(true);

        // The cast relies on this MapView returning osmdroid's MapController from getController.
        mapController = (MapController) osm.getController();
        mapController.setZoom(15);


        // Shown on each onCreate, so a recreated activity opens the filter dialog again.
        HistoryLocationFilterView historyLocationFilterView = HistoryLocationFilterView.newInstance("8303");
        historyLocationFilterView.show(getSupportFragmentManager(), "location filter view");

    }
}
