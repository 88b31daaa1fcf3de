/*
 * Holds the envelope of a server JSON reply as Gson fills it: status, a numeric code, a message, a
 * generic data payload, and endpoint-specific fields for vehicle lists, coordinates, tokens,
 * report tables, notifications, subscriptions and dashboard figures. A field whose key is missing
 * from a reply stays null, or 0 for code, so callers read the getter that matches the endpoint
 * they called. Annotated fields take their JSON key from @SerializedName, and the rest match by
 * field name. The nested RenlavelUserDTO carries a user profile with authorities and a role name.
 */
package com.renlavel.gps.tracker.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * T is the type Gson builds for the data key, as set by the caller's type token; with a raw
 * ApiResponseModel, Gson falls back to its generic maps and lists for that key.
 */
public class ApiResponseModel<T> {

    String status;
    /**
     * Primitive int, so an absent code reads as 0 rather than null, and a caller cannot tell a
     * missing code from a zero.
     */
    int code;
    String message;
    public T data;
    /**
     * The server sends this list under serviceAlertResponseDTOList, so the Java field can be
     * renamed freely, but changing the annotation string breaks the mapping.
     */
    @SerializedName("serviceAlertResponseDTOList")
    ArrayList<MaintenanceAlertData> maintenanceAlertDataArrayList;
    ArrayList<VehicleData> vehicleDataList;
    ArrayList<VehicleCoordinate> coordinates;
    /**
     * Maps the snake-case token keys onto camel-case fields; both tokens are stored as plain
     * strings exactly as received.
     */
    @SerializedName("access_token")
    String accessToken;
    @SerializedName("refresh_token")
    String refreshToken;
    /**
     * Declared as LinkedHashMap so that Gson keeps the JSON object's key order, and iterating the
     * map visits keys in the order the server sent them.
     */
    LinkedHashMap<String, ArrayList<DayWiseKm>> kmDetailReport;
    ArrayList<StoppageSummaryDTO> stoppageModels;
    ArrayList<GroupSummaryKM> groupReportData;
    ArrayList<RoutePerDate> routeDataList;
    RenlavelUserDTO renlavelUserDTO;
    ArrayList<NotificationResponse> notifications;
    ArrayList<SubscriptionDataModels> subscriptionDataModels;
    ArrayList<ReportData> statusReportList;
    ArrayList<TravelSummaryDTO> statusGroupReportResponseModels;
    TotalSummeryDashboard dashboardData;
    ArrayList<GraphDataDashboard> graphDataList;

