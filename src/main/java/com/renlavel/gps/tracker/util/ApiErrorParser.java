/*
 * Turns the error body of a failed Retrofit response into an APIErrorModel, using the converter
 * registered on ApiClient.retrofit; if conversion throws for any reason, a new default
 * APIErrorModel is returned instead of the exception propagating.
 */
package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.api.ApiClient;
import com.renlavel.gps.tracker.model.APIErrorModel;

import java.lang.annotation.Annotation;

public class ApiErrorParser {
    public static APIErrorModel parseError(retrofit2.Response<?> response) {
        retrofit2.Converter<okhttp3.ResponseBody, APIErrorModel> converter =
                ApiClient.retrofit
                        .responseBodyConverter(APIErrorModel.class, new Annotation[0]);

        APIErrorModel error;

        try {
            error = converter.convert(response.errorBody());
        } catch (Exception e) {
            return new APIErrorModel();
        }

        return error;
    }
}
