/*
 * Holds one tracked vehicle's latest reported data and turns it into what map and list screens
 * show. As a ClusterItem it gives the cluster manager a position from lat and lng, and it carries
 * a prebuilt marker icon that VehicleDataCluster applies. The state string is matched to a
 * VehicleStatus to choose sort order, dot colors and marker drawables. The nested
 * TerminalPacketMeta supplies battery, GSM and satellite readings for the status icons, with fixed
 * results for COBAN devices or when no packet data is attached. A missing address can be fetched
 * by reverse geocoding and is then kept on the object.
 */
package com.renlavel.gps.tracker.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.renlavel.gps.tracker.api.ReverseGeocodeClient;
import com.renlavel.gps.tracker.callback.AddressCallback;
import com.renlavel.gps.tracker.callback.ErrorCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.enums.VehicleType;

import java.util.Comparator;

public class VehicleData implements ClusterItem {
    
    
    /**
     * Sorts by VehicleStatus declaration order, then by vehicle number ignoring case. Reordering
     * the enum constants reorders every list sorted with this. For example, statuses with ordinals
     * 0 and 2 compare as -2, so the first sorts ahead. A state that maps to no status sorts last.
     */
    public static final Comparator<VehicleData> StateComparator = new Comparator<VehicleData>() {
        @Override
        public int compare(VehicleData o1, VehicleData o2) {
            VehicleStatus status1 = VehicleStatus.getByUiValue(o1.getState());
            VehicleStatus status2 = VehicleStatus.getByUiValue(o2.getState());
            // An unmatched state counts as values().length, one past the highest ordinal. Both
            // operands lie in 0 to values().length, so the subtraction cannot overflow; an
            // unmatched state against ordinal 2 gives values().length - 2, a positive result.
            int stateComparison = (status1 == null ? VehicleStatus.values().length : status1.ordinal())
                    - (status2 == null ? VehicleStatus.values().length : status2.ordinal());
            return stateComparison == 0 ? o1.getVehicleNo().compareToIgnoreCase(o2.getVehicleNo()) : stateComparison;
        }
    };
    /**
     * Marker image set by the caller; VehicleDataCluster reads it each time this item's marker is
     * built.
     */
    private BitmapDescriptor icon;
    /**
     * Raised while a reverse-geocode request from getAddressFromAPI is outstanding, so rebinding
     * the same record does not start a second request; every response path lowers it again.
     */
    public Boolean isGettingAddress = false;
    
    String vehicleNo;
    String iemi;
    String deviceType;
    String alias;
    String simNo;
    int todayKm;
    String company;
    String devicePassword;
    String transporterUsername;
    String vehicleId;
    long odometer;
    /**
     * UI value of the vehicle status; VehicleStatus.getByUiValue maps it for sorting, colors and
     * icons, and gives null for a string that matches no constant.
     */
    String state;
    String elapsedTime;
    String driverName;
    String driverPhoneNo;
    String vehicleType;
    /**
     * Lazily filled caches: once non-null they are not recomputed when vehicleType or state change
     * later.
     */
    VehicleType vehicleTypeEnum;
    VehicleStatus vehicleStatusEnum;
    Integer speed;
    /**
     * Boxed coordinates that getPosition unboxes, so both must be set (longitude through setLon)
     * before the cluster manager asks for a position.
     */
    Double lat;
    Double lng;
    Integer direction;
    String poi;
    String lastUpdated;
    String since;
    String todayDu;
    String address;
    boolean ignition;
    
    String distanceFromLastStop;
    String durationFromLastStop;
    String stoppageHaltTime;
    
    
    boolean acCompatible;
    boolean ac;
    boolean lock;
    boolean lockEnable;
    boolean lockFromApi;
    
    
    public TerminalPacketMeta getTerminalPacketMeta() {
        return terminalPacketMeta;
    }
    
    public void setTerminalPacketMeta(TerminalPacketMeta terminalPacketMeta) {
        this.terminalPacketMeta = terminalPacketMeta;
    }
    
