/*
 * Tallies vehicles by status for summary counts. doStateCount clears every counter, maps each
 * vehicle's state through VehicleStatus.getByUiValue, and increments the matching public field.
 * Callers read the fields directly after the call.
 */
package com.renlavel.gps.tracker.model;

import com.renlavel.gps.tracker.enums.VehicleStatus;

import java.util.List;

public class DefaultVehicleStatusCount {
    public int total;
    public int unr = 0;
    public int stop = 0;
    public int idle = 0;
    public int running = 0;
    public int overspeed = 0;
    public int noData = 0;

    /**
     * The counters are reset first so that repeated calls on refreshed lists do not add up. An
     * empty list leaves every counter at 0, and a null list throws when the loop starts.
     */
    public void doStateCount(List<VehicleData> vehicleDataList) {
        total = 0;
        unr = 0;
        stop = 0;
        idle = 0;
        running = 0;
        overspeed = 0;
        noData = 0;
        for (VehicleData mVehicleData : vehicleDataList) {
            VehicleStatus mStatus = VehicleStatus.getByUiValue(mVehicleData.getState());
            // In the mapgen flavor overspeeding vehicles are counted as running
            if ("aitracker".equals("mapgen")) {
                if (mStatus == VehicleStatus.OVERSPEED) {
                    mStatus = VehicleStatus.RUNNING;
                }
            }
            switch (mStatus) {
                case RUNNING:
                    running++;
                    break;
                case IDLE:
                    idle++;
                    break;
                case STOPPED:
                    stop++;
                    break;
                case OVERSPEED:
                    overspeed++;
                    break;
                case NEW:
                    noData++;
                    break;
                case UNREACHABLE:
                    unr++;
                    break;
            }
        }
        // total is taken from the list size after the loop rather than summed from the counters.
        total = vehicleDataList.size();
    }
}
