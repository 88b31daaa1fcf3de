/*
 * Turns app requests into tracker-server calls and routes each outcome to one ApiCallback. Each
 * request method builds a Call from the shared static TrackerApi and enqueues it through
 * execute(Call). A 2xx answer delivers the body; a non-2xx answer goes through handleError and a
 * transport failure wraps the Throwable, both as an ApiException beside a null body. The listener
 * field is read when a response arrives, not when the call starts, so execute(ApiCallback) must
 * run before answers come back, and replacing it redirects calls already in flight.
 */
package com.renlavel.gps.tracker.api;

import android.text.TextUtils;
import android.util.Log;

import com.renlavel.gps.tracker.callback.ApiCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.exception.ErrorCode;
import com.renlavel.gps.tracker.model.APIErrorModel;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.model.IntervalRequest;
import com.renlavel.gps.tracker.model.LockData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.model.MyProfileData;
import com.renlavel.gps.tracker.model.PasswordData;
import com.renlavel.gps.tracker.model.ReportFilterObject;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.util.ApiErrorParser;
import com.renlavel.gps.tracker.util.DebugLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thin wrapper. Each public method builds a TrackerApi call and hands it to execute, which reports
 * through the single listener given to execute(ApiCallback).
 */
public class ApiRepository {

    /**
     * Set only by execute(ApiCallback). While it is null, every response, success or error, is
     * discarded without notice.
     */
    ApiCallback listener;

    /**
     * Created once when the class loads and shared by every instance; creating it also resets
     * ApiClient's static retrofit.
     */
    public static TrackerApi api = ApiClient.createService(TrackerApi.class);

    /**
     * Maps server error text to app error codes. "unauthorized" or "invalid_grant" is tested
     * before the broader "invalid", so "invalid_grant" becomes LOGIN_FAILED, never
     * INVALID_REFRESH_TOKEN. Any other error text forwards the parsed model with its code
     * unchanged. With no listener the error is dropped.
     */
    private <T extends ApiResponseModel> void handleError(Response<T> response, Call<T> call) {
        APIErrorModel apiErrorModel = ApiErrorParser.parseError(response);
        if (listener == null) {
            return;
        }
        // A null or empty error string skips the keyword matching, so the parsed model reaches the
        // listener with its own code.
        if (!TextUtils.isEmpty(apiErrorModel.getError())) {
            // These are case-sensitive substring checks: "access unauthorized" gives LOGIN_FAILED
            // and "invalid_token" gives INVALID_REFRESH_TOKEN, while "Invalid token" matches
            // neither and keeps its code.
            if (apiErrorModel.getError().contains("unauthorized") || apiErrorModel.getError().contains("invalid_grant")) {
                apiErrorModel.setCode(ErrorCode.LOGIN_FAILED.getCode());
                listener.onResponse(null, new ApiException(null, apiErrorModel));

            }
            else if (apiErrorModel.getError().contains("invalid")) {
                apiErrorModel.setCode(ErrorCode.INVALID_REFRESH_TOKEN.getCode());
                listener.onResponse(null, new ApiException(null, apiErrorModel));
            } else {
                listener.onResponse(null, new ApiException(null, apiErrorModel));
            }

        } else {
            listener.onResponse(null, new ApiException(null, apiErrorModel));
        }
    }

    public void checkSubscription() {
        execute(api.checkSubscription());
    }

