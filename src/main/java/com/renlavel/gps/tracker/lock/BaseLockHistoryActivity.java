/*
 * Base for the lock-history screen. onCreate reads the vehicle id and name from the intent and
 * creates a LockPresenter with this activity as its listener. List replies arrive at
 * onListResponse, which hides the overlay and then fills the adapter or passes the error to
 * handleApiError. A subclass must assign adapter before a reply arrives. Single replies are
 * ignored, because this screen only requests lists.
 */
package com.renlavel.gps.tracker.lock;

import android.os.Bundle;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LockHistoryDTO;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.ProgressOverlay;

import java.util.List;

public abstract class BaseLockHistoryActivity extends BaseTrackerActivity implements LockContract.ResponseListener {
    private String vehicleName;
    public String ouid;
    public LockPresenter historyPresenter;
    public LockHistoryAdapter adapter;


    @Override
    public void onResponse(ApiResponseModel response, ApiException error) {
        /*do nothing*/
    }

    @Override
    public void onListResponse(ApiResponseModel<List<LockHistoryDTO>> response, ApiException error) {
        activityHelper.hide();
        if (error == null) {
            // The adapter's contents are replaced wholesale with the reply list.
            List<LockHistoryDTO> data = response.getData();
            adapter.setItems(data);
        } else {
            handleApiError(error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vehicleName = getIntent().getStringExtra(AppConstants.vehicleNoKey);
        ouid = getIntent().getStringExtra(AppConstants.vehicleIdKey);
        historyPresenter = new LockPresenter(this);
        activityHelper = new ProgressOverlay(this);
    }
}
