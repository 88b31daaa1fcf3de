/*
 * Exercises DefaultReportActivity opened for one truck while signed in as the transporter. setUp
 * waits for the filter dialog fragment that the activity shows on start. Most tests then pick
 * dates in it with pickDate and press OK, which sets reportFilter and loads rows into the adapter.
 * Other tests cover the e-mail dialog, the download permission flow and DownloadService, and call
 * showTotals and the adapter's binding directly. The helpers find fragments by their tags and idle
 * the main looper after each dialog click, so posted work is done before the asserts.
 */
package com.renlavel.gps.tracker.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlavel.gps.tracker.TestSupport;
import com.renlavel.gps.tracker.model.ReportData;
import com.renlavel.gps.tracker.route.RouteActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.DateUtil;
import com.renlavel.gps.tracker.view.EmailDialog;
import com.renlavel.gps.tracker.view.ReportFilterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.List;

/**
 * The vehicle status report as the vehicle list's action sheet opens it, against the stand-in
 * server: the filter dialog, the rows and totals, e-mail and the PDF download.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultReportActivityTest {

    /**
     * Used as the intent extra, the filter title, the route extra and the start of the PDF name.
     */
    private static final String VEHICLE = "MH12AB1001";

    /**
     * Built anew in setUp for each test.
     */
    private DefaultReportActivity activity;

    @Before
    public void setUp() {
        TestSupport.signIn(TestSupport.TRANSPORTER, TestSupport.TRANSPORTER_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultReportActivity.class);
        intent.putExtra(AppConstants.vehicleNoKey, VEHICLE);
        intent.putExtra(AppConstants.vehicleTypeKey, "Truck");
        activity = Robolectric.buildActivity(DefaultReportActivity.class, intent).setup().get();
        // The filter dialog is added as a fragment, so it is looked up by tag until it appears.
        TestSupport.await(() -> filterDialog() != null);
    }

    @Test
    public void filterSendsTheRequestAndRowsOpenTheirRoute() {
        ReportFilterView filter = filterDialog();
        assertEquals(VEHICLE, filter.title.getText().toString());
        // Picks a from date two days back; the to date stays at today.
        String from = pickDate(filter, true, 2);
        // "Ignition on" is checked at first; add "Ignition off" and "Idle".
        filter.mSpinnerType.performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // List positions 1 and 2 are the second and third types; position 0 is already checked.
        types.getListView().performItemClick(null, 1, 1);
        types.getListView().performItemClick(null, 2, 2);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that the positive button's result reaches the field before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ignition on, Ignition off, Idle", filter.mSpinnerType.getText().toString());
        // Range position 0 becomes the idle range 5,10 that is asserted below.
        filter.mSpinnerRange.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        filter.okButton.performClick();

        // One code for each checked type, in list order, each followed by a comma.
        assertEquals("rng,stp,idl,", activity.reportFilter.getReportTypes());
        assertEquals("5,10", activity.reportFilter.getIdleRange());
        // The to date defaults to today; the from date starts at 00:00 and the to date ends at
        // 23:59.
        assertEquals(from + " 00:00 - " + DateUtil.dateFormat.format(Calendar.getInstance().getTime()) + " 23:59",
                activity.reportFilter.getDateRange());
        assertEquals(VEHICLE, activity.reportFilter.getVehicleNo());
        TestSupport.await(() -> activity.adapter.getItemCount() > 0);

        RecyclerView rows = activity.findViewById(R.id.vehicle_report_recycler_view);
        TestSupport.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        String statuses = "";
        // Each status is read by binding its position into a fresh holder, so rows that are off
        // screen count too.
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            statuses += row(rows, i).getVehicleStatus() + ";";
        }
        // The vehicle's one idle spell, of 20 minutes, is outside the idle range.
        assertTrue(statuses, statuses.contains("Ignition on;") && statuses.contains("Ignition off;") && !statuses.contains("Idle;"));
        assertTrue(textOf(R.id.total_distance_textview).endsWith(" km"));

        ReportData first = row(rows, 0);
        // Tapping row 0 opens RouteActivity for that row's own time window, and passes on the from
        // value and the vehicle type.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(VEHICLE, route.getStringExtra(AppConstants.vehicleNoKey));
        assertEquals(first.getStartDateTime(), route.getStringExtra(AppConstants.startDateKey));
        assertEquals(first.getEndDateTime(), route.getStringExtra(AppConstants.endDateKey));
        assertEquals("report", route.getStringExtra(AppConstants.fromKey));
        assertEquals("Truck", route.getStringExtra(AppConstants.vehicleTypeKey));
    }

    @Test
    public void withoutRecordsTheEmptyReportSaysSoAndEmailIsRefused() {
        // Before any filter is applied the adapter is empty, so e-mail is refused with a toast.
        shadowOf(activity).clickMenuItem(R.id.action_email);
        assertEquals(text(R.string.No_record_available), ShadowToast.getTextOfLatestToast());

        ReportFilterView filter = filterDialog();
        // With both dates 30 days back, the window is a single day that has no records.
        pickDate(filter, true, 30);
        pickDate(filter, false, 30);
        filter.okButton.performClick();
        TestSupport.await(() -> text(R.string.No_record_found).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(activity).clickMenuItem(R.id.action_email);
        assertEquals(text(R.string.No_record_available), ShadowToast.getTextOfLatestToast());
        // The refusal means the e-mail dialog fragment was never added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("email_dialog"));
    }

    @Test
    public void emailChecksTheAddressThenSendsTheReport() {
        loadReport();
        // The address has no @, so the check fails before anything is sent.
        sendEmail("fleet.example.com");
        assertEquals(text(R.string.Please_enter_a_valid_email_address), ShadowToast.getTextOfLatestToast());
        sendEmail("fleet@example.com");
        // Sending is asynchronous, so the test waits for the success toast.
        TestSupport.await(() -> text(R.string.Email_sent_successfully).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmailSentWhileTheReportLoadsLeavesTheReportItsRows() {
        loadReport();
        // the filter is applied again and the e-mail goes out before the rows' answer is in
        activity.onFilterReady(activity.reportFilter);
        activity.onEmailEntered("fleet@example.com");
        TestSupport.await(() -> activity.adapter.getItemCount() > 0
                && text(R.string.Email_sent_successfully).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadNeedsStorageAndStreamsThePdfIntoDownloads() throws Exception {
        String from = loadReport();
        // Without the permission, the first click only requests it; the denial is fed back through
        // onRequestPermissionsResult with the request code the activity used.
        shadowOf(activity).clickMenuItem(R.id.action_download);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(text(R.string.Please_provide_write_permission_to_download_the_file), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, Downloads lies under the external storage root that the FileProvider shares.
        Path storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        shadowOf(activity).clickMenuItem(R.id.action_download);
        assertEquals(text(R.string.starting_downloading), ShadowToast.getTextOfLatestToast());
        // The click starts DownloadService. The service is then run on this thread by calling
        // onHandleIntent directly, so the file exists when the asserts run.
        Intent started = shadowOf(activity).getNextStartedService();
        Robolectric.buildIntentService(DownloadService.class, started).create().get().onHandleIntent(started);

        // The name joins the vehicle and the from date, with / turned into - because a slash would
        // act as a directory separator.
        String name = VEHICLE + "_" + from.replace('/', '-') + ".pdf";
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // ISO-8859-1 maps each byte to one char, so the %PDF header is read exactly.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished download's notification is looked up under id 0.
        Notification done = shadowOf(notifications).getNotification(0);
        assertEquals("Status Report Downloaded", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(name, done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aDownloadTheServerRefusesEndsInAnErrorNotification() {
        Intent intent = new Intent(activity, DownloadService.class);
        // A vehicle the server does not know, for today only.
        intent.putExtra(AppConstants.vehicleNoKey, "MH99ZZ9999");
        intent.putExtra(AppConstants.dateRangeKey, DateUtil.currentDate() + " 00:00 - " + DateUtil.currentDate() + " 23:59");
        intent.putExtra(AppConstants.reportTypesKey, "rng,");
        // Run directly like this, the service's failure shows only as a notification, which is
        // looked up under id 0.
        Robolectric.buildIntentService(DownloadService.class, intent).create().get().onHandleIntent(intent);

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(text(R.string.Error_in_downloading),
                shadowOf(notifications).getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void totalsAddTheDistancesAndSplitTheSeconds() {
        // Gson reads this lenient JSON with its unquoted names.
        List<ReportData> rows = new Gson().fromJson("[{distance: 3.14159, duration: 3600}, {distance: 2, duration: 125}]",
                new TypeToken<List<ReportData>>() {
                }.getType());
        // 3.14159 + 2 = 5.14159 km, shown to two places as 5.14; 3600 + 125 = 3725 s.
        activity.showTotals(rows);
        assertEquals(text(R.string.report_tatal_distance) + ":-5.14 km", textOf(R.id.total_distance_textview));
        // 3725 s: 1 h 2 min 5 s, shown as hours:minutes
        assertEquals(text(R.string.report_total_duration) + ":- 1:2", textOf(R.id.total_duration_textview));
    }

    @Test
    public void anUnreachableRowShowsNoDistanceOrEndAddressOfTheRowBefore() {
        List<ReportData> rows = new Gson().fromJson("[{vehicleStatus: 'Ignition on', distance: 12.5, endAddress: 'Pune'},"
                + " {vehicleStatus: 'Unreachable'}]", new TypeToken<List<ReportData>>() {
                }.getType());
        // Row 0 has a distance and an end address; row 1 is Unreachable.
        activity.adapter.setReports(rows);
        RecyclerView list = activity.findViewById(R.id.vehicle_report_recycler_view);
        ReportAdapter.ReportViewHolder holder = activity.adapter.createViewHolder(list, 0);
        // Binding row 0 and then row 1 into the same holder shows that the Unreachable binding
        // hides views the earlier binding filled.
        activity.adapter.bindViewHolder(holder, 0);
        activity.adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.distanceView.getVisibility());
        assertEquals(View.GONE, holder.endAddressView.getVisibility());
    }

    /** Runs the filter from two days ago to today with the types it starts with; returns the from date. */
    private String loadReport() {
        ReportFilterView filter = filterDialog();
        String from = pickDate(filter, true, 2);
        filter.okButton.performClick();
        // Returns only once rows are in.
        TestSupport.await(() -> activity.adapter.getItemCount() > 0);
        return from;
    }

    private void sendEmail(String address) {
        shadowOf(activity).clickMenuItem(R.id.action_email);
        // Idling lets the dialog fragment commit so the tag lookup finds it; the second idle runs
        // what the OK click posted.
        shadowOf(Looper.getMainLooper()).idle();
        EmailDialog dialog = (EmailDialog) activity.getSupportFragmentManager().findFragmentByTag("email_dialog");
        ((EditText) dialog.getView().findViewById(R.id.et_email)).setText(address);
        dialog.getView().findViewById(R.id.filter_report_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return activity.getString(id);
    }

    private String textOf(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ReportFilterView filterDialog() {
        // The filter dialog is added under this tag.
        return (ReportFilterView) activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
    }

    /** Picks the date daysAgo in the from (or to) date picker of the filter; returns it as shown. */
    private static String pickDate(ReportFilterView filter, boolean from, int daysAgo) {
        (from ? filter.fromDate : filter.toDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The day is counted back from now; Calendar's month is zero-based, which is what
        // updateDate expects.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirms, then idles so the picked date is written into the filter.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Formatted with DateUtil.dateFormat, the same form used by the filter field and the date
        // range.
        return DateUtil.dateFormat.format(day.getTime());
    }

    /** The data the adapter binds to row i. */
    private ReportData row(RecyclerView rows, int i) {
        // A fresh holder of view type 0; binding sets the row's ReportData as the item view's tag.
        ReportAdapter.ReportViewHolder holder = activity.adapter.createViewHolder(rows, 0);
        activity.adapter.bindViewHolder(holder, i);
        return (ReportData) holder.itemView.getTag();
    }
}
