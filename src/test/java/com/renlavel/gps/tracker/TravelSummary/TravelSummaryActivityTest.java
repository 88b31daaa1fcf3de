/*
 * Tests TravelSummaryActivity against the shared server, signed in as the transporter before each
 * test. start builds the screen through setup and polls until the first answer has filled the
 * adapter. vehicles reads the adapter's filteredItems, the rows as currently shown. pick drives a
 * date field through its DatePickerDialog. The tests cover the default range of today, picking
 * dates, searching, and the vehicle selection kept in AppPreferences, which is re-read when the
 * screen restarts and cleared when it is destroyed.
 */
package com.renlavel.gps.tracker.TravelSummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.filter.FilterActivity;
import com.renlavel.gps.tracker.stoppageSummary.StopppageSummaryActivity;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TravelSummaryActivityTest {

    @Before
    public void signIn() {
        // Runs before each screen is built, so the token and role are already in preferences when
        // its first request goes out.
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
    }

    private static TravelSummaryActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelSummaryActivity.class);
        // setup returns before the list answer arrives, so the wait for at least one row is needed
        // before any test reads the adapter.
        TravelSummaryActivity activity = Robolectric.buildActivity(TravelSummaryActivity.class, intent).setup().get();
        TestSupport.await(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    /**
     * Reads only up to getItemCount, so the names follow the current search, not the full list.
     */
    static List<String> vehicles(TravelSummaryActivity activity) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            numbers.add(activity.adapter.filteredItems.get(i).getVehicleNo());
        }
        return numbers;
    }

    /** Taps a date field (debounced click) and sets the day in the picker it opens. */
    private static void pick(TravelSummaryActivity activity, int field, Calendar day) {
        activity.findViewById(field).performClick();
        // Idling runs the debouncer's posted re-enable and lets the dialog show, so the click that
        // follows is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as the month DatePickerDialog takes, so no shift
        // is needed.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button fires the date-set callback; the idle after it delivers what that
        // callback posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsEveryVehicleForTodayWithKmAndDurations() {
        TravelSummaryActivity activity = start();

        String today = DateUtil.currentDate();
        assertEquals(today, ((TextView) activity.findViewById(R.id.tv_from)).getText().toString());
        assertEquals(today, ((TextView) activity.findViewById(R.id.tv_to)).getText().toString());
        // Four rows in the order the server sends them.
        assertEquals(Arrays.asList("MH12AB1001", "MH12CD2002", "MH14EF3003", "MH12GH4004"), vehicles(activity));
        RecyclerView list = activity.findViewById(R.id.group_kmsummary_recycler_view);
        // A RecyclerView creates child rows only on layout; measure(0, 0) is an unspecified spec,
        // and 720 by 1280 gives enough room for getChildAt(0) to exist.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.km_value)).getText().toString().endsWith(" Km"));
        // Running time as two-digit hours and minutes, for example "01:05".
        assertTrue(((TextView) row.findViewById(R.id.tv_running)).getText().toString().matches("\\d\\d:\\d\\d"));

        // a row opens the stoppage summary of that vehicle for the range shown
        row.performClick();
        // getNextStartedActivity returns the intent the row click started and removes it from the
        // queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StopppageSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MH12AB1001", next.getStringExtra("vehicleNo"));
        assertEquals("v1001", next.getStringExtra("vehicleId"));
        // The range covers whole days: the from date at 00:00 to the to date at 23:59, here both
        // today.
        assertEquals(today + " 00:00 - " + today + " 23:59", next.getStringExtra("daterange"));
    }

    @Test
    public void theFromAndToDatesSetTheRange() {
        TravelSummaryActivity activity = start();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so the test also works on the first day of
        // a month.
        yesterday.add(Calendar.DATE, -1);
        // Formatted with the same DateUtil.dateFormat the screen uses, so the comparison holds
        // whatever its pattern.
        String day = DateUtil.dateFormat.format(yesterday.getTime());

        pick(activity, R.id.ll_from, yesterday);
        assertEquals(day, ((TextView) activity.findViewById(R.id.tv_from)).getText().toString());
        pick(activity, R.id.ll_to, yesterday);

        assertEquals(day + " 00:00 - " + day + " 23:59", activity.dateRange);
        // Waits until the list shows four rows again after the range change.
        TestSupport.await(() -> activity.adapter.getItemCount() == 4);
    }

    @Test
    public void theFromDateAloneSetsTheRangeAndGoesNoLaterThanTheToDate() {
        TravelSummaryActivity activity = start();
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DATE, -2);
        String day = DateUtil.dateFormat.format(twoDaysAgo.getTime());
        String today = DateUtil.currentDate();

        pick(activity, R.id.ll_from, twoDaysAgo);
        // Only the start moved: two days ago at 00:00, while the end stays today at 23:59.
        assertEquals(day + " 00:00 - " + today + " 23:59", activity.dateRange);
        // Waits for the progress overlay to hide, so the request started by this change has
        // finished before the next pick.
        TestSupport.await(() -> activity.findViewById(R.id.rl_progress_layout).getVisibility() == View.GONE);
        pick(activity, R.id.ll_to, twoDaysAgo);
        TestSupport.await(() -> activity.findViewById(R.id.rl_progress_layout).getVisibility() == View.GONE);
        // the from picker then offers no day after the to date
        activity.findViewById(R.id.ll_from).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The from picker's latest selectable instant equals the to day's parsed time in
        // milliseconds, so days after the to date cannot be chosen.
        assertEquals(DateUtil.parseDay(day).getTime(), dialog.getDatePicker().getMaxDate());
    }

    @Test
    public void searchesByVehicleNumber() {
        TravelSummaryActivity activity = start();
        SearchView search = (SearchView) activity.mToolbar.getMenu().findItem(R.id.action_search).getActionView();

        // false only sets the text without submitting; filtering runs off the main thread, so the
        // count is polled.
        search.setQuery("cd", false);
        // The lower-case "cd" matches "MH12CD2002", so the match ignores case.
        TestSupport.await(() -> activity.adapter.getItemCount() == 1);
        assertEquals(Arrays.asList("MH12CD2002"), vehicles(activity));
    }

    @Test
    public void aSearchChangesTheRowsOnlyWhenItsResultsArePublished() throws Exception {
        TravelSummaryActivity activity = start();
        // the filter thread's step, while the list on the main thread goes on reading the count
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(activity.adapter.getFilter(), "cd");
        assertEquals(4, activity.adapter.getItemCount());
    }

    @Test
    public void theFilterSelectionNarrowsTheRequestUnlessEveryVehicleIsPicked() {
        AppPreferences.setTotalVehicle(4);
        // Two of four vehicles chosen, so the request is narrowed to them.
        AppPreferences.setSelectedOuidsForFilterReport(new HashSet<>(Arrays.asList("v1001", "v1003")));
        ActivityController<TravelSummaryActivity> controller = Robolectric.buildActivity(TravelSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelSummaryActivity.class)).setup();
        TravelSummaryActivity activity = controller.get();
        TestSupport.await(() -> activity.adapter.getItemCount() > 0);
        assertEquals(Arrays.asList("MH12AB1001", "MH14EF3003"), vehicles(activity));

        // the filter item opens the vehicle selection; coming back refetches with the new choice
        activity.mToolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("report", filter.getStringExtra("activity"));
        // as many as the vehicle list holds counts as all: no ouids go out, so MH12GH4004 comes too
        AppPreferences.setSelectedOuidsForFilterReport(new HashSet<>(Arrays.asList("v1001", "v1002", "v1003", "v0000")));
        // Takes the screen through pause, stop and restart, the path it takes when coming back
        // from FilterActivity.
        controller.pause().stop().restart();
        TestSupport.await(() -> activity.adapter.getItemCount() == 4);
        // The fourth row, left out of the narrowed request, is back.
        assertEquals("MH12GH4004", vehicles(activity).get(3));

        // leaving the screen forgets the selection unless it is set to persist
        controller.destroy();
        assertNull(AppPreferences.getSelectedOuidsForFilterReport());
    }
}