    /**
     * Latest device telemetry; null means no packet data, which the battery, GSM and satellite
     * methods treat as their own default case.
     */
    TerminalPacketMeta terminalPacketMeta;
    
    
    /**
     * Called only when the cache is empty; an unmatched state stores null again, so for such
     * records the lookup is repeated on every getVehicleStatusEnum call.
     */
    private VehicleStatus setVehicleStatusEnum() {
        vehicleStatusEnum = VehicleStatus.getByUiValue(getState());
        return vehicleStatusEnum;
    }
    
    private VehicleType setVehicleTypeEnum() {
        // An empty type string falls back to Truck instead of going through getBytype.
        if (getVehicleType().isEmpty()) {
            vehicleTypeEnum = VehicleType.Truck;
        } else {
            vehicleTypeEnum = VehicleType.getBytype(getVehicleType());
        }
        return vehicleTypeEnum;
        
    }
    
    /**
     * Records are equal when their vehicle numbers match ignoring case; no other field is
     * compared. Null or any other type is unequal. hashCode stays Object's: each record fetched
     * anew is a new item to the cluster renderer, which draws it again after GoogleMap.clear().
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VehicleData)) return false;
        VehicleData p1 = (VehicleData) o;
        return vehicleNo.equalsIgnoreCase(p1.vehicleNo);
    }
    
    
    public String getCompany() {
        return company;
    }
    
    public String getVehicleId() {
        return vehicleId;
    }
    
    public long getOdometer() {
        return odometer;
    }
    
    
    public String getElapsedTime() {
        return elapsedTime;
    }
    
    public String getDriverName() {
        return driverName;
    }
    
    public String getDriverPhoneNo() {
        return driverPhoneNo;
    }
    
    
    public String getVehicleType() {
        return vehicleType;
    }
    
    public VehicleType getVehicleTypeEnum() {
        // Computed on the first call and reused afterwards, so a later setVehicleType does not
        // change the result.
        return vehicleTypeEnum == null ? setVehicleTypeEnum() : vehicleTypeEnum;
    }
    
    public VehicleStatus getVehicleStatusEnum() {
        return vehicleStatusEnum == null ? setVehicleStatusEnum() : vehicleStatusEnum;
    }
    
    
    public String getDurationFromLastStop() {
        return durationFromLastStop;
    }
    
    
    public String getTransporterUsername() {
        return transporterUsername;
    }
    
    
    public String getDistanceFromLastStop() {
        return distanceFromLastStop;
    }
    
    public void setDistanceFromLastStop(String distanceFromLastStop) {
        this.distanceFromLastStop = distanceFromLastStop;
    }
    
    public void setDurationFromLastStop(String durationFromLastStop) {
        this.durationFromLastStop = durationFromLastStop;
    }
    
    public String getStoppageHaltTime() {
        return stoppageHaltTime;
    }
    
    public void setStoppageHaltTime(String stoppageHaltTime) {
        this.stoppageHaltTime = stoppageHaltTime;
    }
    
    public int getStatusColor(Context context) {
        // Yellow stays for a state that matches no status; a matched status without its own case
        // gets green from the default branch.
        int statusColor = context.getResources().getColor(R.color.n_yellow_dot);
        VehicleStatus status = VehicleStatus.getByUiValue(getState());
        if (status != null) {
            switch (status) {
                case RUNNING:
                    statusColor = context.getResources().getColor(R.color.n_green_dot);
                    break;
                case STOPPED:
                    statusColor = context.getResources().getColor(R.color.n_red_dot);
                    break;
                case IDLE:
                    statusColor = context.getResources().getColor(R.color.n_yellow_dot);
                    break;
                case UNREACHABLE:
                    statusColor = context.getResources().getColor(R.color.n_blue_dot);
                    break;
                case OVERSPEED:
                    statusColor = context.getResources().getColor(R.color.n_orange_dot);
                    break;
                case NEW:
                    statusColor = context.getResources().getColor(R.color.n_grey_dot);
                    break;
                default:
                    statusColor = context.getResources().getColor(R.color.n_green_dot);
                    break;
            }
        }
        return statusColor;
    }
    
    public int getStatusIcon() {
        // Gray remains both for an unmatched state and for matched statuses without a case here,
        // such as STOPPED, UNREACHABLE and NEW.
        int statusIcon = R.drawable.live_map_gray;
        VehicleStatus status = VehicleStatus.getByUiValue(getState());
        if (status != null) {
            
            switch (status) {
                case RUNNING:
                    statusIcon = R.drawable.live_map_green;
                    break;
                case IDLE:
                    statusIcon = R.drawable.live_map_yellow;
                    break;
                case OVERSPEED:
                    statusIcon = R.drawable.live_map_red;
                    break;
                case STARTED:
                    statusIcon = R.drawable.live_map_green;
                    break;
                case AC_ON:
                    statusIcon = R.drawable.live_map_green;
                    break;
                case AC_OFF:
                    statusIcon = R.drawable.live_map_green;
                    break;
                
            }
        }
        return statusIcon;
    }
    
    // ----------------------- SETTERS ---------------------------
    
    
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
    
    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
    
    public void setCompany(String company) {
        this.company = company;
    }
    
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setIemi(String iemi) {
        this.iemi = iemi;
    }

    public void setOdometer(long odometer) {
        this.odometer = odometer;
    }
    
   
    
    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
    
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
    
    public void setDriverPhoneNo(String driverPhoneNo) {
        this.driverPhoneNo = driverPhoneNo;
    }
    
    
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
    
    
    public void setTransporterUsername(String transporterUsername) {
        this.transporterUsername = transporterUsername;
    }
    
    
    public void setSpeed(Integer speed) {
        this.speed = speed;
    }
    
    public void setLon(Double lon) {
        // Longitude goes into lng, the field that getLng and getPosition read.
        lng = lon;
    }
    
    public void setLat(Double lat) {
        this.lat = lat;
    }
    
    public int getTodayKm() {
        return todayKm;
    }
    
    public void setTodayKm(int todayKm) {
        this.todayKm = todayKm;
    }
    
    public BitmapDescriptor getIcon() {
        return icon;
    }
    
    @Override
    public LatLng getPosition() {
        // A new LatLng is built from the current fields on each call, so later setLat and setLon
        // calls show up the next time the position is read.
        return new LatLng(getLat(),getLng());
    }
    
    /**
     * Title and snippet are both null, so the item supplies no marker text of its own.
     */
    @Override
    public String getTitle() {
        return null;
    }
    
