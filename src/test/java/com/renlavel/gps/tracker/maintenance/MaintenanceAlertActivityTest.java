/*
 * Tests MaintenanceAlertActivity for vehicle v1001: open() signs in, starts the screen and keeps
 * its RecyclerView. rows() waits for a given row count with the loading overlay hidden, then reads
 * each row's type label and date text, and held() finds an alert in the server's serviceAlerts
 * data. The first test goes through add, edit and swipe-delete with undo; the second starts a
 * reload before a delete; the third binds the adapter directly to check when an alert counts as
 * expired.
 */
package com.renlavel.gps.tracker.maintenance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.DateUtil;
import com.renlavel.gps.tracker.view.MaintenanceAlertEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A vehicle's service alerts, opened from the vehicle list's bottom sheet: list, add, edit,
 * swipe to delete with undo.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceAlertActivityTest {

    private MaintenanceAlertActivity activity;
    private RecyclerView list;

    @Before
    public void open() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        Intent schedule = new Intent(RuntimeEnvironment.getApplication(), MaintenanceAlertActivity.class);
        schedule.putExtra(AppConstants.vehicleIdKey, "v1001");
        schedule.putExtra(AppConstants.vehicleNoKey, "MH12AB1001");
        activity = Robolectric.buildActivity(MaintenanceAlertActivity.class, schedule).setup().get();
        list = activity.findViewById(R.id.maintenance_alert_recycler_view);
    }

    /** The rows shown, type label to date text, once the list holds count of them. */
    private Map<String, String> rows(int count) {
        // Waiting for the overlay too ensures a reload has finished, not only that an older list
        // had the same count.
        TestSupport.await(() -> list.getAdapter().getItemCount() == count
                && activity.findViewById(R.id.rl_progress_layout).getVisibility() == View.GONE);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // A LinkedHashMap keeps list order, so an index in keySet() equals the adapter position
        // used by the tests.
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            MaintenanceAlertAdapter.DataObjectHolder row = (MaintenanceAlertAdapter.DataObjectHolder) list.findViewHolderForAdapterPosition(i);
            rows.put(row.type.getText().toString(), row.date.getText().toString());
        }
        return rows;
    }

    private static String day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Formats with the app's own DateUtil formatter, so the strings match what the rows show.
        return DateUtil.dateFormat.format(day.getTime());
    }

    /**
     * The tap opens a DatePickerDialog; after idling it is the latest dialog, its date is set, and
     * the positive button applies it.
     */
    private static void pickDate(View field, int daysFromToday) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((MaintenanceAlertEditView) activity.getSupportFragmentManager().findFragmentByTag("fragment_maintenance")).getView();
    }

    /**
     * Returns null once the alert is gone from the server, which the delete checks wait for.
     */
    private static JsonObject held(String type) {
        for (JsonElement alert : TestSupport.server().data().getAsJsonArray("serviceAlerts")) {
            JsonObject o = alert.getAsJsonObject();
            if (o.get("vehicleOuid").getAsString().equals("v1001") && o.get("uiValue").getAsString().equals(type)) return o;
        }
        return null;
    }

    @Test
    public void listAddEditAndDeleteShowAfterTheReload() {
        String due = held("Insurance").get("dueDate").getAsString();
        String serviced = held("Service").get("lastServiceDate").getAsString();
        // The seeded v1001 alerts are the Insurance and Service rows.
        Map<String, String> seed = rows(2);
        assertEquals("Renewal on : " + due, seed.get("Insurance"));
        assertEquals("Last service on : " + serviced, seed.get("Service"));

        // add a dated alert: type, start (today) and due date
        activity.findViewById(R.id.maintenance_fab).performClick();
        View add = dialog();
        ((Spinner) add.findViewById(R.id.spnr_type)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The start date defaults to today.
        assertEquals(day(0), ((TextView) add.findViewById(R.id.filter_date_from_date)).getText().toString());
        pickDate(add.findViewById(R.id.filter_date_to_date), 365);
        add.findViewById(R.id.filter_report_ok).performClick();
        // rows(3) waits for the reload that follows the save.
        assertEquals("Renewal on : " + day(365), rows(3).get("Road Tax"));

        // edit the service alert: its type stays hidden, its date and odometer come back
        int servicePosition = new ArrayList<>(rows(3).keySet()).indexOf("Service");
        ((MaintenanceAlertAdapter.DataObjectHolder) list.findViewHolderForAdapterPosition(servicePosition)).viewForeground.performClick();
        View edit = dialog();
        assertEquals(View.GONE, edit.findViewById(R.id.rl_type).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.service_layout).getVisibility());
        assertEquals(serviced, ((TextView) edit.findViewById(R.id.tv_service_last_date)).getText().toString());
        assertEquals("44800", ((EditText) edit.findViewById(R.id.tv_odometer)).getText().toString());
        pickDate(edit.findViewById(R.id.tv_service_last_date), -2);
        ((EditText) edit.findViewById(R.id.tv_odometer)).setText("45100");
        edit.findViewById(R.id.filter_report_ok).performClick();
        assertEquals("Last service on : " + day(-2), rows(3).get("Service"));
        // The edited odometer reaches the server as a number.
        assertEquals(45100, held("Service").get("lastOdometerReading").getAsLong());

        // swipe the insurance alert away and undo; then swipe the road tax alert away for good
        int insurancePosition = new ArrayList<>(rows(3).keySet()).indexOf("Insurance");
        // The swipe callback is called directly instead of simulating a gesture.
        activity.onItemSwiped(list.findViewHolderForAdapterPosition(insurancePosition), ItemTouchHelper.LEFT, insurancePosition);
        shadowOf(Looper.getMainLooper()).idle();
        // The row leaves the list at once, before any server call.
        assertEquals(2, list.getAdapter().getItemCount());
        activity.findViewById(R.id.snackbar_action).performClick();
        // Undo puts the row back, so three rows are expected.
        int roadTaxPosition = new ArrayList<>(rows(3).keySet()).indexOf("Road Tax");
        activity.onItemSwiped(list.findViewHolderForAdapterPosition(roadTaxPosition), ItemTouchHelper.LEFT, roadTaxPosition);
        assertEquals(2, list.getAdapter().getItemCount());
        // The road tax row is gone locally at once; the await confirms the server has deleted it
        // as well.
        TestSupport.await(() -> held("Road Tax") == null);
        activity.loadAlerts();
        assertEquals(seed.keySet(), rows(2).keySet());
        // The undone insurance alert keeps its original due date on the server.
        assertEquals(due, held("Insurance").get("dueDate").getAsString());
    }

    @Test
    public void theListsAnswerReachesTheListWhenADeleteGoesOutFirst() throws InterruptedException {
        int insurancePosition = new ArrayList<>(rows(2).keySet()).indexOf("Insurance");
        JsonObject insurance = held("Insurance");
        // a reload is on its way when the swiped row's delete goes out
        activity.loadAlerts();
        activity.onItemSwiped(list.findViewHolderForAdapterPosition(insurancePosition), ItemTouchHelper.LEFT, insurancePosition);
        // the main looper is left alone, so the reload's answer is handed over only after the delete
        long end = System.currentTimeMillis() + 10_000;
        // Real time passes with the main looper left alone, for at most 10 seconds, until the
        // server no longer holds the insurance alert.
        while (held("Insurance") != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // the reload's answer is taken as the list, which hides its loading overlay
        TestSupport.await(() -> activity.findViewById(R.id.rl_progress_layout).getVisibility() == View.GONE);
        // the server keeps the alert for the other tests
        TestSupport.server().data().getAsJsonArray("serviceAlerts").add(insurance);
    }

    @Test
    public void aDatedAlertIsExpiredOnceItsDueDayHasBegun() {
        // Gson parses these unquoted names and single-quoted values because fromJson(String) reads
        // leniently.
        Gson gson = new Gson();
        ArrayList<MaintenanceAlertData> alerts = new ArrayList<>();
        alerts.add(gson.fromJson("{code: 1, uiValue: 'Insurance', dueDate: '" + day(1) + "'}", MaintenanceAlertData.class));
        alerts.add(gson.fromJson("{code: 2, uiValue: 'Pollution', dueDate: '" + day(0) + "'}", MaintenanceAlertData.class));
        alerts.add(gson.fromJson("{code: 3, uiValue: 'Service', lastServiceDate: '" + day(-400) + "'}", MaintenanceAlertData.class));
        MaintenanceAlertAdapter adapter = new MaintenanceAlertAdapter(activity, alerts, null);
        // Due tomorrow reads as renewal, due today as expired, and a service date 400 days back
        // still reads as last service.
        String[] expected = {"Renewal on : " + day(1), "Expired on : " + day(0), "Last service on : " + day(-400)};
        for (int i = 0; i < 3; i++) {
            // A FrameLayout serves as parent so the holder can be created without the screen's
            // list.
            MaintenanceAlertAdapter.DataObjectHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(row, i);
            assertEquals(expected[i], row.date.getText().toString());
            // Only the alert due today shows its status view.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, row.status.getVisibility());
        }
    }
}
