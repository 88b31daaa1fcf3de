/*
 * Settings screen that loads stored preferences into switches, a radio group and a language
 * spinner in onCreate, and writes each user change straight back to AppPreferences. The
 * notification master switch is the one toggle that needs the network: onClicked shows the overlay
 * and asks SettingsPresenter to register or unregister the device. The presenter answers through
 * onRegisterResponse or onUnregisterResponse, which hide the overlay and then either commit the
 * flag or roll the switch back. Password changes go from the PasswordChangeView dialog to the
 * presenter and come back to the other onPasswordChanged overload, which restarts the app on
 * success. Picking a language stores its index, applies it and finishes with RESULT_OK.
 */
package com.renlavel.gps.tracker.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aitracker.gps.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.SelectDefaultActivity;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.home.CalligraphyHelper;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.PasswordData;
import com.renlavel.gps.tracker.profile.ProfileActivity;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.util.ProgressOverlay;
import com.renlavel.gps.tracker.view.PasswordChangeView;

/**
 * Acts as both the presenter's view and the password dialog's listener, so there are two
 * onPasswordChanged overloads: one takes the dialog's PasswordData, the other the server result.
 */
public class SettingsActivity extends BaseTrackerActivity implements SettingsContract.SettingsView, PasswordChangeView.PasswordChangeListener {
    @BindView(R.id.my_toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.switch_notification)
    public Switch notificationBtn;

    @BindView(R.id.switch_sort)
    public Switch sortBtn;

    @BindView(R.id.lbl_password)
    public TextView changePassword;

    @BindView(R.id.switch_live_map_draw_route)
    Switch liveMapRouteDrawBtn;

    @BindView(R.id.report_filter_persist_view)
    Switch reportFilterPersist;

    @BindView(R.id.default_activity_seletion_group)
    RadioGroup radioGroup;

    /**
     * Created in onCreate before any click can arrive, so every request path can show it and every
     * response path can hide it.
     */
    private ProgressOverlay loadingDialog;
    /**
     * Holds this activity as its view; it must exist before onClicked or onPasswordChanged can
     * run.
     */
    private SettingsPresenter presenter;


    @BindView(R.id.language_spinner)
    public Spinner laguageSpinner;

    @BindView(R.id.lbl_language)
    public TextView laguage;

    @BindView(R.id.voice_notification_view)
    public Switch voiceNotification;

    @BindView(R.id.sound_notification_view)
    public Switch soundNotification;

    @BindView(R.id.vibrate_notification_view)
    public Switch vibrateNoification;

    /**
     * Only keeps the three sub-switches in step with the master state; callers store the master
     * flag themselves. Enabling unlocks the sub-switches and reads their checked state from
     * AppPreferences, and disabling unchecks and locks them.
     */
    private void setNotificationsEnabled(boolean enabled) {
        if (enabled) {
            voiceNotification.setEnabled(true);
            vibrateNoification.setEnabled(true);
            soundNotification.setEnabled(true);
            voiceNotification.setChecked(AppPreferences.isVoiceNotiEnable());
            vibrateNoification.setChecked(AppPreferences.isVibrateNotiEnable());
            soundNotification.setChecked(AppPreferences.isSoundNotiEnable());

        } else {
            voiceNotification.setChecked(false);
            vibrateNoification.setChecked(false);
            soundNotification.setChecked(false);

            // The stored sub-settings are overwritten with fixed values: sound and vibrate on,
            // voice off. The enable branch reads them back, so these are what the switches show
            // the next time notifications are turned on.
            AppPreferences.setSoundNotificationEnabled(true);
            AppPreferences.setVibrateNotificationEnabled(true);
            AppPreferences.setVoiceNotificationEnabled(false);

            voiceNotification.setEnabled(false);
            vibrateNoification.setEnabled(false);
            soundNotification.setEnabled(false);
        }

    }

    /**
     * Maps the stored default-activity name onto one of three radio buttons. Enum.valueOf throws
     * IllegalArgumentException if the stored string names no constant, and any constant without a
     * case here leaves the group unchecked.
     */
    private void loadDefaultActivity() {
        SelectDefaultActivity selectDefaultActivity = SelectDefaultActivity.valueOf(AppPreferences.getDefaultActivityValue());
        switch (selectDefaultActivity) {
            case dashboard:
                radioGroup.check(R.id.dashboard_activity);
                break;
            case vehicleList:
                radioGroup.check(R.id.vehicle_list_activity);
                break;
            case liveMap:
                radioGroup.check(R.id.live_map_activity);
                break;
        }
    }

