/*
 * Declares the three kinds of request the presenter tracks, and the callback through which the
 * presenter delivers each kind's result along with any ApiException.
 */
package com.renlavel.gps.tracker.maintenance;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

public class MaintenanceAlertContract {

    enum MaintenanceRequestType {
        list,
        save,
        delete;
    }

    /**
     * Implementers treat a null exception as success.
     */
    interface MaintenanceResponseCallback {
        void onListResponse(ApiResponseModel response, ApiException
                validationException);
        void onSaveResponse(ApiResponseModel response, ApiException
                validationException);
        void onDeleteResponse(ApiResponseModel response, ApiException
                validationException);

    }


}
