/*
 * Base for the home screen: subclasses supply the announcement and subscription dialogs, the
 * vehicle list fragment, the navigation drawer, the default-screen intents and logout. onCreate
 * builds the drawer and creates the subscription and announcement requesters with this activity as
 * their listener. On a first creation it also opens the saved default screen, adds the vehicle
 * list fragment and requests announcements. The subscription check runs on every creation, and its
 * dialog can end in logout through onProceed. onStart may start an immediate in-app update when a
 * remote-config flag is set; onActivityResult handles that update's result and a language change
 * from settings.
 */
package com.renlavel.gps.tracker.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.announcement.AnnouncementCallbacks;
import com.renlavel.gps.tracker.announcement.AnnouncementRequester;
import com.renlavel.gps.tracker.announcement.BaseAnnouncementFragment;
import com.renlavel.gps.tracker.enums.SelectDefaultActivity;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.subscription.SubscriptionContract;
import com.renlavel.gps.tracker.subscription.SubscriptionPresenter;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.view.SubscriptionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class HomeBaseActivity extends BaseTrackerActivity implements AnnouncementCallbacks.ResponseListener,
        SubscriptionContract.SubscriptionCallback, SubscriptionDialog.SubscriptionCallback {


    private AppUpdateManager appUpdateManager;
    /**
     * Set to this activity in onCreate; the update listener and onActivityResult use it as the
     * Activity and Context.
     */
    Context context;
    private SubscriptionPresenter subscriptionPresenter;
    private AnnouncementRequester announcementPresenter;


    public abstract BaseAnnouncementFragment createAnnouncementView(AnnouncementAllocationDetailData data);

    public abstract SubscriptionDialog createSubscriptionAlertView(String Message);


    @Override
    public void onAnnouncementResponse(ApiResponseModel apiResponseModel, ApiException apiException) {
        if (apiException == null) {

            Set<String> readAnnouncementIds = AppPreferences.getAnnouncementsIds();
            List<AnnouncementAllocationDetailData> allocationDetailData = (List<AnnouncementAllocationDetailData>) apiResponseModel.getData();
            for (AnnouncementAllocationDetailData data : allocationDetailData
            ) {

                // An id found in the stored read set is skipped; when the set is null, every
                // announcement is shown. For example, read ids {a1} with announcements a1 and a2
                // show only a2.
                if (readAnnouncementIds != null && (readAnnouncementIds == null || readAnnouncementIds.contains(data.getId())))
                    continue;
                // show if not read
                BaseAnnouncementFragment baseAnnouncementFragment = createAnnouncementView(data);
                // Each unread announcement gets its own dialog under the same tag, so two unread
                // items open two dialogs.
                baseAnnouncementFragment.show(getSupportFragmentManager(), "announcement dialog");

            }

        } else handleApiError(apiException);

    }

    @Override
    public void onResponse(ApiResponseModel apiResponseModel, ApiException apiException) {
        if (apiException == null) {

            // A null or empty subscription list shows nothing.
            ArrayList data = apiResponseModel.getSubscriptionDataModels();
            if (data != null && data.size() > 0) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                Gson gson = new Gson();
                // The whole response, not only the list, is serialized to JSON and given to the
                // subclass's dialog factory as a string.
                String json = gson.toJson(apiResponseModel, ApiResponseModel.class);
                SubscriptionDialog subscriptionAlert = createSubscriptionAlertView(json);
                // Registering this activity makes onProceed, and so logout, run when the dialog
                // calls back.
                subscriptionAlert.setListener(this);
                if (subscriptionAlert != null)
                    subscriptionAlert.show(fragmentManager, "fragment_maintenance");
            }
        } else handleApiError(apiException);

    }

    @Override
    public void onProceed() {
        logout();
    }

    public abstract void showVehicleListFragment();

    public abstract void setupNavigationView();

    public abstract Intent getVehicleListIntent();

    public abstract Intent getLiveMapIntent();

    protected abstract void logout();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the in-app update flow started in onStart
        if (requestCode == AppConstants.appUpdateRequestCode) {

            // Any result other than RESULT_OK, a user cancel included, shows a short toast.
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(context, "not update", Toast.LENGTH_SHORT).show();

            }
        }
        // The settings screen answers RESULT_OK after a language change: rebuild in that language.
        if (requestCode == AppConstants.settingsRequestCode && resultCode == Activity.RESULT_OK) {
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so the subclass's layout and bindings must already be
        // in place; HomeActivity binds them before calling super.
        setupNavigationView();
        subscriptionPresenter = new SubscriptionPresenter(this);
        announcementPresenter = new AnnouncementRequester(this);
        context = this;
        // valueOf throws IllegalArgumentException when the stored value is not an exact constant
        // name; only vehicleList and liveMap open a screen, and any other constant opens nothing.
        SelectDefaultActivity defaultActivity = SelectDefaultActivity.valueOf(AppPreferences.getDefaultActivityValue());
        // A screen recreated with saved state (a rotation) has opened its default screen already
        // and gets its fragment and announcement dialogs back by itself, so none is started again.
        if (savedInstanceState == null) {
            switch (defaultActivity) {
                case vehicleList:
                    startActivity(getVehicleListIntent());
                    break;
                case liveMap:
                    startActivity(getLiveMapIntent());
                    break;
            }
            // Added even when a default screen was started, so the list fragment is beneath that
            // screen when the user comes back.
            showVehicleListFragment();
            announcementPresenter.request();
        }
        // Outside the saved-state check, so the subscription request repeats after each
        // recreation, such as a rotation.
        subscriptionPresenter.requestSubscription();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The key is built as "aitracker_update", since toLowerCase leaves this name unchanged;
        // getBoolean gives false for a key with no value, and then no update check runs.
        final String appUpdateName = "aitracker";
        boolean updateCode = FirebaseRemoteConfig.getInstance().getBoolean(appUpdateName.toLowerCase() + "_update");

        if(updateCode){
            // A new manager is created on every onStart while the flag is true, so the check
            // repeats each time the screen comes to the front.
            appUpdateManager = AppUpdateManagerFactory.create(this);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {

                    DebugLog.logInfo("updateCode executing");
                    // The flow starts only for an available update that allows the IMMEDIATE type;
                    // an update that allows only the flexible type is ignored.
                    if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)){
                        try {
                            // The result comes back to onActivityResult with request code
                            // AppConstants.appUpdateRequestCode. The code there must match this one.
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) context, AppConstants.appUpdateRequestCode);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }


    }

}
