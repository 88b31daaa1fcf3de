/*
 * RequestType tells LockPresenter which callback should get a reply. ResponseListener has one
 * method for single lock replies and one for lock-history lists.
 */
package com.renlavel.gps.tracker.lock;

import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.LockHistoryDTO;

import java.util.List;

public class LockContract {

    enum RequestType {lock, history}

    public interface ResponseListener {
        void onResponse(ApiResponseModel response, ApiException error);

        void onListResponse(ApiResponseModel<List<LockHistoryDTO>> response, ApiException error);
    }
}
