/*
 * Opens the history-location activity and checks the map's starting zoom. It then waits for the
 * filter dialog fragment, found by its tag, checks the dialog's title text and presses its OK
 * button. The test expects the dialog to be gone afterwards. The fragment, its title view and the
 * dismissal each appear asynchronously, so every step polls with TestSupport.await instead of
 * asserting at once.
 */
package com.renlavel.gps.tracker.historyLocation;

import static org.junit.Assert.assertEquals;

import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.view.HistoryLocationFilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The history-location screen: the OpenStreetMap view at zoom 15 under its filter dialog. The map
 * is not drawn on this host, so no tile is requested.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryLocationActivityTest {

    @Test
    public void showsTheMapAtZoom15WithItsFilterDialog() {
        HistoryLocationActivity activity = Robolectric.buildActivity(HistoryLocationActivity.class).setup().get();
        // The zoom is compared with zero tolerance, so it must be exactly 15.
        assertEquals(15.0, activity.osm.getZoomLevelDouble(), 0);

        TestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("location filter view") != null);
        HistoryLocationFilterView filter =
                (HistoryLocationFilterView) activity.getSupportFragmentManager().findFragmentByTag("location filter view");
        // Finding the fragment does not yet mean its title view is set, so this is a separate
        // wait.
        TestSupport.await(() -> filter.title != null);
        assertEquals("8303", filter.title.getText().toString());

        filter.getView().findViewById(com.aitracker.gps.R.id.filter_report_ok).performClick();
        // The dialog counts as dismissed once getDialog returns null.
        TestSupport.await(() -> filter.getDialog() == null);
    }
}
