package com.renlavel.gps.tracker.maintenance;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;

/**
 * Sends ApiCallback results to the contract method chosen by requestType. Each request's callback
 * sets that request's type just before its result is routed, so a later request does not reroute it.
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

    private ApiCallback routedAs(final MaintenanceAlertContract.MaintenanceRequestType type) {
        return new ApiCallback() {
            @Override
            public void onResponse(ApiResponseModel response, ApiException validationException) {
                requestType = type;
                MaintenanceAlertPresenter.this.onResponse(response, validationException);
            }
        };
    }

    /**
     * Each request uses a new repository. A callback that routes by this request's type is
     * registered through execute before the request is made.
     */
    public void saveAlert(MaintenanceAlertData alertData) {
        ApiRepository repository = new ApiRepository();
        repository.execute(routedAs(MaintenanceAlertContract.MaintenanceRequestType.save));
        repository.saveServiceAlert(alertData);
    }

    public void fetchAlerts(String vehicleId) {
        ApiRepository repository = new ApiRepository();
        repository.execute(routedAs(MaintenanceAlertContract.MaintenanceRequestType.list));
        repository.getServiceDetail(vehicleId);
    }

    public void deleteAlert(String id) {
        ApiRepository repository = new ApiRepository();
        repository.execute(routedAs(MaintenanceAlertContract.MaintenanceRequestType.delete));
        repository.deleteService(id);
    }


}
