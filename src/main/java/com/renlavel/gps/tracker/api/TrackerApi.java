/*
 * Declares the tracker server's endpoints for Retrofit. Each method fixes the HTTP verb, a path
 * relative to the base URL, and where each argument travels: JSON body, query parameter, form
 * field, request header or path segment. ApiClient.createService turns the interface into a
 * working implementation, and ApiRepository enqueues the calls it returns. Most answers are
 * decoded by the lenient Gson converter into ApiResponseModel, typed with its payload where one is
 * given; downloadReport instead yields the raw body.
 */
package com.renlavel.gps.tracker.api;

import com.renlavel.gps.tracker.model.AnnouncementAllocationDetailData;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.model.IntervalRequest;
import com.renlavel.gps.tracker.model.LockHistoryDTO;
import com.renlavel.gps.tracker.model.LoginData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.model.MyProfileData;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.model.SensorReportData;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface TrackerApi {

    /**
     * With no leading slash, the path is appended under the base URL's path. Because it contains
     * signin, ApiClient sends it without an Authorization header.
     */
    @POST("v3/signin")
    Call<ApiResponseModel<LoginData>> signIn(@Body LoginRequestData request);

    @GET("rest/v3/client/transporter")
    Call<ApiResponseModel<List<ClientTransporterData>>> getClientTransporters();

    @POST("rest/v3/enquiry/save")
    Call<ApiResponseModel> saveEnquiry(@Body EnquiryData request);

    @POST("rest/v3/geofence/save")
    Call<ApiResponseModel<List<GeoDetailData>>> saveGeofence(@Body GeoDetailData request);

    /**
     * A POST with no body: all three values go in the query string, and Retrofit leaves out any
     * that are null.
     */
    @POST("rest/v1/vehicle/lock")
    Call<ApiResponseModel> lockVehicle(@Query("ouid") String ouid, @Query("medium") String medium, @Query("requestType") String requestType);

    @POST("rest/v1/report/status")
    Call<ApiResponseModel> requestReportStatus(@Body IntervalRequest request);

    @POST("rest/v1/vehicle/service")
    Call<ApiResponseModel> saveServiceAlert(@Body MaintenanceAlertData request);

    @POST("rest/v3/setting/update/myprofile")
    Call<ApiResponseModel> updateProfile(@Body MyProfileData detailData);

    /**
     * Both password values travel as form fields in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("rest/v1/change/password")
    Call<ApiResponseModel> changePassword(@Field("newPassword") String newPassword, @Field("confirmPassword") String confirmPassword);

    @POST("rest/v3/sensor/mode")
    Call<ApiResponseModel> setSensorMode(@Body SensorDTO data);

    @GET("rest/v1/subscription/check")
    Call<ApiResponseModel> checkSubscription();

    /**
     * Retrofit URL-encodes the path value, so a vehicleId of "AB 12" becomes the segment AB%2012.
     */
    @GET("rest/v1/transporter/vehicle/{vehicleId}")
    Call<ApiResponseModel<Map<String, String>>> getTransporterVehicle(@Path(value = "vehicleId") String vehicleId);

    @GET("rest/v1/report/status/email")
    Call<ApiResponseModel> emailReport(@Query("vehicleNumber") String vehicleNo, @Query("reportTypes") String reportTypes, @Query("dateRange") String dateRange, @Query("emailId") String email);

    /**
     * Values go as request headers rather than query parameters, and Retrofit drops a header whose
     * value is null.
     */
    @GET("rest/gcm/register")
    Call<ApiResponseModel> registerDevice(@Header("gcmKey") String gcmKey, @Header("deviceId") String deviceId, @Header("deviceType") String deviceType);

    @GET("rest/report/groupreport")
    Call<ApiResponseModel> getGroupReport(@Header("dateRange") String dateRange, @Header("vehicleId") String vehicleId);

    @GET("rest/v1/report/status/download")
    @Streaming
    Call<ResponseBody> downloadReport(@Query("vehicleNumber") String vehicleNumber, @Query("reportTypes") String reportTypes, @Query("dateRange") String dateRange);

    @GET("rest/v1/route/history")
    Call<ApiResponseModel> getRouteHistory(@Header("dateRange") String dateRange, @Header("vehicleNo") String vehicle);

    /**
     * A List query parameter is sent as one ouids entry per element, so an empty list sends none.
     */
    @GET("rest/v1/report/group/status")
    Call<ApiResponseModel> getGroupStatus(@Query("dateRange") String dateRange, @Query("ouids") List<String> vehicleList);

    @GET("rest/gcm/unregister")
    Call<ApiResponseModel> unregisterDevice(@Header("deviceId") String deviceId);

    @GET("rest/gcm/getnotifications")
    Call<ApiResponseModel> getNotifications(@Header("ouid") String vehicleId);

    /**
     * Here the vehicle list is a single prebuilt string sent under one vehicleList key.
     */
    @GET("rest/report/km/daywise")
    Call<ApiResponseModel> getKmDaywise(@Query("dateRange") String dateRange, @Query("vehicleList") String vehicleList);

    @GET("rest/v3/announcement/mobile/popup")
    Call<ApiResponseModel<List<AnnouncementAllocationDetailData>>> getAnnouncements();

    @GET("rest/v3/geofence/detail/list")
    Call<ApiResponseModel<List<GeoDetailData>>> getGeofenceList();

    @GET("rest/v1/vehicle/service/{vehicleId}")
    Call<ApiResponseModel> getServiceDetail(@Path(value = "vehicleId") String vehicleId);

    @GET("rest/v1/report/stoppage")
    Call<ApiResponseModel> getStoppageReport(@Query("dateRange") String dateRange, @Query("ouid") String vehicleId);

    @GET("rest/v3/setting/get/myprofile")
    Call<ApiResponseModel<MyProfileData>> getMyProfile();

    /**
     * The only DELETE endpoint; the service id fills the path segment.
     */
    @DELETE("rest/v1/vehicle/service/{serviceId}")
    Call<ApiResponseModel> deleteService(@Path(value = "serviceId") String serviceId);

    /**
     * The argument is sent under the ouids key, whatever the Java parameter name says.
     */
    @GET("rest/v3/lock/report/detail")
    Call<ApiResponseModel<List<LockHistoryDTO>>> getLockHistory(@Query("ouids") String vehicleNumber);

    @GET("rest/v3/sensor/report")
    Call<ApiResponseModel<List<SensorReportData>>> getSensorReport(@Query("ouids") String vehicleNumber, @Query("dateRange") String dateRange, @Query("type") String type);

}
