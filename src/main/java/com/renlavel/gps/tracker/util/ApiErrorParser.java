package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.api.ApiClient;
import com.renlavel.gps.tracker.model.APIErrorModel;

import java.lang.annotation.Annotation;

public class ApiErrorParser {
    public static APIErrorModel parseError(c.l<?> response) {
        c.e converter =
                ApiClient.retrofit
                        .b(APIErrorModel.class, new Annotation[0]);

        APIErrorModel error;

        // Any exception while converting the error body yields a fresh, empty APIErrorModel
        // instead of propagating.
        try {
            error = (APIErrorModel) converter.a(response.c());
        } catch (Exception e) {
            return new APIErrorModel();
        }

        return error;
    }
}