    public <T extends ApiResponseModel> void execute(Call<T> call) {

        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                DebugLog.logInfo("kajsdlfj");
                // isSuccessful covers only 2xx codes. The body is passed on as converted and may
                // be null, for example on a 204 answer.
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onResponse(response.body(), null);
                    }
                } else {
                    handleError(response, call);
                }
            }

            // Reached on connection, timeout or conversion errors, when no HTTP answer could be
            // turned into a Response. The ApiException carries the cause and no error model.
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (listener != null) {
                    listener.onResponse(null, new ApiException(t, null));
                }
            }
        });
    }

    /**
     * Shares its name with the enqueueing overload but sends nothing. It only stores the listener
     * used by every later or still-pending response.
     */
    public void execute(ApiCallback listener) {
        this.listener = listener;
    }

    public void saveEnquiry(EnquiryData request) {
        execute(api.saveEnquiry(request));
    }

    public void saveGeofence(GeoDetailData request) {
        execute(api.saveGeofence(request));
    }

    public void requestReportStatus(IntervalRequest request) {
        execute(api.requestReportStatus(request));
    }

    public void lockVehicle(LockData request) {
        // Only the three LockData fields go out, as query parameters of a body-less POST.
        execute(api.lockVehicle(request.getOuid(), request.getMedium(), request.getRequestType()));
    }

    public void signIn(LoginRequestData request) {
        execute(api.signIn(request));
    }

    public void saveServiceAlert(MaintenanceAlertData request) {
        execute(api.saveServiceAlert(request));
    }

    public void updateProfile(MyProfileData detailData) {
        Log.d("detailData", detailData.toString());
        execute(api.updateProfile(detailData));
    }

    public void changePassword(PasswordData data) {
        execute(api.changePassword(data.getNewPassword(), data.getNewPassword()));
    }

    public void emailReport(ReportFilterObject request) {
        execute(api.emailReport(request.getVehicleNo(), request.getReportTypes(), request.getDateRange(), request.getEmail()));
    }

    public void setSensorMode(SensorDTO data) {
        execute(api.setSensorMode(data));
    }

    public void getTransporterVehicle(String vehicleId) {
        execute(api.getTransporterVehicle(vehicleId));
    }

    public void registerDevice(String gcmRegId, String deviceId) {
        // The device type is fixed to android, and all three values travel as request headers.
        execute(api.registerDevice(gcmRegId, deviceId, "android"));
    }

    public void getSensorReport(String ouids, String dateRange, String type) {
        execute(api.getSensorReport(ouids, dateRange, type));
    }

    public void downloadReport(String reportTypes, List<String> vehicleNo) {
        // The list is joined with commas into one header value, so ["A","B"] becomes "A,B" and an
        // empty list becomes an empty string.
        execute(api.getGroupReport(reportTypes, TextUtils.join(",", vehicleNo)));
    }

    public void getAnnouncements() {
        execute(api.getAnnouncements());
    }

    public void getNotifications(String ouid) {
        execute(api.getNotifications(ouid));
    }

    public void getRouteHistory(String dateRange, String vehicleNo) {
        execute(api.getRouteHistory(dateRange, vehicleNo));
    }

    public void getGroupStatus(String dateRange, List<String> vehicleList) {
        // Unlike downloadReport, the list is passed as is, and Retrofit repeats the query key for
        // each entry: ouids=A&ouids=B.
        execute(api.getGroupStatus(dateRange, vehicleList));
    }

    public void getClientTransporters() {
        execute(api.getClientTransporters());
    }

    public void unregisterDevice(String deviceId) {
        execute(api.unregisterDevice(deviceId));
    }

    public void getKmDaywise(String dateRange, String vehicleList) {
        execute(api.getKmDaywise(dateRange, vehicleList));
    }

    public void getGeofenceList() {
        execute(api.getGeofenceList());
    }

    public void getServiceDetail(String vehicleId) {
        execute(api.getServiceDetail(vehicleId));
    }

    public void getStoppageReport(String dateRange, String vehicleNumber) {
        execute(api.getStoppageReport(dateRange, vehicleNumber));
    }

    public void getMyProfile() {
        execute(api.getMyProfile());
    }

    public void deleteService(String serviceId) {
        execute(api.deleteService(serviceId));
    }

    public void getLockHistory(String vehicleNumber) {
        execute(api.getLockHistory(vehicleNumber));
    }
}
