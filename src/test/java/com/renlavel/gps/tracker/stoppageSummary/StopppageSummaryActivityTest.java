/*
 * Opens the stoppage summary with the extras a travel-summary row passes: vehicle number, vehicle
 * id, and a range from yesterday to today built by DateUtil.dateRangeLabel. It then checks the
 * toolbar title and the first row of the list the response fills. The RecyclerView has no size
 * under Robolectric until the test measures and lays it out, which creates the row views that are
 * read.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StopppageSummaryActivityTest {

    @Test
    public void listsTheStopsOfTheVehicleInTheRange() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String range = DateUtil.dateRangeLabel(DateUtil.dateFormat.format(yesterday.getTime()), DateUtil.currentDate());
        // the extras a travel-summary row passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StopppageSummaryActivity.class)
                .putExtra("vehicleNo", "MH12AB1001").putExtra("daterange", range).putExtra("vehicleId", "v1001");
        StopppageSummaryActivity activity = Robolectric.buildActivity(StopppageSummaryActivity.class, intent).setup().get();
        // A non-zero adapter count means the response has arrived, after which the progress layout
        // must be hidden.
        TestSupport.await(() -> activity.adapter.getItemCount() > 0);

        assertEquals("MH12AB1001", activity.mToolbar.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_progress_layout).getVisibility());
        RecyclerView list = activity.findViewById(R.id.stoppage_recycler_view);
        // measure(0, 0) followed by a layout into a 720 by 1280 box creates the child views, so
        // getChildAt(0) is the first stoppage, numbered "1".
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertEquals("1", ((TextView) row.findViewById(R.id.stoppage_count)).getText().toString());
        // date and time of arrival on two lines, then the place
        assertTrue(((TextView) row.findViewById(R.id.tv_arrival)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4}\\n\\d\\d:\\d\\d"));
        assertTrue(((TextView) row.findViewById(R.id.tv_stoppage_address)).getText().toString().contains("Pune"));
    }
}
