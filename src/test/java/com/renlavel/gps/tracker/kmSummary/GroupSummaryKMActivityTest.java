/*
 * Tests the KM summary list after a transporter sign-in. It covers sorting by distance and by
 * vehicle number, search, opening a vehicle's day-wise screen, and the date range each preset tab
 * sets. start builds the activity and waits for its four rows. selectRange picks a tab and waits
 * for the loading overlay to hide and four rows to return. Expected ranges use the dd/MM/yyyy day
 * format with fixed 00:00 and 23:59 times, relative to today, and must match the activity's
 * strings exactly.
 */
package com.renlavel.gps.tracker.kmSummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Filter;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.model.GroupSummaryKM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupSummaryKMActivityTest {

    /**
     * Day pattern for the expected range strings; the activity's dateRange must use the same text
     * for the comparisons to pass.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @Before
    public void signIn() {
        // Every test starts signed in as the transporter, whose data holds the four vehicles the
        // waits below expect.
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
    }

    private static GroupSummaryKMActivity start() {
        // as the drawer's KM summary item starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSummaryKMActivity.class);
        GroupSummaryKMActivity activity = Robolectric.buildActivity(GroupSummaryKMActivity.class, intent).setup().get();
        // Four rows means the first answer has arrived and been shown; tests act only after that.
        TestSupport.await(() -> activity.adapter.getItemCount() == 4);
        return activity;
    }

    private static void selectRange(GroupSummaryKMActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.km_summary_range_tabs)).getTabAt(tab).select();
        // the loading overlay shows until the range's answer is in
        TestSupport.await(() -> activity.findViewById(R.id.rl_progress_layout).getVisibility() != View.VISIBLE);
        // Both waits must hold: the overlay gone and the list filled again with four rows for the
        // new range.
        TestSupport.await(() -> activity.adapter.getItemCount() == 4);
    }

    private static String range(LocalDate from, LocalDate to) {
        // A day D gives "D 00:00 - D 23:59", and a span from A to B gives "A 00:00 - B 23:59".
        return from.format(DAY) + " 00:00 - " + to.format(DAY) + " 23:59";
    }

    @Test
    public void sortsSearchesAndOpensTheDayWiseKmOfAVehicle() {
        GroupSummaryKMActivity activity = start();

        activity.mToolbar.getMenu().performIdentifierAction(R.id.sort_km, 0);
        List<GroupSummaryKM> rows = activity.adapter.filteredItems;
        for (int i = 1; i < rows.size(); i++) {
            // After sorting by km, totals must not increase from one row to the next; equal totals
            // are allowed.
            assertTrue(rows.get(i - 1).getTotalDistance() >= rows.get(i).getTotalDistance());
        }
        activity.mToolbar.getMenu().performIdentifierAction(R.id.sort_vehicleNo, 0);
        List<String> numbers = new ArrayList<>();
        for (GroupSummaryKM row : activity.adapter.filteredItems) {
            numbers.add(row.getVehicleNo());
        }
        // The MH12 numbers come before MH14EF3003 even though its letters sort earlier, which fits
        // ordering by the whole number text.
        assertEquals(Arrays.asList("MH12AB1001", "MH12CD2002", "MH12GH4004", "MH14EF3003"), numbers);

        // Tab 2 selects the last seven days, and that range is what the detail intent below is
        // expected to carry.
        selectRange(activity, 2);
        SearchView search = (SearchView) activity.mToolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("ab", false);
        // The lower-case query "ab" leaves only MH12AB1001.
        TestSupport.await(() -> activity.adapter.getItemCount() == 1);
        RecyclerView list = activity.findViewById(R.id.km_summary_recycler_view);
        // The list is measured and laid out by hand so a child view exists to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayWiseKmActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("MH12AB1001", detail.getStringExtra("vehicleNo"));
        LocalDate today = LocalDate.now();
        // The range passed on is today minus six days through today, matching tab 2.
        assertEquals(range(today.minusDays(6), today), detail.getStringExtra("daterange"));

        DayWiseKmActivity days = Robolectric.buildActivity(DayWiseKmActivity.class, detail).setup().get();
        // Seven rows, one per day of the passed range, with the oldest day first.
        TestSupport.await(() -> days.adapter.getItemCount() == 7);
        assertEquals("MH12AB1001", days.mToolbar.getTitle().toString());
        assertEquals(today.minusDays(6).format(DAY), days.adapter.items.get(0).getDate());
    }

    @Test
    public void aSearchChangesTheRowsOnlyWhenItsResultsArePublished() throws Exception {
        GroupSummaryKMActivity activity = start();
        // the filter thread's step, while the list on the main thread goes on reading the count
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(activity.adapter.getFilter(), "ab");
        // Running performFiltering alone must leave the count at 4; the visible rows change only
        // when the results are published.
        assertEquals(4, activity.adapter.getItemCount());
    }

    @Test
    public void presetsCoverTheirDays() {
        GroupSummaryKMActivity activity = start();
        LocalDate today = LocalDate.now();
        // On first start the range is today only, the same as tab 0.
        assertEquals(range(today, today), activity.dateRange);

        selectRange(activity, 1);
        assertEquals(range(today.minusDays(1), today.minusDays(1)), activity.dateRange);
        selectRange(activity, 2);
        assertEquals(range(today.minusDays(6), today), activity.dateRange);
        selectRange(activity, 3);
        // Tab 3 runs from the first of this month to today. Tab 4 covers the whole of last month,
        // taking its last day from lengthOfMonth so months of any length work.
        assertEquals(range(today.withDayOfMonth(1), today), activity.dateRange);
        selectRange(activity, 4);
        LocalDate lastMonth = today.minusMonths(1);
        assertEquals(range(lastMonth.withDayOfMonth(1), lastMonth.withDayOfMonth(lastMonth.lengthOfMonth())), activity.dateRange);
    }
}
