/*
 * Turns view calls into ApiRepository requests and routes each response back by the request type
 * recorded when it was sent. Each request creates its own repository, passes this presenter to
 * execute, then starts the call. Only one requestType is kept, so a response arriving after a
 * newer request has started is handled as the newer kind.
 */
package com.renlavel.gps.tracker.login;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.model.LoginRequestData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the login related api calls and passes their responses to the view.
 */
public class LoginPresenter implements ApiCallback, LoginContract.Presenter {

  public final LoginContract.View view;
  /**
   * Set just before each request is sent and read in onResponse.
   */
  LoginContract.RequestType requestType;

  /**
   * Constructor Initiation of View
   *
   * @param view View that receives the responses.
   */
  public LoginPresenter(final LoginContract.View view) {
    this.view = view;
  }

  /**
   * SignIn method to request for Api call with user details
   *
   * @param data User Details.
   */
  @Override
  public void login(final LoginRequestData data) {
    requestType = LoginContract.RequestType.login;
    ApiRepository r = new ApiRepository();
    // The same order, presenter passed to execute first and call started second, is used by
    // register and loadClientTransporters.
    r.execute(this);
    r.signIn(data);
  }

  /**
   * Registers the Gcm token for this device.
   *
   * @param token    Gcm token for user.
   * @param deviceId Device ID.
   */
  @Override
  public void register(final String token, final String deviceId) {
    requestType = LoginContract.RequestType.gcm;
    ApiRepository r = new ApiRepository();
    r.execute(this);
    r.registerDevice(token, deviceId);
  }

  /**
   * Sends an unregister request for the given device.
   *
   * @param deviceId Device ID to be unregistered.
   */
  @Override
  public void unregister(final String deviceId) {
    // Called from onGcmResponse for CLIENT and SUPER_CLIENT roles.
    requestType = LoginContract.RequestType.unRegister;
    ApiRepository r = new ApiRepository();
    r.unregisterDevice(deviceId);
  }

  /**
   * Loads client transporters after successful login.
   */
  public void loadClientTransporters() {
    requestType = LoginContract.RequestType.clientTransporter;
    ApiRepository r = new ApiRepository();
    r.execute(this);
    r.getClientTransporters();
  }

  /**
   * Handles a response according to the request that was sent.
   *
   * @param response  Response object
   * @param exception Exception object
   */
  @Override
  public void onResponse(final ApiResponseModel response, final ApiException exception) {
    switch (requestType) {
      case login:
        this.view.onLoginResponse(response, exception);
        break;
      case gcm:
        this.view.onGcmResponse(response, exception);
        break;
      case clientTransporter:
        // On error nothing is stored and the view is not told; on success the entries' user names
        // are gathered into sets, so entries (c1,[t1,t2]) and (c1,[t2]) give clients {c1} and
        // transporters {t1,t2}.
        if (exception == null) {
          Gson gson = new Gson();

          Set<String> selectedClientSet = new HashSet<>();
          Set<String> selectedTransporterKeys = new HashSet<>();

          String clientTransporterJson = gson.toJson(response.data);
          AppPreferences.setClientTransporter(clientTransporterJson);
          // response.data is used as a list of ClientTransporterData; the JSON is saved even when
          // it is null, but the sets only when it is not.
          ArrayList<ClientTransporterData> clientTransporterList = (ArrayList<ClientTransporterData>) response.data;

          if (clientTransporterList != null) {
            for (ClientTransporterData data : clientTransporterList) {
              selectedClientSet.add(data.getClientUsername());
              selectedTransporterKeys.addAll(data.getTransporterUsernames());
            }
            AppPreferences.setSelectedClientSet(selectedClientSet);
            AppPreferences.setSelectedTransporterKeys(selectedTransporterKeys);
          }

        }
      // Responses while the type is unRegister end here and are ignored.
      default:
        break;
    }
  }

}
