/*
 * Bridges the API layer and the screen: loadNotifications starts a request for a device id, and
 * onResponse passes the result and error unchanged to the listener.
 */
package com.renlavel.gps.tracker.notifications;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class NotificationsPresenter implements ApiCallback {
    public final NotificationCallbacks.ResultListener listener;
    public NotificationsPresenter(NotificationCallbacks.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiResponseModel apiResponseModel, ApiException e) {
        listener.onResult(apiResponseModel, e);
    }

    public void loadNotifications(String deviceId) {
        ApiRepository apiRepository = new ApiRepository();
        // The callback is registered on a fresh repository before the request is made, so the
        // response can reach onResponse.
        apiRepository.execute(this);
        apiRepository.getNotifications(deviceId);
    }

}
