/*
 * Tests FilterActivity in "report" mode, over vehicles stored in preferences, and in "dashboard"
 * mode, over the clients and transporters that a client's sign-in stores. rows lays out the list
 * and reads each row's text, with "+" appended when its box is ticked; tapRow taps a label to
 * toggle it. apply presses the FAB, and the tests then check what was saved to AppPreferences and
 * whether the screen finished. search waits for the asynchronous filter to publish the expected
 * row count.
 */
package com.renlavel.gps.tracker.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private FilterActivity start(String mode) {
        // The mode goes in the "activity" extra, the same key TravelSummaryActivity uses when it
        // opens this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class).putExtra("activity", mode);
        return Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    }

    private static List<String> rows(FilterActivity activity) {
        RecyclerView list = activity.findViewById(R.id.user_info_recyclerView);
        // The list creates its child rows only on layout; 720 by 1280 fits every row used here.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tvContent);
            // For example "MH12AB1001+" for a ticked row and "MH12AB1001" for an unticked one.
            texts.add(text.getText() + (((CheckBox) row.findViewById(R.id.cbSelect)).isChecked() ? "+" : ""));
        }
        return texts;
    }

    private static void tapRow(FilterActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.user_info_recyclerView);
        // Uses the child index, which matches the position while every row is laid out.
        list.getChildAt(index).findViewById(R.id.tvContent).performClick();
    }

    /** The FAB's debouncing listener takes clicks again once the main looper has run. */
    private static void apply(FilterActivity activity) {
        activity.findViewById(R.id.group_report_fab_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Filtering runs on the Filter thread and publishes on the main looper. */
    private static void search(FilterActivity activity, String query, int expectedRows) {
        ((SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        // The adapter sits on userInfoFragment, not on the activity.
        TestSupport.await(() -> activity.userInfoFragment.adapter.getItemCount() == expectedRows);
    }

    private FilterActivity startReportMode() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // as the vehicle list saves it: vehicle number to ouid
        AppPreferences.setKeyAndOuid("{\"MH12AB1001\":\"v1001\",\"MH12CD2002\":\"v1002\",\"MH14EF3003\":\"v1003\"}");
        // Vehicles are stored after sign-in and before the screen is built, so it reads all three.
        return start("report");
    }

    @Test
    public void reportModeListsSavedVehiclesAndSavesTheSelection() {
        FilterActivity activity = startReportMode();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.vehicle_view).getVisibility());
        // nothing saved yet: every vehicle starts ticked
        assertEquals(Arrays.asList("MH12AB1001+", "MH12CD2002+", "MH14EF3003+"), rows(activity));

        // Unticks MH12CD2002.
        tapRow(activity, 1);
        apply(activity);

        // The saved set holds ids, mapped from vehicle numbers through the stored names, not the
        // numbers themselves.
        assertEquals(new HashSet<>(Arrays.asList("v1001", "v1003")), AppPreferences.getSelectedOuidsForFilterReport());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchSelectAllAndAnEmptySelection() {
        FilterActivity activity = startReportMode();

        // a search shows the matching vehicles and clears the selection
        search(activity, "cd", 1);
        assertEquals(Arrays.asList("MH12CD2002"), rows(activity));
        CheckBox all = activity.findViewById(R.id.cb_all_selected_view);
        // The select-all box is unticked after the search.
        assertFalse(all.isChecked());

        search(activity, "", 3);
        // The first tap on the select-all label ticks every row; the second unticks them all.
        activity.findViewById(R.id.tv_all_selected_view).performClick();
        assertTrue(all.isChecked());
        assertEquals(Arrays.asList("MH12AB1001+", "MH12CD2002+", "MH14EF3003+"), rows(activity));

        activity.findViewById(R.id.tv_all_selected_view).performClick();
        assertEquals(Arrays.asList("MH12AB1001", "MH12CD2002", "MH14EF3003"), rows(activity));
        apply(activity);
        // With nothing ticked the screen shows the toast, stays open and saves nothing, so the
        // preference stays null, not an empty set.
        assertEquals("Selected at least one vehicle", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(AppPreferences.getSelectedOuidsForFilterReport());
    }

    @Test
    public void dashboardModeForAClientOffersClientsThenTheirTransporters() {
        // sign-in stores the role and the clients with their transporters
        TestSupport.signIn(TestSupport.CLIENT, TestSupport.CLIENT_PASSWORD);
        // The client signs in first, so the saved clients and transporters exist when the screen
        // opens.
        FilterActivity activity = start("dashboard");

        // sign-in selected every client and transporter
        assertEquals(Arrays.asList("client1+"), rows(activity));
        // Switching to transporters first saves the ticked clients.
        activity.findViewById(R.id.transpoter_view).performClick();

        assertEquals(new HashSet<>(Arrays.asList("client1")), AppPreferences.getSelectedClientSet());
        assertEquals(Arrays.asList("transporter1+", "transporter2+"), rows(activity));
        // Unticks transporter1, so only transporter2 is saved.
        tapRow(activity, 0);
        apply(activity);

        assertEquals(new HashSet<>(Arrays.asList("transporter2")), AppPreferences.getSelectedTransporterKeys());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchWithNothingSelectedYetListsTheMatches() {
        TestSupport.signIn(TestSupport.CLIENT, TestSupport.CLIENT_PASSWORD);
        // as unticking every client before switching to transporters leaves it
        AppPreferences.setSelectedClientSet(null);
        FilterActivity activity = start("dashboard");
        // With no saved client set the row shows unticked, unlike report mode, where nothing saved
        // ticks every row.
        assertEquals(Arrays.asList("client1"), rows(activity));

        search(activity, "cli", 1);
        // The search still lists the match even though nothing is ticked.
        assertEquals(Arrays.asList("client1"), rows(activity));
    }
}
