/*
 * Walks SensorReportActivity from launch to results. The vehicle picker dialog fills from the
 * vehicle names and ids saved in AppPreferences, and one vehicle is chosen and confirmed. The
 * filter dialog then opens for it, a from date two days back and the Lock type are picked, and OK
 * loads the events. Each dialog step is followed by an idle of the main looper, so fragment
 * commits and posted clicks are done before the next lookup by tag. The result list is checked for
 * a single event row with its vehicle, address, condition text and lock icon.
 */
package com.renlavel.gps.tracker.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.enums.SensorType;
import com.renlavel.gps.tracker.feofence.VehicleDialog;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.view.SensorReportFilterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The sensor report as the drawer opens it: the vehicle picker, the filter dialog, then the events
 * of the chosen type from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorReportActivityTest {

    @Test
    public void pickedVehicleWindowAndTypeShowTheEventsWithTheirIcons() {
        // The events are loaded while signed in as the transporter.
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        // the vehicle names and ids the vehicle list saves for the picker
        AppPreferences.setKeyAndOuid("{\"MH12AB1001\":\"v1001\",\"MH14EF3003\":\"v1003\"}");
        SensorReportActivity activity = Robolectric.buildActivity(SensorReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SensorReportActivity.class)).setup().get();
        // Idles so that the picker fragment, added under the tag "report", is attached.
        shadowOf(Looper.getMainLooper()).idle();
        VehicleDialog picker = (VehicleDialog) activity.getSupportFragmentManager().findFragmentByTag("report");
        RecyclerView vehicles = picker.getView().findViewById(R.id.multiSelected_fragment_recycler_view);
        // Two rows, one for each entry saved above; they appear asynchronously.
        TestSupport.await(() -> vehicles.getChildCount() == 2);
        // Rows are matched by their text rather than their position, so their order does not
        // matter.
        for (int i = 0; i < vehicles.getChildCount(); i++) {
            TextView name = vehicles.getChildAt(i).findViewById(R.id.tvContent);
            if (name.getText().toString().equals("MH14EF3003")) name.performClick();
        }
        // Confirms the choice, which opens the filter dialog for that vehicle.
        picker.getView().findViewById(R.id.btn_see).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SensorReportFilterView filter = (SensorReportFilterView) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        assertEquals("MH14EF3003", filter.title.getText().toString());
        // The spinner has one entry for each SensorType value.
        assertEquals(SensorType.values().length, filter.mSpinner.getCount());
        filter.fromDate.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        // The month is zero-based in both Calendar and updateDate.
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting by ordinal needs the spinner entries to be in SensorType declaration order.
        filter.mSpinner.setSelection(SensorType.Lock.ordinal());
        filter.okButton.performClick();

        RecyclerView list = activity.findViewById(R.id.sensor_report_recycler_view);
        // The adapter is set only when the answer arrives, so the test waits for both the adapter
        // and the first holder.
        TestSupport.await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("MH14EF3003", ((TextView) row.findViewById(R.id.notification_vehicle_no)).getText().toString());
        assertEquals("Hadapsar Industrial Estate, Pune", ((TextView) row.findViewById(R.id.notification_address)).getText().toString());
        assertEquals("client1", ((TextView) row.findViewById(R.id.notification_state_condition)).getText().toString());
        // The icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.lock_badge,
                shadowOf(row.findViewById(R.id.notification_state_icon).getBackground()).getCreatedFromResId());
    }
}
