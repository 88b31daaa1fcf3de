package com.renlavel.gps.tracker.maintenance;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;

/**
 * Sends ApiCallback results to the contract method chosen by requestType. Each request overwrites
 * requestType, so a result is routed by whichever request was started last.
 */
public class MaintenanceAlertPresenter implements ApiCallback{


    public final MaintenanceAlertContract.MaintenanceResponseCallback callback;
    MaintenanceAlertContract.MaintenanceRequestType requestType;

     public MaintenanceAlertPresenter(MaintenanceAlertContract.MaintenanceResponseCallback callback){
         this.callback = callback;
    }


    @Override
    public void onResponse(ApiResponseModel response, ApiException validationException) {
        switch (requestType) {
            case list:
                callback.onListResponse(response, validationException);
                break;
            case save:
                callback.onSaveResponse(response, validationException);
                break;
            case delete:
                callback.onDeleteResponse(response, validationException);
                break;
        }
    }

    /**
     * Each request uses a new repository. This presenter is registered through execute before the
     * request is made.
     */
    public void saveAlert(MaintenanceAlertData alertData) {
        requestType = MaintenanceAlertContract.MaintenanceRequestType.save;
        ApiRepository repository = new ApiRepository();
        repository.execute(this);
        repository.saveServiceAlert(alertData);
    }

    public void fetchAlerts(String vehicleId) {
        requestType = MaintenanceAlertContract.MaintenanceRequestType.list;
        ApiRepository repository = new ApiRepository();
        repository.execute(this);
        repository.getServiceDetail(vehicleId);
    }

    public void deleteAlert(String id) {
        requestType = MaintenanceAlertContract.MaintenanceRequestType.delete;
        ApiRepository repository = new ApiRepository();
        repository.execute(this);
        repository.deleteService(id);
    }


}
