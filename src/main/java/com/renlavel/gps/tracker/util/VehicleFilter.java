/*
 * Narrows a vehicle list to the transporters the user has selected, depending on the stored role
 * and selection flags.
 */
package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.VehicleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VehicleFilter {

    public static List<VehicleData> filterVehicles(List<VehicleData> vehiclelist) {
        VehicleFilter vehicleFilter = new VehicleFilter();
        boolean isClientSelected = AppPreferences.isAllClientSelected();
        boolean isAllTransporterSelected = AppPreferences.isAllTransporterSelected();
        String role = AppPreferences.getRole();


        // Taken together, the four branches filter whenever the role is CLIENT unless both the
        // client flag and the all-transporter flag are set; every other role, and that one CLIENT
        // case, gets the list back unchanged.
        if (role .equals( "CLIENT") && isClientSelected && !isAllTransporterSelected ) {
            vehiclelist =vehicleFilter.filterByClient(vehiclelist);

        }  else if (role .equals("CLIENT") && !isClientSelected && isAllTransporterSelected) {
            vehiclelist = vehicleFilter.filterByClient(vehiclelist);

        } else if (role.equals("CLIENT") && !isClientSelected && !isAllTransporterSelected){
            vehiclelist = vehicleFilter.filterByClient(vehiclelist);

        }else if (role .equals("CLIENT") && !isAllTransporterSelected) {
            vehiclelist = vehicleFilter.filterByClient(vehiclelist);

        }
        return vehiclelist;
    }

    /**
     * Keeps, in their original order, the vehicles whose transporter username is in the stored
     * selection; a null selection yields an empty list.
     */
    private List<VehicleData> filterByClient(List<VehicleData> vehiclelist) {
        Set<String> listTransporterSelected = AppPreferences.getSelectedTransporterKeys();

        List<VehicleData> filterList = new ArrayList<>();
        for (VehicleData vehicle : vehiclelist) {
            if (listTransporterSelected != null && listTransporterSelected.contains(vehicle.getTransporterUsername())) {
                filterList.add(vehicle);
            }

        }


        return filterList;
    }
}
