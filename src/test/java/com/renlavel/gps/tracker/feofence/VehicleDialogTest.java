/*
 * Tests VehicleDialog over the two vehicles stored in preferences before each test. tick finds a
 * row by its shown name and taps its label, which toggles the tick. Report mode, hosted on a bare
 * activity, must return exactly one vehicle through its listener. The geofence screen opens the
 * dialog with Save instead, and saving nothing still closes it. The @After method reopens
 * ButterKnife clicks, since these dialogs close through a click.
 */
package com.renlavel.gps.tracker.feofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The vehicle picker over the vehicles the vehicle list stored: one vehicle in report mode, and an
 * empty selection on the geofence screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleDialogTest {

    /**
     * Set by the listener as "id name"; JUnit builds a new instance per test, so it starts null
     * each time.
     */
    private String picked;

    /**
     * Runs even when a test fails, so its last dialog-closing click cannot leave later tests' taps
     * ignored.
     */
    @After
    public void enableClicks() {
        TestSupport.enableClicks();
    }

    @Before
    public void storeVehicles() {
        AppPreferences.setKeyAndOuid("{\"MH12AB1001\":\"v1001\",\"MH12CD2002\":\"v1002\"}");
    }

    /** Ticks the row that shows this vehicle name. */
    private static void tick(VehicleDialog dialog, String name) {
        RecyclerView list = dialog.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tvContent);
            // There is no break, so every row showing the name is toggled; a second tap on the
            // same row unticks it.
            if (name.equals(label.getText().toString())) label.performClick();
        }
    }

    @Test
    public void reportModeReturnsOneVehicleWithItsName() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VehicleDialog dialog = VehicleDialog.newInstance();
        dialog.setVehicleSelectedListener((id, name) -> picked = id + " " + name);
        // Shown with the tag "report"; in this mode only the See button is visible.
        dialog.show(host.getSupportFragmentManager(), "report");
        TestSupport.await(() -> dialog.recyclerView != null && dialog.recyclerView.getChildCount() == 2);
        assertEquals(View.VISIBLE, dialog.btnSee.getVisibility());
        assertEquals(View.GONE, dialog.btnSave.getVisibility());
        assertEquals(View.GONE, dialog.btnSelectAll.getVisibility());

        // With nothing ticked, See shows the same toast as with two ticked.
        dialog.btnSee.performClick();
        assertEquals("you can select only one vehicle", ShadowToast.getTextOfLatestToast());
        tick(dialog, "MH12AB1001");
        tick(dialog, "MH12CD2002");
        // Clearing the toasts makes sure the next assertion reads a new toast, not the one before
        // it.
        ShadowToast.reset();
        dialog.btnSee.performClick();
        assertEquals("you can select only one vehicle", ShadowToast.getTextOfLatestToast());
        assertNull(picked);

        // Unticks the first vehicle, leaving only MH12CD2002.
        tick(dialog, "MH12AB1001");
        dialog.btnSee.performClick();
        // The listener gets the id mapped to the name in preferences, v1002, and then the name.
        assertEquals("v1002 MH12CD2002", picked);
        // The dialog is dismissed after the pick, which needs the looper to run.
        TestSupport.await(() -> dialog.getDialog() == null);
    }

    @Test
    public void emptySelectionShowsItsMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Geofence_Activity.class)
                .putExtra(AppConstants.geofenceUserKey, "transpoter");
        Geofence_Activity activity = Robolectric.buildActivity(Geofence_Activity.class, intent).setup().get();
        activity.geofenceVehicles.performClick();
        TestSupport.await(() -> activity.vehicleDialog.getView() != null);
        assertEquals(View.GONE, activity.vehicleDialog.btnSee.getVisibility());

        activity.vehicleDialog.btnSave.performClick();
        // Saving nothing shows the message, sets the count to 0, still closes the dialog and
        // leaves no ids.
        assertEquals("No any Vehicle is selected", ShadowToast.getTextOfLatestToast());
        assertEquals("vehicles(0)", activity.geofenceVehicles.getText().toString());
        TestSupport.await(() -> activity.vehicleDialog.getDialog() == null);
        assertTrue(activity.vehicleIds.isEmpty());
    }
}
