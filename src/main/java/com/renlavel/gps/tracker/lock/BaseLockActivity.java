/*
 * Locks or unlocks a vehicle by one of two routes, chosen by a flag from the launching intent. The
 * server route shows a progress overlay and sends a LockData request through LockPresenter. The
 * SMS route stores a local lock flag and opens the messaging app with a device-specific command.
 * Server replies come back to onResponse, which hides the overlay and then shows the message or
 * passes the error to handleApiError. onCreate must run before lockVehicle or unlockVehicle,
 * because it creates the presenter and fills every field those methods read. The SMS route never
 * calls onResponse, so nothing in this class learns whether the message was actually sent.
 */
package com.renlavel.gps.tracker.lock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LockData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.ProgressOverlay;

public abstract class BaseLockActivity extends BaseTrackerActivity implements LockContract.ResponseListener {
    /**
     * Starts from the intent's lock flag, or false when the extra is absent; subclasses overwrite
     * it from server replies.
     */
    public Boolean locked;
    private LockPresenter lockPresenter;
    private String simNumber;
    private String deviceType;
    /**
     * True sends lock and unlock through the API; false sends an SMS to the tracker's SIM.
     */
    private Boolean viaServer;
    public String ouid;
    public String vehicleName;


    @Override
    public void onResponse(ApiResponseModel response, ApiException error) {
        // Runs before either branch, so the overlay shown by lockVehicle or unlockVehicle is
        // hidden on success and on error alike.
        activityHelper.hide();
        if (error == null) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            handleApiError(error);
        }
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens a messaging app with the number and body filled in;
     * the user still has to send it, and no result is reported back.
     */
    void sendSms(String phoneNo, String SMS) {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setType("text/plain");
        smsIntent.setData(Uri.parse("smsto:" + phoneNo));
        smsIntent.putExtra("sms_body", SMS);
        startActivity(smsIntent);
    }

    public void lockVehicle() {
        // viaServer picks the route, and the server result comes back through onResponse. Only
        // that route shows the overlay, since onResponse is what hides it.
        if (viaServer) {
            activityHelper.show();
            LockData lockData = new LockData();
            lockData.setOuid(ouid);
            lockData.setMedium("Android");
            lockData.setRequestType("LOCK");
            lockPresenter.sendLockRequest(lockData);
        } else {
            // The stored flag is keyed by ouid and is set before the composer opens, whatever the
            // user then does with the message.
            AppPreferences.setLockEnable(ouid,Boolean.TRUE);
            String message = DeviceTypes.getBlockSms(deviceType);
            sendSms(simNumber, message);
        }
    }

    /**
     * Mirrors lockVehicle, but uses request type "UNLOCK", the unblock SMS and a stored flag of
     * false.
     */
    public void unlockVehicle() {
        if (viaServer) {
            activityHelper.show();
            LockData lockData = new LockData();
            lockData.setOuid(ouid);
            lockData.setMedium("Android");
            lockData.setRequestType("UNLOCK");
            lockPresenter.sendLockRequest(lockData);
        } else {
            AppPreferences.setLockEnable(ouid,Boolean.FALSE);
            String message = DeviceTypes.getUnBlockSms(deviceType);
            sendSms(simNumber, message);
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*retries values from intent*/
        ouid = getIntent().getStringExtra(AppConstants.vehicleIdKey);
        vehicleName = getIntent().getStringExtra(AppConstants.vehicleNoKey);
        simNumber = getIntent().getStringExtra(AppConstants.simNumberKey);
        deviceType = getIntent().getStringExtra(AppConstants.vehicleTypeKey);
        // With the default of false, a missing extra selects the SMS route.
        viaServer = getIntent().getBooleanExtra(AppConstants.apiLockKey, false);
        locked = getIntent().getBooleanExtra(AppConstants.isLockKey, false);
        // The presenter gets this activity as its listener, so server replies land in onResponse.
        lockPresenter = new LockPresenter(this);
        // Subclasses may replace this overlay after calling super.onCreate.
        activityHelper = new ProgressOverlay(this);
    }
}
