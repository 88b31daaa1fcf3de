/*
 * Checks four rules of the vehicle list on their own: a vehicle in a moving state loses its speed
 * once its last update is over 15 minutes old, the state sort puts a state with no VehicleStatus
 * last, a privileged adapter fills a missing address from the geocoder while an unprivileged one
 * shows "Not found", and a share with time 0 sends text ending in a map link. Each test builds its
 * own activity and adapter. Only the address test calls TestSupport.server().
 */
package com.renlavel.gps.tracker.vehicleList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The rules the list and the share rest on: a moving vehicle's stale speed, the address lookup for
 * privileged users, and the static share link.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleListRulesTest {

    /**
     * Parses a vehicle from JSON with speed 42 and lastUpdated set minutesAgo before now, in the
     * app's "dd/MM/yyyy HH:mm" form. Minute precision still keeps 5 and 20 minutes clearly on
     * either side of the 15 minute limit.
     */
    private static VehicleData vehicle(String state, int minutesAgo) {
        String updated = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() - minutesAgo * 60_000L));
        return new Gson().fromJson("{\"vehicleNo\": \"MH12AB1001\", \"speed\": 42, \"state\": \"" + state
                + "\", \"lastUpdated\": \"" + updated + "\"}", VehicleData.class);
    }

    @Test
    public void movingVehicleNotUpdatedForOver15MinutesShowsNoSpeed() {
        VehicleListAdapter adapter = new VehicleListAdapter(Robolectric.buildActivity(FragmentActivity.class).get(), false);
        // Each case is state, minutes since update and expected speed. The two moving states drop
        // to 0 after 20 minutes but keep 42 after 5, and Idle keeps 42 even after 20.
        Object[][] cases = {{"Ignition on", 20, 0}, {"Overspeed", 20, 0}, {"Ignition on", 5, 42}, {"Idle", 20, 42}};
        for (Object[] c : cases) {
            VehicleData data = vehicle((String) c[0], (Integer) c[1]);
            // The status comes from the state text through VehicleStatus.getByUiValue, so each
            // case's state string must be one of those UI values.
            adapter.resetStaleSpeed(data, VehicleStatus.getByUiValue(data.getState()));
            assertEquals(c[0] + " " + c[1], c[2], data.getSpeed());
        }
    }

    @Test
    public void stateSortPutsAStateWithNoStatusLast() {
        // The sort preference is switched on before setVehicles, where the list is expected to
        // come out sorted.
        AppPreferences.setSortEnable(true);
        VehicleListAdapter adapter = new VehicleListAdapter(Robolectric.buildActivity(FragmentActivity.class).get(), false);
        Gson gson = new Gson();
        adapter.setVehicles(Arrays.asList(
                gson.fromJson("{\"vehicleNo\": \"MH12AB1001\", \"state\": \"No GPS\", \"since\": \"\"}", VehicleData.class),
                gson.fromJson("{\"vehicleNo\": \"MH12CD2002\", \"state\": \"Idle\", \"since\": \"\"}", VehicleData.class)));
        // "No GPS" is given first but must end last.
        assertEquals("MH12CD2002", adapter.filteredVehicles.get(0).getVehicleNo());
        assertEquals("MH12AB1001", adapter.filteredVehicles.get(1).getVehicleNo());
    }

    @Test
    public void privilegedUsersGetAMissingAddressFromTheGeocoder() {
        // Called only for its effect, so the server is up before the geocode lookup below.
        TestSupport.server();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        VehicleData data = new Gson().fromJson("{\"lat\": 18.5523, \"lng\": 73.887}", VehicleData.class);
        TextView address = new TextView(activity);

        new VehicleListAdapter(activity, true).bindAddress(data, address);
        // The address arrives asynchronously, so the test polls for it rather than asserting at
        // once.
        TestSupport.await(() -> "Yerwada, Pune".equals(address.getText().toString()));
        // An unprivileged adapter given a vehicle with no position and no address leaves "Not
        // found" in the same view.
        new VehicleListAdapter(activity, false).bindAddress(new VehicleData(), address);
        assertEquals("Not found", address.getText().toString());
    }

    @Test
    public void shareForNoTimeSendsTheStaticMapLink() {
        DefaultVehicleListActivity activity = Robolectric.buildActivity(DefaultVehicleListActivity.class).get();
        // With a time of 0 the share text must end with the location and a map link built from the
        // latitude and longitude passed here.
        activity.onLocationUpdate(0, "MH12AB1001", null, "Shivajinagar, Pune", "v1001", 18.5205, 73.856);

        // The share starts a chooser, so the text is read from the Intent wrapped in its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("Driver Ph: NA\nLocation: Shivajinagar, Pune\nmap: http://maps.google.com/maps?q=loc:18.5205,73.856"));
    }
}
