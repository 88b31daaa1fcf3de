/*
 * Thin aliases over LiveMapPresenter: fetchVehicles calls loadVehicles and fetchVehicle passes its
 * id to searchVehicles. Results reach the view given to the constructor.
 */
package com.renlavel.gps.tracker.livemap;

import com.renlavel.gps.tracker.vehicleList.VehicleListCallbacks;

/**
 * Fetches the vehicles for the map screens: all of them, or the one whose id is given. Each result
 * goes to the screen's onResponse, as LiveMapPresenter delivers it.
 */
public class LiveMapHelper extends LiveMapPresenter {

    public LiveMapHelper(VehicleListCallbacks.ResponseCallback view) {
        super(view);
    }

    public void fetchVehicles() {
        loadVehicles();
    }

    public void fetchVehicle(String vehicleId) {
        searchVehicles(vehicleId);
    }
}
