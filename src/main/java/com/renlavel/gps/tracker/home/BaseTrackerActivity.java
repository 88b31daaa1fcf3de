/*
 * Shared base for the tracker's screens: it builds share text for a vehicle location, runs the
 * phone-call flow, turns ApiException values into user messages, and can clear the session and
 * relaunch the app. The call flow is split across calls: onMessage stores the number and asks
 * PermissionHelper for call permission, the system's answer arrives through
 * onRequestPermissionsResult and goes to PermissionHelper, and onCallResult then calls makeCall
 * with the stored number. onCreate sets fragmentManager and activityHelper, so subclasses may use
 * them only after calling super.onCreate. Every subclass's base context is wrapped for Calligraphy
 * fonts.
 */
package com.renlavel.gps.tracker.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.callback.TrackingListener;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.APIErrorModel;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.PermissionHelper;
import com.renlavel.gps.tracker.util.ProgressOverlay;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseTrackerActivity extends AppCompatActivity implements TrackingListener, PermissionHelper.CallCallback {
    public FragmentManager fragmentManager;

    public ProgressOverlay activityHelper;

    private CharSequence phoneNumber;

    /**
     * Builds share text from the vehicle name, driver phone and location string and hands it to a
     * system chooser.
     */
    @Override
    public void onLocationUpdate(long id, String name, String driverPhone, String location, String thingId, double lat, double lng) {
        try {
            // Logged first, so the share is recorded even if building the text fails afterwards.
            AnalyticsEvents.logShare(id, name);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // An empty or null driver phone is written as "NA" in the shared text.
            String phone = TextUtils.isEmpty(driverPhone) ? "NA" : driverPhone;
            String text = "https://play.google.com/store/apps/details?id=com.example.fleet\nVehicle No: " + name;
            text = text + "\nDriver Ph: " + phone + "\nLocation: " + location;
            // id 0 appends a plain map query with lat and lng joined by a comma, for example
            // 12.5,77.6; any nonzero id, negative ones included, builds the live-track key below
            // instead.
            if (id == 0) {
                text = text + "\nmap: http://maps.google.com/maps?q=loc:" + lat + "," + lng;
            } else {
                text = text + "\nLive Track: ";
                // The key is Base64 of "thingId,seconds". The seconds are the current Unix seconds
                // plus id; for example, thingId "T1", 1000000 s and id 3600 give "T1,1003600". It is
                // sent on one line and URL-encoded, so its '+', '/' and '=' reach the server as they are.
                String linkUrl = "http://share.fleet.example/gps/share?key=" + Uri.encode(Base64.encodeToString((thingId + "," + (System.currentTimeMillis() / 1000 + id)).getBytes("UTF-8"), Base64.NO_WRAP));
                text = text + linkUrl;
            }
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The chooser asks the user to pick the sharing app each time.
            startActivity(Intent.createChooser(intent, "Share With"));
        } catch (Exception e){
            return;
        }

    }

    /**
     * The three register methods follow one order: hand the listener to PermissionHelper first,
     * then request the permission, so the listener is in place when the result is routed back.
     */
    public void registerPermissionListener(PermissionHelper.CallCallback listener) {
        PermissionHelper.setCallListener(listener);
        PermissionHelper.requestCallPermission(this);
    }

    public void registerPermissionRequestListener(PermissionHelper.LocationCallback listener) {
        PermissionHelper.setLocationListener(listener);
        PermissionHelper.requestLocationPermission(this);
    }

    public void registerPermissionResultListener(PermissionHelper.StorageCallback listener) {
        PermissionHelper.setStorageListener(listener);
        PermissionHelper.requestStoragePermission(this);
    }

    @Override
    public void onMessage(CharSequence phoneNumber) {
        this.phoneNumber = phoneNumber;
        registerPermissionListener(this);
    }

    @Override
    public void onCallResult(boolean granted) {
        // A grant leads straight to the call; a denial shows a toast and leaves the stored number
        // in place.
        if (granted) {
            makeCall();
        } else {
            Toast.makeText(this, getResources().getString(R.string.Please_provide_Phone_call_permission_to_make_call), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context first goes through CalligraphyHelper.wrapContext, and that result is then
        // wrapped by CalligraphyContextWrapper, so both wrappers apply to every subclass.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(CalligraphyHelper.wrapContext(newBase)));
    }

    /**
     * A null cause means the server answered with an error model; a non-null cause is a
     * network-level exception, matched by type below.
     */
    public void handleApiError(ApiException ae) {
        if (ae.getCause() == null) {
            APIErrorModel model = ae.getError();
            Log.d("ErrorCode", model.getCode() + "");
            // Codes 110 and 100 show the same no-data message; 208 and 401 share a case that
            // restarts the app after its toast; 403 shows the server's own message, or the text
            // "null" when it has none; any other code gets the generic message.
            switch (model.getCode()) {
                case 209:

                    Toast.makeText(this, getResources().getString(R.string.Incorrect_Username_or_Password), Toast.LENGTH_LONG).show();
                    break;
                case 110:
                    Toast.makeText(this, getResources().getString(R.string.No_data_found), Toast.LENGTH_LONG).show();
                    break;
                case 100:
                    Toast.makeText(this, getResources().getString(R.string.No_data_found), Toast.LENGTH_LONG).show();
                    break;
                case 208:
                case 401:
                    Toast.makeText(this, getResources().getString(R.string.Please_login_again), Toast.LENGTH_LONG).show();
                    restartApp();
                    break;
                case 403:
                    Toast.makeText(this, model.getMessage() + "", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, getResources().getString(R.string.Some_error_occurred), Toast.LENGTH_LONG).show();
                    break;
            }
        } else if (ae.getCause() instanceof SocketTimeoutException) {
            Toast.makeText(this, getResources().getString(R.string.Unable_to_connect_Please_try_again_after_some_time), Toast.LENGTH_LONG).show();
        } else if (ae.getCause() instanceof ConnectException) {
            Toast.makeText(this, getResources().getString(R.string.Please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        } else if (ae.getCause() instanceof UnknownHostException) {
            Toast.makeText(this, getResources().getString(R.string.Please_check_your_internet_connection), Toast.LENGTH_LONG).show();
        } else if (ae.getCause() instanceof NoRouteToHostException) {
            Toast.makeText(this, getResources().getString(R.string.Unable_to_connect_Please_try_again), Toast.LENGTH_LONG).show();
        } else {
            AnalyticsEvents.logNetworkError(ae.getMessage());
            Toast.makeText(this, "error: " + ae.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; HomeActivity uses this field in showVehicleListFragment, so
        // subclasses must call super.onCreate before relying on it.
        this.fragmentManager = getSupportFragmentManager();
        activityHelper = new ProgressOverlay(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results are forwarded; the permissions array is not
        // passed on.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Called by handleApiError for codes 208 and 401.
     */
    public void restartApp() {
        // The session is cleared before the launcher activity is started again.
        AppPreferences.clearSession();
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        // CLEAR_TASK together with NEW_TASK empties the current task, so the launcher activity
        // starts with no old screens behind it; finish then closes this one.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
        finish();
    }

    /**
     * Named apart from Context.getDeviceId(), which API 34 added with another return type.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint({"MissingPermission"})
    public void makeCall() {
        // TextUtils.isEmpty treats null as empty, so a call attempted before onMessage stored a
        // number shows the no-number toast.
        if (!TextUtils.isEmpty(this.phoneNumber)) {
            try {
                Toast.makeText(this, getResources().getString(R.string.Calling_driver___), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + this.phoneNumber));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.Please_provide_Phone_call_permission_from_Settings), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.No_phone_number_added), Toast.LENGTH_LONG).show();
        }
    }
}
