/*
 * Backs a RecyclerView of vehicles with two lists: allVehicles holds the last full set given to
 * setVehicles, and filteredVehicles holds what getItemCount reports and the rows show. setVehicles
 * refills both lists and then reapplies whichever filter is active. The text search in getFilter
 * matches a lowercased query against number, alias, address and POI. The status filter in
 * refreshFilteredList keeps vehicles whose state maps to statusFilter. The other public helpers
 * fill in row views: click handling, battery, address and highlighted text.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.DeviceTypes;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.callback.VehicleCallback;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.util.DateUtil;
import com.renlavel.gps.tracker.util.TextHighlighter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseVehicleListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable
{

    public VehicleCallback vehicleClickListener;
    /**
     * Holds the last query, lowercased by the filter; row text is highlighted against it.
     */
    public String searchQuery = "";
    /**
     * Set from outside; together with statusFiltering it chooses which filter setVehicles
     * reapplies, and this flag wins when both are true.
     */
    public boolean filtering;
    public boolean statusFiltering;
    /**
     * When null, refreshFilteredList shows every vehicle.
     */
    public VehicleStatus statusFilter;
    /**
     * When true, rows with neither a POI nor an address ask VehicleData to look the address up.
     */
    public boolean fetchAddressFromApi;
    ArrayList<VehicleData> allVehicles;
    public final TextHighlighter textStyler;
    public Context context;
    /**
     * The filters replace this list rather than only changing it, so callers must not hold on to
     * an older instance.
     */
    public ArrayList<VehicleData> filteredVehicles;

    public BaseVehicleListAdapter(FragmentActivity context, boolean fetchAddressFromApi) {
        this.fetchAddressFromApi = fetchAddressFromApi;
        allVehicles = new ArrayList<>();
        filteredVehicles = new ArrayList<>();
        this.context = context;
        this.textStyler = new TextHighlighter().setMatchMode(TextHighlighter.MatchMode.CHARACTERS);
    }

    /**
     * Turns each since value into a relative time string, and an empty value gives an empty
     * string. Passing allVehicles is enough because both lists hold the same objects.
     */
    private void updateElapsedTimes(List<VehicleData> vehicleDataList) {
        for (VehicleData data : vehicleDataList) {
            if (!data.getSince().isEmpty()) {
                data.setElapsedTime(DateUtil.timeAgo(data.getSince(), context));
            } else {
                data.setElapsedTime("");
            }
        }
    }

    /**
     * With a status set, keeps the matching vehicles in allVehicles order, unsorted. With no
     * status, copies every vehicle and sorts by state when the preference is on. The text search
     * is ignored, so a status filter replaces any search result.
     */
    public void refreshFilteredList() {
        ArrayList<VehicleData> matches = new ArrayList<>();

        if (statusFilter != null) {
            for (VehicleData vehicleData : allVehicles) {
                VehicleStatus vehicleStatus = VehicleStatus.getByUiValue(vehicleData.getState());
                if (vehicleStatus == statusFilter) {
                    matches.add(vehicleData);
                }
            }
            filteredVehicles = matches;
        } else {
            filteredVehicles.clear();
            filteredVehicles.addAll(allVehicles);
            if (AppPreferences.getSortEnable()) {
                Collections.sort(filteredVehicles, VehicleData.StateComparator);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Expects the row view's tag to hold its VehicleData. Vehicles whose state maps to NEW only
     * get a toast saying location is not available.
     */
    public void setRowClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                VehicleData vehicleData = (VehicleData) view.getTag();
                if (VehicleStatus.getByUiValue(vehicleData.getState()) != VehicleStatus.NEW)
                    vehicleClickListener.onVehicleData(vehicleData);
                else {
                    Toast.makeText(context, context.getResources().getString(R.string.Location_is_not_available), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * For the three listed device types with packet data present, shows the battery as text, for
     * example 80 gives "80%". Otherwise it shows the vehicle's battery icon.
     */
    public void bindBattery(ImageView ivBattery, TextView tvBattery, VehicleData data) {
        DeviceTypes deviceTypes = DeviceTypes.getByUiValue(data.getDeviceType());
        VehicleData.TerminalPacketMeta terminalPacketMeta = data.getTerminalPacketMeta();
        if ((deviceTypes.equals(DeviceTypes.GT_300) || deviceTypes.equals(DeviceTypes.BW602) || deviceTypes.equals(DeviceTypes.EV18)) && terminalPacketMeta != null) {
            ivBattery.setVisibility(View.GONE);
            tvBattery.setVisibility(View.VISIBLE);
            tvBattery.setText(terminalPacketMeta.getBattery() + "%");
        } else {
            ivBattery.setVisibility(View.VISIBLE);
            tvBattery.setVisibility(View.GONE);
            ivBattery.setImageResource(data.getBatteryIcon());
        }
    }

    public void applyTextStyle(TextView tvVehicleNo, String vehicleNo) {
        textStyler.setHighlightedText(tvVehicleNo, vehicleNo, searchQuery);
    }

    public void setVehicleClickListener(VehicleCallback vehicleClickListener) {
        this.vehicleClickListener = vehicleClickListener;
    }


    /**
     * Picks text in this order: the POI with the address on the next line, then the address alone,
     * then an API lookup or the text Not found. A POI not containing "from" gets "At " in front,
     * so POI Depot with address Main St shows "At Depot" and then "Main St".
     */
    public void bindAddress(VehicleData data, TextView tvAddress) {
        StringBuilder address = new StringBuilder("");

        if (TextUtils.isEmpty(data.getPoi())) {
            if (TextUtils.isEmpty(data.getAddress())) {
                if (fetchAddressFromApi) {
                    // Passes the TextView so the lookup can write its result into it.
                    data.getAddressFromAPI(tvAddress, null);
                } else {
                    address.append("Not found");
                }
            } else {
                address.append(data.getAddress());
            }
            applyTextStyle(tvAddress, address.toString());
        } else {
            if (!data.getPoi().contains("from")) address.append("At ");
            address.append(data.getPoi()).append("\n");
            if (!TextUtils.isEmpty(data.getAddress())) {
                address.append(data.getAddress());
            }

            applyTextStyle(tvAddress, address.toString());
        }
    }

    /**
     * Writes the speed into data, so later reads of the same object see 0; for example, a running
     * vehicle last updated 20 minutes ago drops to 0, while one updated 10 minutes ago keeps its
     * speed. A null vehicleStatus throws NullPointerException, which is caught, and the speed is
     * left unchanged.
     */
    public void resetStaleSpeed(VehicleData data, VehicleStatus vehicleStatus) {
        try {
            // A moving vehicle not updated for more than 15 minutes is shown with zero speed
            long minutes = DateUtil.elapsedTime(
                    DateUtil.parseDate(data.getLastUpdated()), new Date(), TimeUnit.MINUTES);
            if ((vehicleStatus.equals(VehicleStatus.RUNNING) || vehicleStatus.equals(VehicleStatus.OVERSPEED)) && minutes > 15) {
                data.setSpeed(0);
            }
        } catch (NullPointerException ignored) {

        }
    }

    public void setVehicles(List<VehicleData> vehicles) {
        // Both lists are cleared and refilled rather than replaced, so the caller's list object
        // itself is not kept.
        allVehicles.clear();
        filteredVehicles.clear();

        // For this flavor, overspeeding vehicles are shown as "Ignition on"
        if ("appbrand".equals("demobrand")) {
            for (VehicleData vehicleData : vehicles) {
                if (VehicleStatus.getByUiValue(vehicleData.getState()) == VehicleStatus.OVERSPEED) {
                    vehicleData.setState("Ignition on");
                }

                allVehicles.add(vehicleData);
                filteredVehicles.add(vehicleData);
            }
        } else {
            allVehicles.addAll(vehicles);
            filteredVehicles.addAll(vehicles);
        }
        updateElapsedTimes(allVehicles);
        // Only filteredVehicles is sorted; allVehicles keeps the order it was received in.
        if (AppPreferences.getSortEnable()) {
            Collections.sort(filteredVehicles, VehicleData.StateComparator);
        }

        // Android's Filter runs performFiltering on a worker thread and publishes later, while the
        // status path updates at once. Search results follow allVehicles order, so the sort above
        // does not carry into them.
        if (filtering) {
            getFilter().filter(searchQuery);
        } else if (statusFiltering) {
            refreshFilteredList();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Text longer than 12 characters drops to 12sp. Shorter text uses the dimen resource, whose
     * pixel size is divided by the display density.
     */
    public void adjustTextSize(TextView view, String input) {
        if (input.length() > 12) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.vehicle_list_von_txt_size) / context.getResources().getDisplayMetrics().density);
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Stored even when empty, so rows stop highlighting once the query is cleared.
                searchQuery = charSequence.toString().toLowerCase();

                if (searchQuery.isEmpty()) {
                    // An empty query shows every vehicle in allVehicles order, unsorted.
                    filteredVehicles = new ArrayList<>(allVehicles);
                } else {
                    ArrayList<VehicleData> filteredList = new ArrayList<>();
                    for (VehicleData vehicle : allVehicles) {
                        StringBuilder strBuilder = new StringBuilder();
                        // Builds one searchable string per vehicle, so a query can span fields.
                        // For example, number AB12, alias Van, no address and POI Depot give "ab12
                        // van  at depot", and a query of "at" matches any vehicle that has a POI.
                        strBuilder.append(vehicle.getVehicleNo()).append(" ")
                                .append(TextUtils.isEmpty(vehicle.getAlias()) ? "" : vehicle.getAlias()).append(" ")
                                .append(TextUtils.isEmpty(vehicle.getAddress()) ? "" : vehicle.getAddress()).append(" ")
                                .append(TextUtils.isEmpty(vehicle.getPoi()) ? "" : "At " + vehicle.getPoi());
                        if (strBuilder.toString().toLowerCase().contains(searchQuery)) {
                            filteredList.add(vehicle);
                        }
                    }
                    filteredVehicles = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredVehicles;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList of
                // VehicleData in values.
                filteredVehicles = (ArrayList<VehicleData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return filteredVehicles.size();
    }

}
