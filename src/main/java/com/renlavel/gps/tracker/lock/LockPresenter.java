/*
 * Sends lock commands and history fetches, each through a new ApiRepository with this presenter
 * registered as its callback. requestType records which kind of call was made last, and onResponse
 * uses it to choose the listener's single or list callback. Make one request at a time per
 * presenter, because every reply is routed by the type of the latest call.
 */
package com.renlavel.gps.tracker.lock;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LockData;

public class LockPresenter implements ApiCallback {
    private LockContract.RequestType requestType;
    private LockContract.ResponseListener listener;

    public LockPresenter(LockContract.ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiResponseModel response, ApiException error) {
        switch (requestType) {
            case lock:
                listener.onResponse(response, error);
                break;
            case history:
                // The reply is passed on unchanged; the listener treats its data as a list of
                // history entries.
                listener.onListResponse(response, error);
                break;
        }
    }

    public void sendLockRequest(LockData postData) {
        requestType = LockContract.RequestType.lock;
        ApiRepository repository = new ApiRepository();
        // The callback is registered before the request starts, so the reply has somewhere to go.
        repository.execute(this);
        repository.lockVehicle(postData);
    }

    public void fetchHistory(String ouid) {
        requestType = LockContract.RequestType.history;
        ApiRepository repository = new ApiRepository();
        repository.execute(this);
        repository.getLockHistory(ouid);
    }
}
