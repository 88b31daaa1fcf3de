/*
 * Lock screen for one vehicle. The toolbar shows the vehicle name, and a text view shows the
 * current lock state. The lock and unlock buttons call the base class's lockVehicle and
 * unlockVehicle. The history button opens LockHistoryActivity with the vehicle id and name. Server
 * replies go first to the base onResponse, then set locked by searching the message text and
 * refresh the status. The SMS route produces no reply, so the shown status stays as it was. In
 * onCreate, super.onCreate must come first, because it reads locked and vehicleName from the
 * intent, which the toolbar and status text then use.
 */
package com.renlavel.gps.tracker.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LockHistoryDTO;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.ProgressOverlay;

import java.util.List;

public class LockActivity extends BaseLockActivity {
    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.tv_status)
    public TextView tvStatus;

    /**
     * Puts a leading space before the localized lock or unlock string.
     */
    private void updateStatusText() {
        /*the value locked is set in base class in oncreate*/
        if (locked) {
            tvStatus.setText(" " + getResources().getString(R.string.vehicle_lock));
        } else {
            tvStatus.setText(" " + getResources().getString(R.string.vehicle_unlock));
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // vehicleName is filled in the base onCreate, so this must run after super.onCreate.
        getSupportActionBar().setTitle(vehicleName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        // The back arrow finishes this activity instead of navigating up to a parent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockActivity.this.finish();
            }
        });
    }

    @Override
    public void onListResponse(ApiResponseModel<List<LockHistoryDTO>> response, ApiException error) {
        /*does nothing*/
    }

    @Override
    public void onResponse(ApiResponseModel response, ApiException error) {
        // The base method hides the overlay and shows a toast or handles the error before the
        // state is updated here.
        super.onResponse(response, error);
        /*handles api response*/
        if (error == null) {
            // Matching is case-sensitive. For example, "Engine Cut off" sets locked to true, and
            // "Power Restore" sets it to false. Any other message leaves locked unchanged but
            // still refreshes the text.
            if (response.getMessage().contains("Cut off")) {
                    locked = true;
            } else if (response.getMessage().contains("Restore")) {
                    locked = false;
            }
            updateStatusText();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_activity);
        // Binding must follow setContentView, since the views are found in the inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
        activityHelper = new ProgressOverlay(this);
        updateStatusText();
    }

    @OnClick(R.id.btn_lock)
    public void onLockClicked() {
        lockVehicle();
    }

    @OnClick(R.id.btn_history)
    public void onLockHistoryClicked() {
        Intent historyIntent = new Intent(this, LockHistoryActivity.class);
        // These keys are the ones BaseLockHistoryActivity reads in its onCreate.
        historyIntent.putExtra(AppConstants.vehicleIdKey, ouid);
        historyIntent.putExtra(AppConstants.vehicleNoKey, vehicleName);
        startActivity(historyIntent);
    }

    @OnClick(R.id.btn_unlock)
    public void onUnLockClicked() {
        unlockVehicle();
    }
}
