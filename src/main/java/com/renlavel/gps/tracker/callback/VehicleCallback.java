/*
 * Callback that hands over a single VehicleData object.
 */
package com.renlavel.gps.tracker.callback;

import com.renlavel.gps.tracker.model.VehicleData;

public interface VehicleCallback
{
    void onVehicleData(VehicleData vehicleData);
}
