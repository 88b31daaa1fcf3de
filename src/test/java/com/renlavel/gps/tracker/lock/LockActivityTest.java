/*
 * Tests LockActivity, opened with the extras the vehicle list sends, in its two modes: with
 * apiLock true, lock and unlock go through the server behind a progress overlay, and with apiLock
 * false, each button composes an SMS and keeps the state in AppPreferences. The status line is
 * read back after each step, and onResponse is also called directly to show which reply texts
 * change the state. The last test sends a lock, follows the history button into
 * LockHistoryActivity and checks its list against the rows the server data holds.
 */
package com.renlavel.gps.tracker.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.JsonElement;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The lock screen as the vehicle list's bottom sheet opens it, and the lock history it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Before
    public void signIn() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
    }

    /**
     * The vehicle number, type and SIM are fixed; isLock false makes every screen start as
     * unlocked.
     */
    private LockActivity open(String vehicleId, boolean apiLock) {
        Intent lock = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class);
        lock.putExtra(AppConstants.vehicleIdKey, vehicleId);
        lock.putExtra(AppConstants.vehicleNoKey, "MH12AB1001");
        lock.putExtra(AppConstants.vehicleTypeKey, "Concox");
        lock.putExtra(AppConstants.apiLockKey, apiLock);
        lock.putExtra(AppConstants.isLockKey, false);
        lock.putExtra(AppConstants.simNumberKey, "9900000001");
        return Robolectric.buildActivity(LockActivity.class, lock).setup().get();
    }

    private static String status(LockActivity activity) {
        // The status texts compared below begin with a space.
        return ((TextView) activity.findViewById(R.id.tv_status)).getText().toString();
    }

    private static boolean overlayShown(LockActivity activity) {
        return activity.findViewById(R.id.rl_progress_layout).getVisibility() == View.VISIBLE;
    }

    /** Taps, then lets ButterKnife's debouncer re-enable clicks. */
    private static void click(LockActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Idling runs the queued task that lets the next tap through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Remembers the latest toast, taps, checks the overlay is up while the request is pending,
     * then waits for a toast with different text, which marks that the reply has been handled.
     */
    private static void sendAndWait(LockActivity activity, int button) {
        String before = ShadowToast.getTextOfLatestToast();
        activity.findViewById(button).performClick();
        assertTrue(overlayShown(activity));
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(before));
    }

    @Test
    public void lockAndUnlockThroughTheServer() {
        // apiLock true, so both buttons send their command to the server.
        LockActivity activity = open("v1001", true);
        assertEquals(" Vehicle unlocked", status(activity));

        sendAndWait(activity, R.id.btn_lock);
        assertEquals("Engine Cut off command sent to MH12AB1001", ShadowToast.getTextOfLatestToast());
        assertEquals(" Vehicle locked", status(activity));
        // Handling the reply hides the overlay again.
        assertFalse(overlayShown(activity));

        sendAndWait(activity, R.id.btn_unlock);
        assertEquals(" Vehicle unlocked", status(activity));
    }

    @Test
    public void lockBySmsOpensTheComposerAndLeavesTheScreenFree() {
        // apiLock false, so no request is made and the screen never shows the overlay.
        LockActivity activity = open("v1001", false);

        click(activity, R.id.btn_lock);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:9900000001", sms.getDataString());
        // The SMS body is the block text DeviceTypes gives for the vehicle type passed in open().
        assertEquals(DeviceTypes.getBlockSms("Concox"), sms.getStringExtra("sms_body"));
        // The lock state is kept per vehicle id in preferences.
        assertTrue(AppPreferences.isLockEnable("v1001"));
        assertFalse(overlayShown(activity));

        click(activity, R.id.btn_unlock);
        sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceTypes.getUnBlockSms("Concox"), sms.getStringExtra("sms_body"));
        assertFalse(AppPreferences.isLockEnable("v1001"));
    }

    @Test
    public void onlyCutOffOrRestoreInTheReplyChangesTheState() {
        // onResponse is called directly with a null second argument, so no network is involved.
        LockActivity activity = open("v1001", true);
        ApiResponseModel reply = new ApiResponseModel();

        reply.setMessage("Command queued");
        activity.onResponse(reply, null);
        assertEquals(" Vehicle unlocked", status(activity));

        reply.setMessage("Engine Cut off done");
        activity.onResponse(reply, null);
        assertEquals(" Vehicle locked", status(activity));

        // A reply with neither cut-off nor restore wording leaves the status as it is; after a
        // lock it does not fall back to unlocked.
        reply.setMessage("Command queued");
        activity.onResponse(reply, null);
        assertEquals(" Vehicle locked", status(activity));

        reply.setMessage("Engine Restore done");
        activity.onResponse(reply, null);
        assertEquals(" Vehicle unlocked", status(activity));
    }

    @Test
    public void historyListsTheServersRowsWithTheCommandJustSent() {
        // v1003 is used so this test's lock is added to that vehicle's history.
        LockActivity lock = open("v1003", true);
        sendAndWait(lock, R.id.btn_lock);
        click(lock, R.id.btn_history);
        // The history button's intent is handed to a new LockHistoryActivity.
        Intent history = shadowOf(lock).getNextStartedActivity();

        LockHistoryActivity activity = Robolectric.buildActivity(LockHistoryActivity.class, history).setup().get();
        // Counts the server's rows for v1003 after the send, so the row just added is included.
        int held = 0;
        for (JsonElement row : TestSupport.server().data().getAsJsonArray("lockHistory")) {
            if (row.getAsJsonObject().get("vehicleId").getAsString().equals("v1003")) held++;
        }
        final int rows = held;
        RecyclerView list = activity.findViewById(R.id.lock_history_recycler_view);
        TestSupport.await(() -> list.getAdapter().getItemCount() == rows);
        assertFalse(activity.findViewById(R.id.rl_progress_layout).getVisibility() == View.VISIBLE);
        // Measuring and laying out makes the RecyclerView create view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);

        // newest first, so the lock just sent heads the list; the seed also holds an unlock
        boolean unlockShown = false;
        for (int i = 0; i < rows; i++) {
            LockHistoryAdapter.DataObjectHolder row = (LockHistoryAdapter.DataObjectHolder) list.findViewHolderForAdapterPosition(i);
            boolean locked = ((LockHistoryAdapter) list.getAdapter()).items.get(i).getRequestType().equals("LOCK");
            // Only row 0 is required to be a lock, the newest command; later rows may be either
            // type.
            assertTrue(i > 0 || locked);
            unlockShown |= !locked;
            assertEquals("MH14EF3003", row.vehicleNo.getText().toString());
            assertEquals("Success", row.result.getText().toString());
            // A locked row shows the stopped-vehicle drawable, an unlocked row the started one.
            assertEquals(locked ? R.drawable.stopped_vehicle : R.drawable.started_vehicle,
                    shadowOf(row.lockState.getBackground()).getCreatedFromResId());
        }
        assertTrue(unlockShown);
    }
}
