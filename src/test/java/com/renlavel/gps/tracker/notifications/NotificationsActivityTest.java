/*
 * Drives NotificationsActivity and its NotificationAdapter under Robolectric. The first test signs
 * in, opens the screen for one vehicle and waits for the adapter to fill from the server. It then
 * checks the day header, the row texts and the icon, and what a row tap does: a toast while no app
 * handles a geo view intent, the map intent once one is registered, and a toast for a row with no
 * position. The second test builds the adapter directly from JSON to check the parked and unparked
 * texts for types 22 and 23.
 */
package com.renlavel.gps.tracker.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.model.NotificationResponse;
import com.renlavel.gps.tracker.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The notifications of one vehicle, opened from the vehicle list's bottom sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    /**
     * Reads the text of a TextView inside a row; an id missing from the row fails with a
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheVehiclesNotificationsAndOpensTheirPlaces() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        Intent notify = new Intent(RuntimeEnvironment.getApplication(), NotificationsActivity.class);
        notify.putExtra(AppConstants.vehicleIdKey, "v1003");
        notify.putExtra(AppConstants.vehicleNoKey, "MH14EF3003");
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class, notify).setup().get();
        // Opening the screen is expected to raise this toast straight away, before the list loads.
        assertEquals("Please allow auto start ON", ShadowToast.getTextOfLatestToast());

        StickyListHeadersListView list = activity.findViewById(R.id.notification_list);
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        // The rows arrive asynchronously, so the test waits for exactly two before reading any of
        // them.
        TestSupport.await(() -> adapter.getCount() == 2);
        // The wrapped ListView serves as the parent passed to getHeaderView and getView, and as
        // the view that performItemClick is called on.
        ListView rows = list.getWrappedList();
        assertEquals("Yesterday", text(adapter.getHeaderView(0, null, rows), R.id.header_text));

        // newest first: the panic, with a position, then the stop, without one
        View panic = adapter.getView(0, null, rows);
        assertEquals("MH14EF3003", text(panic, R.id.notification_vehicle_no));
        assertEquals("Panic button is pressed", text(panic, R.id.notification_state_condition));
        assertEquals("Hadapsar Industrial Estate, Pune", text(panic, R.id.notification_address));
        // The icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.panic_notiication,
                shadowOf(panic.findViewById(R.id.notification_state_icon).getBackground()).getCreatedFromResId());
        assertEquals("Vehicle has stopped", text(adapter.getView(1, null, rows), R.id.notification_state_condition));

        // No activity resolves a geo view intent yet, so the tap only shows a toast and nothing is
        // started.
        rows.performItemClick(panic, 0, 0);
        assertEquals("Google Maps not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registers an activity with a VIEW filter in the default category for the geo scheme, so
        // that the next tap's intent resolves.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, geo);
        rows.performItemClick(panic, 0, 0);
        Intent place = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, place.getAction());
        // The query holds the row's latitude and longitude, followed by its address in brackets
        // with spaces encoded as +.
        assertEquals("geo:0,0?q=18.5089,73.926(Hadapsar+Industrial+Estate,+Pune)", place.getDataString());

        // The stop row has no position, so the tap shows a toast and again starts nothing.
        rows.performItemClick(adapter.getView(1, null, rows), 1, 1);
        assertEquals("No location has been specified", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void parkedAndUnparkedRowsSayWhichHappened() {
        // Created without setup, the activity serves only as the adapter's Context, so nothing is
        // loaded from the server.
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).get();
        Gson gson = new Gson();
        // Only the type and the vehicle number are set, so the condition text can come from the
        // type alone.
        NotificationAdapter adapter = new NotificationAdapter(activity, Arrays.asList(
                gson.fromJson("{\"type\": 22, \"vehicleNo\": \"MH12AB1001\"}", NotificationResponse.class),
                gson.fromJson("{\"type\": 23, \"vehicleNo\": \"MH12AB1001\"}", NotificationResponse.class)));
        ListView rows = new ListView(activity);
        assertEquals("Vehicle parked", text(adapter.getView(0, null, rows), R.id.notification_state_condition));
        assertEquals("Vehicle unparked", text(adapter.getView(1, null, rows), R.id.notification_state_condition));
    }
}
