/*
 * Screen that loads a vehicle's notifications and lists them; tapping a row opens its coordinates
 * in a map app. onCreate reads the device id and vehicle number from the launching intent, binds
 * views, and gives the adapter an empty list. It then shows a progress overlay and asks
 * NotificationsPresenter to load data. The presenter calls onResult, which hides the overlay and
 * either refills the adapter or passes the error to handleApiError. On first launch, onCreate also
 * stores a preference flag and may open a brand-specific autostart settings screen.
 */
package com.renlavel.gps.tracker.notifications;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.ProgressOverlay;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.NotificationResponse;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NotificationsActivity extends BaseTrackerActivity implements NotificationCallbacks.ResultListener {


    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.notification_list)
    public StickyListHeadersListView stickyList;
    private String deviceId;
    private String vehicleNo;
    private ProgressOverlay progressHelper;
    private NotificationsPresenter presenter;
    private NotificationAdapter adapter;

    /**
     * Builds a geo URI from the record's coordinates and adds the address as a label when one
     * exists. For example, lat 12.5, lng 77.25 and address Main St give
     * geo:0,0?q=12.5,77.25(Main+St). Only the latitude decides whether a location exists; the
     * longitude is used as given.
     */
    private void showLocation(NotificationResponse notificationResponse) {
        if (notificationResponse.getLat() != null) {

            String locationUri = "geo:0,0?q=" + notificationResponse.getLat() + "," + notificationResponse.getLng();
            String address = notificationResponse.getAddress();
            if (!TextUtils.isEmpty(address)) {
                // Spaces become plus signs so the label stays inside one query value.
                address = address.replace(' ', '+');
                locationUri = notificationResponse.getLat() + "," + notificationResponse.getLng() + "(" + address + ")";
                locationUri = "geo:0,0?q=" + locationUri;
            }

            Intent showLocation = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(locationUri));
            // resolveActivity returns null when no installed app handles the URI, so the code
            // shows a toast instead of starting an intent nothing can receive.
            if (showLocation.resolveActivity(getPackageManager()) != null) {
                startActivity(showLocation);
            } else {
                Toast.makeText(this, getResources().getString(R.string.Google_Maps_not_found), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.No_location_has_been_specified), Toast.LENGTH_LONG).show();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.notifications_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        // The back arrow closes the screen directly with finish.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResult(ApiResponseModel apiResponseModel, ApiException e) {
        // The overlay is hidden and the analytics event is logged on both success and failure.
        progressHelper.hide();
        AnalyticsEvents.logNotificationPage();
        if (e == null) {

            ArrayList<NotificationResponse> items = apiResponseModel.getNotificationsData();
            // setItems copies the records into the adapter's own list and triggers a redraw.
            adapter.setItems(items);
        } else {
            handleApiError(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);
        // Either extra may be absent; vehicleNo then stays null and the adapter shows each
        // record's own number.
        deviceId = getIntent().getStringExtra(AppConstants.vehicleIdKey);
        vehicleNo = getIntent().getStringExtra(AppConstants.vehicleNoKey);
        // Binding must follow setContentView so the toolbar and list exist; setupToolbar and the
        // list setup below use these fields.
        ButterKnife.bind(this);
        setupToolbar();
        progressHelper = new ProgressOverlay(this);
        presenter = new NotificationsPresenter(this);
        // Starts empty; rows appear only once onResult delivers data.
        adapter = new NotificationAdapter(this, new ArrayList<NotificationResponse>(), vehicleNo);
        stickyList.setDivider(null);
        stickyList.setDividerHeight(0);
        stickyList.setAdapter(adapter);
        stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                // The tapped record is read from the adapter and handed to showLocation.
                NotificationResponse item = (NotificationResponse) adapter.getItem(pos);
                showLocation(item);
            }
        });

        // The default value differs from done, so this check is false until the flag is first
        // written.
        boolean autoStartPrompted = PreferenceManager.getDefaultSharedPreferences(this).getString("NOTIII",
                "defaultStringIfNothingFound").equalsIgnoreCase("done");

        // On first launch, ask the user to allow auto start and open the vendor's settings screen
        if (!autoStartPrompted) {

            // commit writes synchronously, so the flag is stored before any settings screen opens
            // and later launches skip this block.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("NOTIII", "done").commit();

            Toast.makeText(this, getResources().getString(R.string.Please_allow_for_auto_start_ON), Toast.LENGTH_LONG).show();

            // For three device brands, opens that vendor's autostart management activity by
            // explicit component name; other brands get only the toast.
            if (android.os.Build.BRAND.equalsIgnoreCase("xiaomi")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                startActivity(intent);
            } else if (android.os.Build.BRAND.equalsIgnoreCase("Letv")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(
                        "com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"));
                startActivity(intent);
            } else if (android.os.Build.BRAND.equalsIgnoreCase("Honor")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(
                        "com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                startActivity(intent);
            }
        }
        // The overlay is shown before the request starts, so onResult has an overlay to hide.
        progressHelper.show();
        presenter.loadNotifications(deviceId);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item behaves like the back button, and returning true reports every menu item
        // as handled.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
