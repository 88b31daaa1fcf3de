/*
 * Each fetch uses one ApiRepository request, and this presenter is its callback, so every
 * vehicle-list reply reaches the ResponseListener given at construction. fetchVehicles and
 * refreshVehicles create a fresh repository, register this presenter with execute, and then ask
 * for the transporter's vehicles. The static loading flag changes only through the static
 * onLoadStarted and onLoadFinished, so callers must pair them or the flag stays true.
 */
package com.renlavel.gps.tracker.home;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.response.ResponseCallbacks;

/**
 * Loads the transporter's vehicles for the vehicle list and forwards each API result, with its
 * error, unchanged to the listener.
 */
public class VehiclePresenter implements ApiCallback {

    /**
     * True from onLoadStarted until onLoadFinished. It is static, as the list's loading state is
     * shared by the screens that show it.
     */
    static boolean loading;

    public final ResponseCallbacks.ResponseListener listener;


    public VehiclePresenter(ResponseCallbacks.ResponseListener listener) {
        this.listener = listener;
    }

    public static void onLoadStarted() {
        loading = true;
    }

    public static void onLoadFinished() {
        loading = false;
    }

    @Override
    public void onResponse(ApiResponseModel apiResponseModel, ApiException error) {
        // Both arguments pass through as they are, so the listener decides between the model and
        // the error.
        listener.onResponse(apiResponseModel, error);
    }

    public void fetchVehicles() {
        // A new repository is created for each request, with this presenter as its callback. The
        // empty vehicle id asks for every vehicle.
        ApiRepository repository = new ApiRepository();
        repository.execute(this);
        repository.getTransporterVehicle("");
    }

    /**
     * Pull-to-refresh: the same request as fetchVehicles.
     */
    public void refreshVehicles() {
        fetchVehicles();
    }
}
