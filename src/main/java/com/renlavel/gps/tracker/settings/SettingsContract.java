/*
 * Callbacks the settings presenter calls on its view when a register, unregister or
 * password-change request returns; a null exception means success.
 */
package com.renlavel.gps.tracker.settings;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class SettingsContract {
    interface SettingsView {
        void onRegisterResponse(ApiResponseModel apiResponse, ApiException exception);
        void onUnregisterResponse(ApiResponseModel apiResponse, ApiException exception);

        void onPasswordChanged(ApiResponseModel response, ApiException exception);
    }
}
