/*
 * Concrete messaging service that points notification taps at the home screen and parking alerts
 * at the parking violation screen, passing the vehicle number as an extra.
 */
package com.renlavel.gps.tracker.gcm;

import android.content.Intent;

import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.view.ParkingViolationActivity;

public class TBFirebaseMessagingService extends BaseFirebaseMessagingService {

    @Override
    public Intent createHomeIntent() {
        return new Intent(this, HomeActivity.class);
    }

    @Override
    public Intent createParkingIntent(String vehicleNo) {
        Intent parkingIntent = new Intent(this, ParkingViolationActivity.class);
        parkingIntent.putExtra(AppConstants.vehicleNoKey, vehicleNo);
        // NEW_TASK is required because the intent can be started from the service; SINGLE_TOP lets
        // a parking screen already on top receive it instead of stacking a copy.
        parkingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return parkingIntent;
    }
}
