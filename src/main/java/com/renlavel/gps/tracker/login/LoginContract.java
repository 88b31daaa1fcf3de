/*
 * Declares the two sides of the login flow: the presenter sends login, device registration,
 * unregistration and client transporter requests, and the view receives the login and registration
 * results.
 */
package com.renlavel.gps.tracker.login;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LoginRequestData;

/**
 * Contract between the login view and its presenter
 */
public interface LoginContract {

  interface View {
    /*
      On the response of SignIn api call is in this method
     */
    void onLoginResponse(ApiResponseModel response, ApiException e);

    /*
      On the response of Gcm or firebase Notification token api call is in this method
     */
    void onGcmResponse(ApiResponseModel rsp, ApiException exception);
  }

  interface Presenter {
    void login(LoginRequestData data);

    void unregister(String deviceId);

    void register(String token, String deviceId);

    void loadClientTransporters();
  }

  /**
   * The presenter keeps one of these for the latest request and routes each response by it.
   */
  enum RequestType {
    login, gcm, unRegister,clientTransporter
  }
}
