/*
 * Represents one tracked vehicle position, as listed in a reply's coordinates, with location,
 * speed, heading, distances, durations, ignition and AC flags, and an optional StoppageModel.
 * Values are set field by field and read back unchanged, and nothing is derived here.
 * isGettingAddress is a public flag, false by default, that callers read and write directly.
 */
package com.renlavel.gps.tracker.model;

public class VehicleCoordinate {

    /**
     * Capitalized field name: under Gson's default naming the JSON key must be TotalDuration, and
     * getTotalDuration and setTotalDuration hide the odd case.
     */
    int TotalDuration;
    String added;
    String address;
    String alias;
    int directionDegree;
    double distance;
    int duration;
    String id;
    String imei;
    /**
     * Latitude, longitude and speed are boxed and can be null when absent, while distance,
     * duration and direction are primitives that default to 0, so a missing value there looks like
     * zero.
     */
    Double latitude;
    Double longitude;
    Integer speed;
    double totalDistance;
    boolean acOn;
    boolean ignition;
    /**
     * north and west are booleans stored as received, separate from the coordinates and not
     * checked against the sign of latitude or longitude.
     */
    boolean north;
    boolean west;
    /**
     * Null unless setStoppageModel is called, so check it before reading its fields.
     */
    StoppageModel stoppageModel;


    /**
     * A public Boolean with no accessor, initialised to false; if null is ever assigned, reading
     * it as a boolean throws.
     */
    public Boolean isGettingAddress = false;

    public String getAdded() {
        return added;
    }

    public String getAddress() {
        return address;
    }

    public String getAlias() {
        return alias;
    }

    public int getDirectionDegree() {
        return directionDegree;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getSpeed() {
        return speed;
    }

    public StoppageModel getStoppageModel() {
        return stoppageModel;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public int getTotalDuration() {
        return TotalDuration;
    }

    public boolean isAcOn() {
        return acOn;
    }

    public boolean isIgnition() {
        return ignition;
    }

    public boolean isNorth() {
        return north;
    }

    public boolean isWest() {
        return west;
    }

    public void setAcOn(boolean acOn) {
        this.acOn = acOn;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDirectionDegree(int directionDegree) {
        this.directionDegree = directionDegree;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIgnition(boolean ignition) {
        this.ignition = ignition;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNorth(boolean north) {
        this.north = north;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setStoppageModel(StoppageModel stoppageModel) {
        this.stoppageModel = stoppageModel;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalDuration(int totalDuration) {
        TotalDuration = totalDuration;
    }

    public void setWest(boolean west) {
        this.west = west;
    }
}
