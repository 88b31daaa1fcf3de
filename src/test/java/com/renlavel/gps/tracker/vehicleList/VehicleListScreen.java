/*
 * Drives the vehicle list screen for VehicleListTest. open runs DefaultVehicleListActivity through
 * its whole start-up and waits for the first rows. row and sheet measure and lay out their
 * RecyclerViews at a fixed size so the rows exist as child views to be found. close tears the
 * activity down and restores the server's vehicles. The vehicles are copied when the object is
 * built, so a test may change the server's vehicles as long as close runs after it.
 */
package com.renlavel.gps.tracker.vehicleList;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.JsonArray;
import com.renlavel.gps.tracker.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The vehicle list screen as HomeActivity starts it, against the stand-in server.
 */
class VehicleListScreen {

    /**
     * A deep copy, taken before the test edits anything, so close can put the vehicles back as
     * they were; a plain reference would carry the test's edits along.
     */
    private final JsonArray vehicles = TestSupport.server().data().getAsJsonArray("vehicles").deepCopy();
    ActivityController<DefaultVehicleListActivity> controller;
    DefaultVehicleListActivity activity;
    VehicleListFragment fragment;

    VehicleListScreen open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultVehicleListActivity.class);
        // setup takes the activity through create, start and resume, so the fragment begins its
        // first load.
        controller = Robolectric.buildActivity(DefaultVehicleListActivity.class, intent).setup();
        activity = controller.get();
        fragment = (VehicleListFragment) activity.vehicleListFragment;
        // Blocks until the first load has put rows into the adapter; tests read rows and counts
        // straight after open.
        TestSupport.await(() -> fragment.vehicleAdapter.getItemCount() > 0);
        return this;
    }

    /** Stops the screen's refresh timer, puts back the server's vehicles and ButterKnife's clicks. */
    void close() {
        // close runs from an @After even when a test failed before open finished, hence the null
        // check.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestSupport.server().data().add("vehicles", vehicles);
        TestSupport.enableClicks();
    }

    View row(String vehicleNo) {
        RecyclerView list = fragment.mRecyclerView;
        // The list is measured and laid out by hand, 720 by 4000 pixels, so its rows are bound as
        // children. A shorter height would leave later vehicles with no child view, and the search
        // below would fail for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (vehicleNo.equals(text(row, R.id.tv_home_vehicle_no))) {
                return row;
            }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no row for " + vehicleNo);
        return null;
    }

    /** Taps the vehicle's row and lays out its action sheet. */
    RecyclerView sheet(String vehicleNo) {
        tap(row(vehicleNo));
        // The sheet is found in the latest dialog, so this relies on the tap above having opened
        // it.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.bottomsheet_recyclerView);
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 720, 2000);
        return sheet;
    }

    /** A tap, then the main looper runs, as between a user's taps (ButterKnife drops a second tap in one frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String text(int id) {
        // Looks the id up anywhere in the activity's window, such as the status tile counts, which
        // lie outside the list.
        return text(activity.getWindow().getDecorView(), id);
    }
}
