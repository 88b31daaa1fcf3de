/*
 * Drives the sign-in flow shared by login screens: performLogin sends the credentials through a
 * LoginPresenter, and onLoginResponse stores the access token and marks the user logged in.
 * registerDeviceToken then sends the notification token, and onGcmResponse stores the user details
 * and role and opens the screen from getNextIntent. setupUserNameField reads saved user names and
 * passwords from Realm into savedPasswords and userNames. It must run before updateSavedPassword
 * or saveUserLogin, because it opens the realm they write through. A user who is already logged in
 * is sent on at onCreate.
 */
package com.renlavel.gps.tracker.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.BaseApplication;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.home.BaseTrackerActivity;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LoginData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.model.UserLoginDao;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLoginActivity extends BaseTrackerActivity implements LoginContract.View {
  private LoginContract.Presenter presenter;
  public ArrayAdapter userNameAdapter;
  public Realm realm;
  public RealmResults<UserLoginDao> userLogins;

  public Map<String, String> savedPasswords;
  public List<String> userNames;

  public BaseLoginActivity() {
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    // Runs before super.onCreate and before the presenter is built; finish only marks the activity
    // to close, so the rest of onCreate still runs.
    redirectIfLoggedIn();
    this.presenter = new LoginPresenter(this);
    super.onCreate(savedInstanceState);
  }

  /*
    Skips the login screen when the user is already logged in
   */
  private void redirectIfLoggedIn() {
    if (AppPreferences.isLoggedIn()) {
      startActivity(getNextIntent());
      finish();
    }
  }

  /*
     Registers Firebase Notification Token
   */
  private void registerDeviceToken() {
    // getToken returns null while no token has been issued yet, which is what the else branch
    // covers.
    String token = FirebaseInstanceId.getInstance().getToken();
    DebugLog.logInfo("token -" + token);
    if (token != null) {
      presenter.register(token, getAndroidId());
    } else {
      DebugLog.logError("gcm token is null....on login");
      // Registered without a key, so sign-in still goes on; the token service sends the key once it comes.
      presenter.register(null, getAndroidId());
    }
  }

  /*
    Activity to open once the user is logged in
   */
  public abstract Intent getNextIntent();

  public void setupUserNameField(AutoCompleteTextView mUserName) {

    // The realm stays open in the field for the later save and update calls; on the first failure
    // Realm is initialised with the application context and opening is tried once more.
    try {
      realm = Realm.getDefaultInstance();
    } catch (Exception ex) {
      // Realm may not be initialised yet
      Realm.init(BaseApplication.context);
      realm = Realm.getDefaultInstance();
    }

    savedPasswords = new HashMap<String, String>();
    userNames = new ArrayList<String>();
    userLogins = realm.where(UserLoginDao.class).findAll();
    if (userLogins.size() > 0) {
      for (UserLoginDao userLoginDao : userLogins) {
        // A user name saved twice keeps only its later password in savedPasswords but appears
        // twice in userNames.
        savedPasswords.put(userLoginDao.getUserName(), userLoginDao.getPassword());
        userNames.add(userLoginDao.getUserName());
      }

      // The adapter is only attached when at least one login is saved; threshold 1 shows
      // suggestions after the first typed character.
      userNameAdapter = new ArrayAdapter(this, android.R.layout.simple_expandable_list_item_1, userNames);
      mUserName.setAdapter(userNameAdapter);
      mUserName.setThreshold(1);

    }
  }

  public void updateSavedPassword(AutoCompleteTextView mUserName, final EditText mPassword) {
    // Matches the field text exactly, untrimmed, against stored user names and overwrites that
    // row's password inside one transaction.
    realm.beginTransaction();
    UserLoginDao userLoginDao = realm.where(UserLoginDao.class)
            .equalTo("userName", mUserName.getText().toString()).findFirst();
    userLoginDao.setPassword(mPassword.getText().toString());
    realm.commitTransaction();
  }

  @Override
  public void onLoginResponse(ApiResponseModel rsp, ApiException exception) {
    activityHelper.hide();
    if (exception == null) {
      // The token and the logged-in flag are stored before the device is registered; onGcmResponse
      // clears the flag again if registration fails.
      AppPreferences.setAccessToken(((LoginData) rsp.data).getToken());
      AppPreferences.setLoggedIn(true);
      registerDeviceToken();
    } else {
      handleApiError(exception);
    }
  }

  public void performLogin(String userName, String passWord) {

    // The user name is stored before the request, whatever its outcome; the progress shown here is
    // hidden in onLoginResponse.
    AppPreferences.setUserName(userName);
    AnalyticsEvents.logLogin();
    activityHelper.show();
    LoginRequestData data = new LoginRequestData();
    data.setUsername(userName);
    data.setPassword(passWord);
    presenter.login(data);

  }

  public void saveUserLogin(AutoCompleteTextView mUserName, final EditText mPassword) {

    // Adds a new row without looking for one with the same name; LoginActivity only calls this
    // when the name is not in savedPasswords.
    realm.beginTransaction();
    UserLoginDao userLoginDao = new UserLoginDao();
    userLoginDao.setUserName(mUserName.getText().toString());
    userLoginDao.setPassword(mPassword.getText().toString());
    realm.copyToRealm(userLoginDao);
    realm.commitTransaction();

  }

  @Override
  public void onGcmResponse(ApiResponseModel rsp, ApiException exception) {
    if (exception == null) {
      // Code 0 means the registration succeeded; the user details are written as JSON even when
      // they are absent, before the role is read.
      if (rsp.getCode() == 0) {
        Gson gson = new Gson();
        AppPreferences.setClientDetail(gson.toJson(rsp.getRenlavelUserDTO(), ApiResponseModel.RenlavelUserDTO.class));
        if (rsp.getRenlavelUserDTO() != null) {
          AppPreferences.setRole(rsp.getRenlavelUserDTO().getRoleName());
          // For CLIENT and SUPER_CLIENT roles the device is unregistered straight away and
          // notifications are switched off.
          if (rsp.getRenlavelUserDTO().getRoleName().equals("CLIENT") || rsp.getRenlavelUserDTO().getRoleName().equals("SUPER_CLIENT")) {
            presenter.unregister(getAndroidId());
            AppPreferences.setNotificationEnable(false);
          }
        }

        // The next screen is started before the client transporter list is requested; that
        // response is saved to preferences by the presenter, not passed back here.
        startActivity(getNextIntent());
        presenter.loadClientTransporters();
        finish();
      } else {
        // The device was not registered: the sign-in is undone and the server's message shown.
        AppPreferences.setLoggedIn(false);
        Toast.makeText(this, rsp.getMessage() + "", Toast.LENGTH_LONG).show();
      }

    } else {
      handleApiError(exception);
    }
  }

  public void hideKeyboard() {
    // The window token comes from the focused view, so nothing is hidden when no view has focus.
    View view = this.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

}
