/*
 * Carries one geofence between the app and the server. The shape appears twice: as type, the
 * spinner position in GeoJsonTypes order (0 circle, 1 polygon), and as the text geometryType.
 * Points are GeoFencePoint objects bound to this instance. createdBy and poi have setters only, so
 * this class sends them but never reads them back.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

/**
 * One geofence. A CIRCLE keeps its center as its only point plus a radius in metres; a POLYGON
 * keeps its vertices in order. type is the position in the geofence type spinner, and geoAssignTo
 * holds vehicle ids or a transporter user name, as geoAssignType says.
 */
public class GeoDetailData {
    String name;
    int type;
    /**
     * Boxed Double, so it can stay null; unboxing a null radius into a double throws
     * NullPointerException.
     */
    Double radius;
    List<GeoFencePoint> points;
    String geometryType;
    List<String> geoAssignTo;
    String geoAssignType;
    String createdBy;
    boolean poi;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Double getRadius() {
        return radius;
    }

    public List<GeoFencePoint> getPoints() {
        return points;
    }

    public String getGeometryType() {
        return geometryType;
    }

    public List<String> getGeoAssignTo() {
        return geoAssignTo;
    }

    public String getGeoAssignType() {
        return geoAssignType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    /**
     * The given list reference is stored, not copied, so later changes to that list change this
     * geofence's points.
     */
    public void setPoints(List<GeoFencePoint> points) {
        this.points = points;
    }

    public void setGeometryType(String geometryType) {
        this.geometryType = geometryType;
    }

    public void setGeoAssignTo(List<String> geoAssignTo) {
        this.geoAssignTo = geoAssignTo;
    }

    public void setGeoAssignType(String geoAssignType) {
        this.geoAssignType = geoAssignType;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setPoi(boolean poi) {
        this.poi = poi;
    }

    /**
     * One point of the shape. It is an inner class, so it is made through a GeoDetailData
     * (geofenceData.new GeoFencePoint()).
     */
    public class GeoFencePoint {
        /**
         * Plain doubles, so a point whose values were never set reads as 0, 0.
         */
        double lat;
        double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
