/*
 * Acts both as a cluster renderer and as a cluster item holding one vehicle's number, coordinates
 * and marker icon. On the renderer side it gives each item it draws this object's icon. On the
 * item side, getPosition builds a new LatLng from lat and lng on each call, so both must be set
 * first.
 */
package com.renlavel.gps.tracker.model;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class VehicleDataMap extends DefaultClusterRenderer implements ClusterItem {

    Double lng;
    Double lat;
    String vehicleNo;
    private BitmapDescriptor icon;

    public VehicleDataMap(Context context, GoogleMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(getLat(), getLng());

    }

    @Override
    public String getTitle() {
        return null;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        // The passed item is not read; the marker image comes only from this object's icon field.
        markerOptions.icon(icon);

    }

}
