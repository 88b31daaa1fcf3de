/*
 * Runs the subscription check through a new ApiRepository and passes each result it receives in
 * onResponse straight to the callback given at construction.
 */
package com.renlavel.gps.tracker.subscription;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.api.ApiRepository;

public class SubscriptionPresenter implements ApiCallback {

    public final SubscriptionContract.SubscriptionCallback callback;

    public SubscriptionPresenter(SubscriptionContract.SubscriptionCallback callback) {
        this.callback = callback;
    }

    public void requestSubscription() {
        ApiRepository apiRepository = new ApiRepository();
        // The presenter is handed to execute before checkSubscription, the same order used for the
        // stoppage report request.
        apiRepository.execute(this);
        apiRepository.checkSubscription();
    }

    @Override
    public void onResponse(ApiResponseModel apiResponseModel, ApiException apiException) {
        callback.onResponse(apiResponseModel, apiException);
    }
}