    public String getAccessToken() {
        return accessToken;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<VehicleCoordinate> getCoordinates() {
        return coordinates;
    }

    public TotalSummeryDashboard getDashboardData() {
        return dashboardData;
    }

    public T getData() {
        return data;
    }

    public ArrayList<GraphDataDashboard> getGraphDataList() {
        return graphDataList;
    }

    public ArrayList<GroupSummaryKM> getGroupReportData() {
        return groupReportData;
    }

    /**
     * Returns the LinkedHashMap through its HashMap supertype, so iteration still follows
     * insertion order even though the signature only promises a HashMap; the setter still requires
     * a LinkedHashMap.
     */
    public HashMap<String, ArrayList<DayWiseKm>> getKmDetailReport() {
        return kmDetailReport;
    }

    public ArrayList<MaintenanceAlertData> getMaintenanceAlertDataArrayList() {
        return maintenanceAlertDataArrayList;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The getter and setter are named NotificationsData, while the field and its JSON key are
     * notifications; Gson looks only at the field.
     */
    public ArrayList<NotificationResponse> getNotificationsData() {
        return notifications;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public ArrayList<RoutePerDate> getRouteDataList() {
        return routeDataList;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<TravelSummaryDTO> getStatusGroupReportResponseModels() {
        return statusGroupReportResponseModels;
    }

    public ArrayList<ReportData> getStatusReportList() {
        return statusReportList;
    }

    public ArrayList<StoppageSummaryDTO> getStoppageModels() {
        return stoppageModels;
    }

    public ArrayList<SubscriptionDataModels> getSubscriptionDataModels() {
        return subscriptionDataModels;
    }

    public RenlavelUserDTO getRenlavelUserDTO() {
        return renlavelUserDTO;
    }

    public ArrayList<VehicleData> getVehicleDataList() {
        return vehicleDataList;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCoordinates(ArrayList<VehicleCoordinate> coordinates) {
        this.coordinates = coordinates;
    }

    public void setDashboardData(TotalSummeryDashboard dashboardData) {
        this.dashboardData = dashboardData;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setGraphDataList(ArrayList<GraphDataDashboard> graphDataList) {
        this.graphDataList = graphDataList;
    }

    public void setGroupReportData(ArrayList<GroupSummaryKM> groupReportData) {
        this.groupReportData = groupReportData;
    }

    public void setKmDetailReport(LinkedHashMap<String, ArrayList<DayWiseKm>> kmDetailReport) {
        this.kmDetailReport = kmDetailReport;
    }

    public void setMaintenanceAlertDataArrayList(ArrayList<MaintenanceAlertData> maintenanceAlertDataArrayList) {
        this.maintenanceAlertDataArrayList = maintenanceAlertDataArrayList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationsData(ArrayList<NotificationResponse> notifications) {
        this.notifications = notifications;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRouteDataList(ArrayList<RoutePerDate> routeDataList) {
        this.routeDataList = routeDataList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusGroupReportResponseModels(ArrayList<TravelSummaryDTO> statusGroupReportResponseModels) {
        this.statusGroupReportResponseModels = statusGroupReportResponseModels;
    }

    public void setStatusReportList(ArrayList<ReportData> statusReportList) {
        this.statusReportList = statusReportList;
    }

    public void setStoppageModels(ArrayList<StoppageSummaryDTO> stoppageModels) {
        this.stoppageModels = stoppageModels;
    }

    public void setSubscriptionDataModels(ArrayList<SubscriptionDataModels> subscriptionDataModels) {
        this.subscriptionDataModels = subscriptionDataModels;
    }

    public void setRenlavelUserDTO(RenlavelUserDTO renlavelUserDTO) {
        this.renlavelUserDTO = renlavelUserDTO;
    }

    public void setVehicleDataList(ArrayList<VehicleData> vehicleDataList) {
        this.vehicleDataList = vehicleDataList;
    }

    /**
     * Prints only status, code, message, the vehicle list and the coordinates, so the data
     * payload, tokens and report fields stay out of log output.
     */
    @Override
    public String toString() {
        return "ApiResponseModel{" +
                "status='" + status + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", vehicleDataList=" + vehicleDataList +
                ", coordinates=" + coordinates +
                '}';
    }

    /**
     * Being a static nested class, it can be built by Gson without an outer ApiResponseModel
     * instance. The flags are Boolean wrappers, so an absent changePassword or lockEnable is null,
     * and unboxing it into a boolean throws NullPointerException.
     */
    public static class RenlavelUserDTO {
        /**
         * Authority strings as sent; the setter stores the list by reference without copying it.
         */
        List<String> authorities;
        Boolean changePassword;
        String companyName;
        String email;
        String imgUrl;
        Boolean lockEnable;
        String name;
        String phoneNo;
        String roleName;
        String username;

        public List<String> getAuthorities() {
            return authorities;
        }

        public Boolean getChangePassword() {
            return changePassword;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getEmail() {
            return email;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Boolean getLockEnable() {
            return lockEnable;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getUsername() {
            return username;
        }

        public void setAuthorities(List<String> authorities) {
            this.authorities = authorities;
        }

        public void setChangePassword(Boolean changePassword) {
            this.changePassword = changePassword;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLockEnable(Boolean lockEnable) {
            this.lockEnable = lockEnable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
