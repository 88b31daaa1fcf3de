package com.renlavel.gps.tracker.report;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.IntervalRequest;
import com.renlavel.gps.tracker.model.ReportFilterObject;

/**
 * Sends report and email requests and routes the one API callback to the matching handler.
 */
public class ReportPresenter implements ApiCallback {

    public final ReportCallbacks.ReportCallback callback;

    /**
     * Set by each request's callback just before its response is routed, so a response is routed as
     * its own request's, whatever was sent after it.
     */
    private boolean filterRequest = false;

    public ReportPresenter(ReportCallbacks.ReportCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponseModel response, ApiException ex) {

        if (filterRequest) {

            callback.onEmailResponse(response, ex);

        } else {

            callback.onReportResponse(response, ex);
        }
    }

    private ApiCallback routedAs(final boolean emailRequest) {
        return new ApiCallback() {
            @Override
            public void onResponse(ApiResponseModel response, ApiException ex) {
                filterRequest = emailRequest;
                ReportPresenter.this.onResponse(response, ex);
            }
        };
    }

    public void requestInterval(IntervalRequest intervalRequest){

        // A new repository per request. The callback is registered before the request is issued,
        // so the response has a receiver that routes it as this request's.
        ApiRepository repository = new ApiRepository();
        repository.execute(routedAs(false));
        repository.requestReportStatus(intervalRequest);
    }

    public void requestFilteredReport(ReportFilterObject reportFilterObject){

        ApiRepository repository = new ApiRepository();
        repository.execute(routedAs(true));
        repository.emailReport(reportFilterObject);
    }
}
