/*
 * Draws each VehicleData marker with the icon stored on that record, while cluster appearance and
 * all other rendering are left to DefaultClusterRenderer.
 */
package com.renlavel.gps.tracker.model;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class VehicleDataCluster extends DefaultClusterRenderer<VehicleData> {

    public VehicleDataCluster(Context context, GoogleMap map, ClusterManager<VehicleData> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(VehicleData item, MarkerOptions markerOptions) {
        markerOptions.icon(item.getIcon());

    }

}
