/*
 * Full-screen parking alert for the vehicle number passed in the launching intent, playing a
 * looping siren with a ripple animation until the user mutes it or leaves. onCreate builds the
 * media player and wires the three buttons to onClick, and onResume starts the sound and ripple
 * unless muted. Exit and view both stop the siren and send a PARKED notification through
 * ApiResponseHandler; view also opens HomeActivity. The muted flag and the current mediaPlayer are
 * shared by onClick, onResume and onDestroy, and the speaker button replaces the player when it
 * unmutes.
 */
package com.renlavel.gps.tracker.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.skyfishjy.library.RippleBackground;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.response.ApiResponseHandler;
import com.renlavel.gps.tracker.response.ResponseCallbacks;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.home.HomeActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.util.AppConstants;

public class ParkingViolationActivity extends BaseTrackerActivity implements View.OnClickListener, ResponseCallbacks.ResponseListener {

    public ApiResponseHandler sensorPresenter;

    public TextView vehicleNoText;

    public ImageButton speakerButton, exitButton, viewButton;

    public RippleBackground rippleBackground;

    private MediaPlayer mediaPlayer;
    /**
     * Starts false, so the first onResume plays the siren.
     */
    private boolean muted = false;
    private String vehicleNo;

    @Override
    public void onResponse(ApiResponseModel responseModel, ApiException exception) {

    }

    /**
     * Builds a notification of type PARKED with parked set to false and medium Android and hands
     * it to sensorPresenter; onResponse ignores any reply.
     */
    public void sendParkedNotification() {
        SensorDTO sensor = new SensorDTO();
        sensor.setVehicleNo(vehicleNo);
        sensor.setParked(false);
        sensor.setMedium("Android");
        sensor.setNotificationType("PARKED");
        sensorPresenter.sendSensor(sensor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_speaker:
                if(muted){
                    // A stopped MediaPlayer cannot start again until it is prepared, so unmuting
                    // creates a new player, which MediaPlayer.create returns already prepared.
                    mediaPlayer = MediaPlayer.create(ParkingViolationActivity.this, R.raw.police);
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    rippleBackground.startRippleAnimation();
                    speakerButton.setBackground(getResources().getDrawable(R.drawable.speaker_icon));
                    muted = false;
                }else {
                    mediaPlayer.stop();
                    rippleBackground.stopRippleAnimation();
                    speakerButton.setBackground(getResources().getDrawable(R.drawable.speaker_disable_icon));
                    muted = true;
                }
                break;
            case R.id.btn_exit:
                // Both leaving paths stop the siren and ripple before notifying and closing.
                mediaPlayer.stop();
                rippleBackground.stopRippleAnimation();
                sendParkedNotification();
                finish();
                break;
            case R.id.btn_view:
                mediaPlayer.stop();
                rippleBackground.stopRippleAnimation();
                sendParkedNotification();
                startActivity(new Intent(ParkingViolationActivity.this, HomeActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.parking_violatiion_layout);

        // Shown in onResume and sent with the notification; it is null if the intent lacks the
        // extra.
        vehicleNo = getIntent().getStringExtra(AppConstants.vehicleNoKey);

        // Created already prepared, so onResume can start it directly.
        mediaPlayer = MediaPlayer.create(ParkingViolationActivity.this, R.raw.police);

        sensorPresenter = new ApiResponseHandler(ParkingViolationActivity.this);

        rippleBackground = findViewById(R.id.speaker_bg);

        vehicleNoText = findViewById(R.id.tv_parking_vehicle_no);
        speakerButton = findViewById(R.id.btn_speaker);
        exitButton = findViewById(R.id.btn_exit);
        viewButton = findViewById(R.id.btn_view);

        speakerButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        viewButton.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the siren on every resume unless it is muted. Looping is set right after start.
        if (!muted) {
            mediaPlayer.start();
            rippleBackground.startRippleAnimation();
        }
        mediaPlayer.setLooping(true);
        vehicleNoText.setText(vehicleNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving by back ends the siren with the screen; the home key leaves it sounding.
        mediaPlayer.release();
    }


}
