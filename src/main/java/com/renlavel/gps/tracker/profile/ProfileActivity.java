/*
 * Shows and edits the user's profile through a presenter. On creation it shows activityHelper and
 * asks ProfilePresenter to fetch the profile, and the presenter answers through onProfileLoaded,
 * which fills four text fields. Pressing the submit button copies those fields into a new
 * MyProfileData and sends it through the same presenter, which answers through onProfileUpdated.
 * Each request shows activityHelper before it starts, and each callback hides it before it handles
 * the data or passes the error to handleApiError.
 */
package com.renlavel.gps.tracker.profile;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.MyProfileData;

public class ProfileActivity extends BaseTrackerActivity implements ProfileContract.ProfileView {
    @BindView(R.id.my_toolbar) Toolbar mToolbar;
    @BindView(R.id.et_profile_name) EditText etProfileName;
    @BindView(R.id.et_profile_mobile_no) EditText etProfileMobileNo;
    @BindView(R.id.et_profile_email) EditText etProfileEmailId;
    @BindView(R.id.et_profile_address) EditText etProfileAddress;
    ProfilePresenter presenter;
    /**
     * Holds the last loaded profile, and is replaced by the object built on submit.
     */
    MyProfileData profileData;

    /**
     * Makes the toolbar the action bar with a back icon, and tapping the icon finishes the
     * activity.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.profile_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.back_action);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }

    @Override
    public void onProfileUpdated(ApiResponseModel<MyProfileData> myProfileDataApiResponseModel, ApiException e) {
        activityHelper.hide();
        if (e == null) {
            Toast.makeText(ProfileActivity.this,"user profile updated",Toast.LENGTH_SHORT).show();
        }
        else {
            handleApiError(e);
        }
    }

    @Override
    public void onProfileLoaded(ApiResponseModel<MyProfileData> myProfileDataApiResponseModel, ApiException e) {
        activityHelper.hide();
        if (e == null) {
            profileData = myProfileDataApiResponseModel.getData();
            // A successful call can still carry no data. The fields then keep their current text
            // and a toast says nothing was found.
            if (profileData != null) {
                etProfileName.setText(profileData.getMyProfileName());
                etProfileMobileNo.setText(profileData.getMyProfileMobileNumber());
                etProfileEmailId.setText(profileData.getMyProfileEmailId());
                etProfileAddress.setText(profileData.getMyProfileAddress());
            } else {
                Toast.makeText(ProfileActivity.this,getResources().getString(R.string.No_data_found),Toast.LENGTH_SHORT).show();
            }
        }
        else {
            handleApiError(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Views must be bound before setupToolbar uses mToolbar and before any callback writes to
        // the fields.
        ButterKnife.bind(this);
        setupToolbar();
        presenter = new ProfilePresenter(this);
        activityHelper.show();
        presenter.fetchProfileData();
    }

    @OnClick(R.id.btn_profile_sbmt)
    public void updateProfileData() {
        // Each submit sends a fresh object built only from the fields' current text, so a cleared
        // field goes out as an empty string.
        profileData = new MyProfileData();
        profileData.setMyProfileName(etProfileName.getText().toString());
        profileData.setMyProfileMobileNumber(etProfileMobileNo.getText().toString());
        profileData.setMyProfileEmailId(etProfileEmailId.getText().toString());
        profileData.setMyProfileAddress(etProfileAddress.getText().toString());
        activityHelper.show();
        presenter.updateProfile(profileData);
    }
}
