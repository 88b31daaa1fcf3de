/*
 * Groups the callbacks a vehicle-list screen receives: the vehicles when a session starts, and the
 * outcome of a command, delivered as a response model together with an ApiException.
 */
package com.renlavel.gps.tracker.vehicleList;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.VehicleData;

import java.util.List;

public interface VehicleListNavigation {

    interface NavigationListener {
        /**
         * Gets the first vehicle list of a session.
         */
        void onInitialVehicleList(List<VehicleData> vehicleDataList);

        /**
         * Gets the reply to a command sent for a vehicle of the list.
         */
        void onCommandResponse(ApiResponseModel responseModel, ApiException error);
    }
}