    @Override
    public String getSnippet() {
        return null;
    }
    
    
    
    public int getBatteryIcon() {
        // btry3 is what COBAN devices get, and it also remains when a connected battery reports a
        // level outside 0 to 5. Without packet data the result is btry2; for example, a connected
        // level of 4 gives btry2 and a level of 7 gives btry3.
        int batteryIcon = R.drawable.btry3;
        if (DeviceTypes.getByUiValue(getDeviceType()).equals(DeviceTypes.COBAN)) {
            return batteryIcon;
        } else if (getTerminalPacketMeta() != null) {
            if (terminalPacketMeta.isBatteryConnected()) {
                switch (terminalPacketMeta.getBattery()) {
                    case 0:
                        batteryIcon = R.drawable.btry0;
                        break;
                    case 1:
                        batteryIcon = R.drawable.btry1;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        batteryIcon = R.drawable.btry2;
                        break;
                }
            } else batteryIcon = R.drawable.btry_disconnected;
        } else batteryIcon = R.drawable.btry2;
        
        return batteryIcon;
    }
    
    public int getGSMSignalIcon() {
        // COBAN devices keep network4 and records without packet data get network2; with packet
        // data, levels 1 to 4 pick the matching icon and any other value, such as 0 or 5, falls to
        // network1.
        int gsmSignalIcon = R.drawable.network4;
        if (DeviceTypes.getByUiValue(getDeviceType()).equals(DeviceTypes.COBAN)) {
            return gsmSignalIcon;
        } else if (getTerminalPacketMeta() != null) {
            switch (terminalPacketMeta.getGsmSignals()) {
                case 1:
                    gsmSignalIcon = R.drawable.network1;
                    break;
                case 2:
                    gsmSignalIcon = R.drawable.network2;
                    break;
                case 3:
                    gsmSignalIcon = R.drawable.network3;
                    break;
                case 4:
                    gsmSignalIcon = R.drawable.network4;
                    break;
                default:
                    gsmSignalIcon = R.drawable.network1;
                    
            }
            
            
        } else gsmSignalIcon = R.drawable.network2;
        return gsmSignalIcon;
    }
    