    /**
     * Must run after ButterKnife.bind so that mToolbar is set. The up arrow finishes this activity
     * instead of navigating to a declared parent.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.drawer_Settings));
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
    public void onRegisterResponse(final ApiResponseModel response, final ApiException exception) {
        // Hidden before the branch so that both success and failure dismiss the overlay.
        loadingDialog.hide();
        if (exception == null) {
            AppPreferences.setNotificationEnable(true);
            // The flag is stored first, so the enable branch reads the current sub-settings when
            // it unlocks the switches.
            setNotificationsEnabled(true);

        } else {
            // The switch went on with the click; it goes back to the state that still holds.
            notificationBtn.setChecked(false);
            handleApiError(exception);

        }
    }

    @Override
    public void onPasswordChanged(final PasswordData password) {
        // The overlay stays up until the server result reaches the ApiResponseModel overload,
        // which hides it.
        loadingDialog.show();
        presenter.changePassword(password);
    }

    /**
     * Finishes right away with RESULT_OK and an empty Intent, so an activity that started this one
     * for a result can react to the language change.
     */
    public void changeLanguage(final String language) {
        CalligraphyHelper.setLanguage(this, language);
        this.setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Mirrors onRegisterResponse. Success clears the stored flag and locks the sub-switches;
     * failure turns the master switch back on, because the click had turned it off.
     */
    @Override
    public void onUnregisterResponse(final ApiResponseModel response, final ApiException exception) {
        loadingDialog.hide();
        if (exception == null) {
            AppPreferences.setNotificationEnable(false);
            setNotificationsEnabled(false);


        } else {
            notificationBtn.setChecked(true);
            handleApiError(exception);
        }
    }

    @Override
    public void onPasswordChanged(final ApiResponseModel response, final ApiException exception) {
        loadingDialog.hide();
        if (exception == null) {
            DebugLog.logInfo("Password changed successfully");
            // new Handler() binds to the Looper of the calling thread, so this callback must
            // arrive on a thread that has one; restartApp runs 2000 ms later. On failure the
            // overlay is hidden and nothing restarts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    restartApp();
                }
            }, 2000);
        } else {
            handleApiError(exception);
        }
    }

    /**
     * Parses the stored client-detail JSON into a user DTO. Gson returns null for a null or empty
     * string, and in that case, or when changePassword is null, the label keeps the visibility set
     * by the layout.
     */
    public void updateChangePasswordVisibility() {
        String clientDetail = AppPreferences.getClientDetail();
        Gson gson = new Gson();
        ApiResponseModel.RenlavelUserDTO renlavelUserDTO = gson.fromJson(clientDetail, ApiResponseModel.RenlavelUserDTO.class);
        if (renlavelUserDTO == null || renlavelUserDTO.getChangePassword() == null) {
            return;
        } else {
            if (renlavelUserDTO.getAuthorities().contains("USER_CHANGE_PASSWORD_AUTHORITY")) {
                changePassword.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
                changePassword.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The request is chosen from the stored flag, not from the switch's new state. The overlay
     * stays up until onRegisterResponse or onUnregisterResponse dismisses it.
     */
    @OnClick(R.id.switch_notification)
    public void onClicked() {
        loadingDialog.show();
        if (AppPreferences.getNotificationEnable()) {
            presenter.unregisterDevice(getAndroidId());
        } else {
            // FirebaseInstanceId.getToken can return null if no token has been issued yet; the
            // value is passed to the presenter unchanged.
            String token = FirebaseInstanceId.getInstance().getToken();
            presenter.registerDevice(token, getAndroidId());
        }
    }

    /**
     * Each sub-switch handler copies the switch's state after the click into its own preference.
     * No server call is made, and the master flag is not checked here.
     */
    @OnClick(R.id.vibrate_notification_view)
    public void onClickedOnVibrate() {
        if (vibrateNoification.isChecked()) {
            AppPreferences.setVibrateNotificationEnabled(true);
        } else {
            AppPreferences.setVibrateNotificationEnabled(false);
        }
    }

    @OnClick(R.id.voice_notification_view)
    public void onClickedOnVoice() {
        if (voiceNotification.isChecked()) {
            AppPreferences.setVoiceNotificationEnabled(true);

        } else {
            AppPreferences.setVoiceNotificationEnabled(false);
        }
    }

    @OnClick(R.id.sound_notification_view)
    public void onClickedSound() {
        if (soundNotification.isChecked()) {
            AppPreferences.setSoundNotificationEnabled(true);

        } else {
            AppPreferences.setSoundNotificationEnabled(false);
        }
    }

    /**
     * Order matters here. Bind before touching any view; set the spinner listener before
     * setSelection so the touched flag filters that programmatic selection; load the radio group
     * before its listener is attached; create loadingDialog and presenter before any click can
     * reach onClicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        updateChangePasswordVisibility();


        LanguageSpinnerListener languageSpinnerListener = new LanguageSpinnerListener();
        laguageSpinner.setOnTouchListener(languageSpinnerListener);
        laguageSpinner.setOnItemSelectedListener(languageSpinnerListener);
        laguageSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.languages)));
        // The stored index selects the row. The listener sees this selection with touched still
        // false, so no language change or finish happens.
        laguageSpinner.setSelection(AppPreferences.getLanguageIndex());
        loadDefaultActivity();

        reportFilterPersist.setChecked(AppPreferences.isReportFilterPersist());
        liveMapRouteDrawBtn.setChecked(AppPreferences.isLiveMapAddLine());

        loadingDialog = new ProgressOverlay(this);
        setupToolbar();
        presenter = new SettingsPresenter(this);
        // The master switch and sub-switches follow the stored flag alone; the server is not asked
        // for the device's current registration state.
        if (AppPreferences.getNotificationEnable()) {
            notificationBtn.setChecked(true);
            setNotificationsEnabled(true);
        } else {
            notificationBtn.setChecked(false);
            setNotificationsEnabled(false);
        }

        if (AppPreferences.getSortEnable()) {
            sortBtn.setChecked(true);
        } else {
            sortBtn.setChecked(false);
        }

        // Attached after loadDefaultActivity so the initial check is not written back. Each case
        // stores the name of the chosen screen, which loadDefaultActivity later turns back into a
        // radio button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.dashboard_activity:
                        AppPreferences.setDefaultActivity(SelectDefaultActivity.getValue(SelectDefaultActivity.dashboard));
                        break;
                    case R.id.vehicle_list_activity:
                        AppPreferences.setDefaultActivity(SelectDefaultActivity.getValue(SelectDefaultActivity.vehicleList));
                        break;
                    case R.id.live_map_activity:
                        AppPreferences.setDefaultActivity(SelectDefaultActivity.getValue(SelectDefaultActivity.liveMap));
                        break;
                }
            }
        });

    }

    // Reacts only to selections made by touch, not to the initial setSelection call.
    class LanguageSpinnerListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {
        /**
         * Set by any touch on the spinner and cleared once a language row is handled. Picking row
         * 0 leaves it set.
         */
        boolean touched = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touched = true;
            // Returns false so the spinner still handles the touch and opens its dropdown.
            return false;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (touched) {
                // Example: a touch, then picking row 2, stores index 2, applies "hi" and finishes
                // the activity. Row 0 has no case, so choosing it changes nothing.
                switch (position) {
                    case 1: {
                        touched = false;
                        AppPreferences.setLanguageIndex(1);
                        changeLanguage("en");
                        break;
                    }
                    case 2: {
                        touched = false;
                        AppPreferences.setLanguageIndex(2);
                        changeLanguage("hi");
                        break;
                    }
                    case 3: {
                        touched = false;
                        AppPreferences.setLanguageIndex(3);
                        changeLanguage("ta");
                        break;
                    }
                    case 4: {
                        touched = false;
                        AppPreferences.setLanguageIndex(4);
                        changeLanguage("gu");
                        break;
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    @OnClick(R.id.switch_live_map_draw_route)
    public void onLiveMapDrawBtnClicked() {
        if (liveMapRouteDrawBtn.isChecked()) {
            AppPreferences.setLiveMapRouteDrawEnabled(true);
        } else {
            AppPreferences.setLiveMapRouteDrawEnabled(false);
        }
    }

    @OnClick(R.id.lbl_password)
    public void onPasswordChangeClicked() {
        FragmentManager fm = getSupportFragmentManager();
        PasswordChangeView passwordChangeView = PasswordChangeView.newInstance();
        passwordChangeView.setListener(this);
        passwordChangeView.show(fm, "fragment_password");
    }


    @OnClick(R.id.report_filter_persist_view)
    public void onPersistClicked() {
        if (reportFilterPersist.isChecked()) {
            AppPreferences.setReportFilterPersisted(true);
        } else {
            AppPreferences.setReportFilterPersisted(false);
            // Turning persistence off also drops the stored selection, so reports do not reuse it.
            AppPreferences.clearSelectedOuidsForFilterReport();
        }
    }

    @OnClick(R.id.tv_profile)
    public void onProfileClicked() {
        // Opens the profile screen on top of settings; this activity stays on the back stack.
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @OnClick(R.id.switch_sort)
    public void onSortClicked() {
        // The switch has already toggled by the time the click handler runs, so isChecked is the
        // new value that gets stored.
        if (sortBtn.isChecked()) {
            AppPreferences.setSortEnable(true);
        } else {
            AppPreferences.setSortEnable(false);
        }
    }

}
