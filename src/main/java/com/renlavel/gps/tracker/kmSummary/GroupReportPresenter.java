/*
 * Starts the group status request and relays its outcome: loadGroupReport builds a new repository
 * for each call and passes this presenter to it before the request is made, and onResponse
 * forwards the data and error pair unchanged to the view callback.
 */
package com.renlavel.gps.tracker.kmSummary;

import com.renlavel.gps.tracker.api.ApiRepository;
import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;

import java.util.List;

public class GroupReportPresenter implements ApiCallback {
    public final GroupReportContract.GroupReportCallback callback;

    public GroupReportPresenter(GroupReportContract.GroupReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponseModel data, ApiException error) {
        callback.onReport(data, error);
    }

    public void loadGroupReport(String dateRange, List filterOuids) {
        ApiRepository repo = new ApiRepository();
        repo.execute(this);
        repo.getGroupStatus(dateRange, filterOuids);
    }
}