    public String getDeviceType() {
        return deviceType;
    }
    
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    
    public String getSateliteText() {
        String sateliteText;
        if (DeviceTypes.getByUiValue(getDeviceType()).equals(DeviceTypes.COBAN)) {
            // COBAN devices and records without packet data both report the fixed text 20;
            // otherwise the packet's satellite count becomes text, so 9 gives "9".
            return 20 + "";
        }
        TerminalPacketMeta terminalPacketMeta = getTerminalPacketMeta();
        if (terminalPacketMeta != null) {
            sateliteText = terminalPacketMeta.getSatelites() + "";
        } else {
            sateliteText = "20";
        }
        return sateliteText;
    }
    
    public int isUnreachable() {
        // Returns a View visibility constant instead of a boolean, so the result can be passed
        // straight to setVisibility.
        return getState().equals(VehicleStatus.UNREACHABLE.getUiValue()) ? View.VISIBLE : View.GONE;
    }
    
    public String getState() {
        return state;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
    
    public String getLastUpdated() {
        return lastUpdated;
    }
    
    public String getLastUpdatedWith2Lines() {
        // Every space, not only the first, becomes a line break.
        return lastUpdated.replace(" ", "\n");
    }
    
    public String getVehicleNo() {
        return vehicleNo;
    }
    
    public String getIemi() {
        return iemi;
    }
    
    public String getSinceText() {
        // Returns elapsedTime; the since field is read only by getSince.
        return getElapsedTime();
    }
    
    public String getAddress() {
        return address;
    }
    
    public void setAddress(String address) {
        this.address = address;
    }
    
    /**
     * Shows the stored address at once. If there is none, it shows Searching... and starts one
     * lookup for the current coordinates, writing the result into this record and the given
     * TextView. A call made while that lookup runs only sets the placeholder text.
     */
    public void getAddressFromAPI(TextView setAddressText, ErrorCallback errorListener) {
        if (this.getAddress() == null && !isGettingAddress) {
            setAddressText.setText("Searching...");
            // The flag is raised before the request, so a call made before the response arrives
            // takes the placeholder branch and does not start another lookup.
            this.isGettingAddress = true;
            ReverseGeocodeClient reverseGeocodeClient = new ReverseGeocodeClient();
            reverseGeocodeClient.lookupAddress(this.getLat(), this.getLng(), new AddressCallback() {
                @Override
                public void onApiResponse(AddressResponseModel response, ApiException exception) {
                    try {
                        if (response != null) {
                            final String apiAddress = response.getAddressFromResponse();
                            // Once stored, the address makes later calls skip the network and
                            // display it directly.
                            setAddress(apiAddress);
                            isGettingAddress = false;
                            setAddressText.setText(apiAddress);
                            
                        } else {
                            // A null response stores nothing and the TextView keeps Searching...,
                            // so the next call starts a new lookup.
                            isGettingAddress = false;
                        }
                    }catch (Exception e){
                        isGettingAddress = false;
                    }
                    finally {
                        // Runs after every response, successful or not, passing the ApiException,
                        // which may be null, and whatever address is stored at that moment.
                        if (errorListener!=null)
                        errorListener.onError(exception,address);
                    }
                }
            });
        } else if (this.getAddress() == null && isGettingAddress) {
            setAddressText.setText("Searching...");
        } else
            setAddressText.setText(this.getAddress());
    }
    
    public Integer getDirection() {
        return direction;
    }
    
    public void setDirection(Integer direction) {
        this.direction = direction;
    }
    
    public String getSince() {
        return since;
    }
    
    public void setSince(String since) {
        this.since = since;
    }
    
    public void setTodayDu(String todayDu) {
        this.todayDu = todayDu;
    }
    
    public String getTodayDu() {
        return todayDu;
    }
    
    public String getPoi() {
        return poi;
    }
    
    public void setPoi(String poi) {
        this.poi = poi;
    }
    
    public boolean isIgnition() {
        return ignition;
    }
    
    public void setIgnition(boolean ignition) {
        this.ignition = ignition;
    }
    
    public String getSimNo() {
        return simNo;
    }
    
    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }
    
