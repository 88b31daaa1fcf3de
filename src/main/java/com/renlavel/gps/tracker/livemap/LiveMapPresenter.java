/*
 * Fetches the transporter's vehicle list through ApiRepository and passes each result, response or
 * error, straight to the view callback.
 */
package com.renlavel.gps.tracker.livemap;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.vehicleList.VehicleListCallbacks;

public class LiveMapPresenter implements ApiCallback {

    public final VehicleListCallbacks.ResponseCallback view;


    public LiveMapPresenter(VehicleListCallbacks.ResponseCallback view) {
        this.view = view;
    }

    @Override
    public void onResponse(ApiResponseModel apiResponseModel, ApiException error) {
        view.onResponse(apiResponseModel, error);
    }

    /**
     * Each request builds its own repository and registers this presenter as its callback before
     * the call; loadVehicles is the same request with an empty search text.
     */
    public void loadVehicles() {
        ApiRepository repository = new ApiRepository();
        repository.execute(this);
        repository.getTransporterVehicle("");
    }

    public void searchVehicles(String text) {
        ApiRepository repository = new ApiRepository();
        repository.execute(this);
        repository.getTransporterVehicle(text);
    }
}
