/*
 * Tests GeofenceNameListActivity against the shared server's geofences, signed in as the
 * transporter. One test lists the seeded names, searches, opens one for editing through
 * preferences, and starts a new one. The other adds a second record with the same name to the
 * server's live array, removed again in finally, and checks that the tapped row, not its name,
 * picks what is stored.
 */
package com.renlavel.gps.tracker.feofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The geofence list as the drawer opens it: the server's names, search, opening one, adding one.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceNameListActivityTest {

    @Before
    public void signIn() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
    }

    @Test
    public void listsSearchesOpensAndAddsGeofences() {
        GeofenceNameListActivity activity = Robolectric.buildActivity(GeofenceNameListActivity.class).setup().get();
        // nameAdapter is set once the server's names arrive, so the test polls for it.
        TestSupport.await(() -> activity.nameAdapter != null);
        assertTrue(activity.geofenceNames.contains("Hadapsar Depot"));
        assertTrue(activity.geofenceNames.contains("Hinjawadi Zone"));

        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Upper-case "DEP" matches "Hadapsar Depot", so the search ignores case.
        search.setQuery("DEP", false);
        TestSupport.await(() -> activity.nameAdapter.getCount() == 1);
        // getView builds the row directly with the wrapped list as parent, so no layout pass is
        // needed.
        TextView row = (TextView) activity.nameAdapter.getView(0, null, activity.geofenceStikyList.getWrappedList());
        assertEquals("Hadapsar Depot", row.getText().toString());
        // The row text is Spanned with at least one span set on it.
        assertTrue(((Spanned) row.getText()).getSpans(0, row.length(), Object.class).length > 0);

        activity.geofenceStikyList.getWrappedList().performItemClick(row, 0, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Geofence_Activity.class.getName(), edit.getComponent().getClassName());
        // The tapped record is kept as JSON in preferences, where Geofence_Activity reads it when
        // opened without the user-key extra.
        assertTrue(AppPreferences.getSelectedGeofenceData().contains("\"name\":\"Hadapsar Depot\""));

        activity.findViewById(R.id.add_geofence_floading_btn).performClick();
        // lets ButterKnife's debouncer re-enable clicks, or later tests' taps are dropped
        shadowOf(Looper.getMainLooper()).idle();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Geofence_Activity.class.getName(), add.getComponent().getClassName());
        assertEquals("transpoter", add.getStringExtra(AppConstants.geofenceUserKey));
    }

    @Test
    public void theTappedOneOfTwoSameNamedGeofencesOpens() {
        // This changes the server's live data; the finally block removes the twin so later tests
        // see the seeded list.
        JsonArray geofences = TestSupport.server().data().getAsJsonArray("geofences");
        // deepCopy keeps the original record unchanged; the copy has the same name and a different
        // radius.
        JsonObject twin = geofences.get(0).getAsJsonObject().deepCopy();
        twin.addProperty("radius", 900.0);
        geofences.add(twin);
        try {
            GeofenceNameListActivity activity = Robolectric.buildActivity(GeofenceNameListActivity.class).setup().get();
            TestSupport.await(() -> activity.nameAdapter != null);
            // The twin was appended last, so lastIndexOf finds its row and not the original's.
            int second = activity.geofenceNames.lastIndexOf(twin.get("name").getAsString());
            View row = activity.nameAdapter.getView(second, null, activity.geofenceStikyList.getWrappedList());
            activity.geofenceStikyList.getWrappedList().performItemClick(row, second, second);
            // Only the twin has radius 900.0, so the stored JSON proves the row position decided
            // which record was opened.
            assertTrue(AppPreferences.getSelectedGeofenceData().contains("\"radius\":900.0"));
        } finally {
            geofences.remove(twin);
        }
    }
}