    public void setAlias(String alias) {
        this.alias = alias;
    }
    
    public String getAlias() {
        return alias;
    }
    
    public Integer getSpeed() {
        return speed;
    }
    
    public Double getLat() {
        return lat;
    }
    
    public Double getLng() {
        return lng;
    }
    
    public void setLock(boolean lock) {
        this.lock = lock;
    }
    
    public void setLockEnable(boolean lockEnable) {
        this.lockEnable = lockEnable;
    }
    
    public void setAc(boolean ac) {
        this.ac = ac;
    }
    
    public boolean isLock() {
        return lock;
    }
    
    public boolean isLockEnable() {
        return lockEnable;
    }
    
    public boolean isAc() {
        return ac;
    }
    
    
    public void setAcCompatible(boolean acCompatible) {
        this.acCompatible = acCompatible;
    }
    
    public int getACDrawable() {
        // 0 stands for no drawable when the vehicle is not AC-compatible.
        return isAcCompatible() ? (isAc() ? R.drawable.ac_on : R.drawable.ac_off) : 0;
    }
    
    public boolean isAcCompatible() {
        return acCompatible;
    }
    
    
    public void setLockFromApi(boolean lock) {
        this.lockFromApi = lock;
    }
    
    public boolean isLockFromApi() {
        return lockFromApi;
    }
    
    /**
     * Device packet values that getBatteryIcon, getGSMSignalIcon and getSateliteText turn into
     * icons and text.
     */
    public static class TerminalPacketMeta {
        
        public Double[] getpLoc() {
            return pLoc;
        }
        
        public void setpLoc(Double[] pLoc) {
            // The array reference is stored as given, so later changes to the caller's array show
            // through.
            this.pLoc = pLoc;
        }
        
        Double[] pLoc;
        
        
        public void setSatelites(int satelites) {
            this.satelites = satelites;
        }
        
        public int getBattery() {
            return battery;
        }
        
        public void setBattery(int battery) {
            this.battery = battery;
        }
        
        public int getGsmSignals() {
            return gsmSignals;
        }
        
        public void setGsmSignals(int gsmSignals) {
            this.gsmSignals = gsmSignals;
        }
        
        public int getSatelites() {
            return satelites;
        }
        
        public boolean isBatteryConnected() {
            return batteryConnected;
        }
        
        public void setBatteryConnected(boolean batteryConnected) {
            this.batteryConnected = batteryConnected;
        }
        
        int battery;
        int gsmSignals;
        int satelites;
        boolean batteryConnected;
        boolean tempered;
        boolean parked;
        boolean panic;
        
        public void setPanic(boolean panic) {
            this.panic = panic;
        }
        
        public void setTempered(boolean tempered) {
            this.tempered = tempered;
        }
        
        public boolean isParked() {
            return parked;
        }
        
        public void setParked(boolean parked) {
            this.parked = parked;
        }
        
        public boolean isTempered() {
            return tempered;
        }
        
        public boolean isPanic() {
            return panic;
        }
    }
}
