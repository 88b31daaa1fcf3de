/*
 * Turns a list of stoppage records into RecyclerView rows: it inflates one row layout per holder,
 * binds its TextViews by id, and fills them from the record at each position. The list, the item
 * count and the address text come from the base adapter, which replaces the list through setItems.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.model.StoppageSummaryDTO;

public class StoppageSummaryAdapter extends StoppageSummaryBaseAdapter {

    public StoppageSummaryAdapter(Context context) {
        super(context);
    }

    public VehicleViewHolder createVehicleViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stoppage_summary_row, parent, false);
        return new VehicleViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVehicleViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a VehicleViewHolder for every view
        // type.
        VehicleViewHolder vehicleViewHolder = (VehicleViewHolder) holder;
        StoppageSummaryDTO item = items.get(position);

        // Date and time are shown on separate lines
        vehicleViewHolder.arrival.setText(item.getArrivalTime().replace(" ", "\n"));
        // As with arrival, every space is replaced, not just the first: a value with two spaces
        // spreads over three lines.
        vehicleViewHolder.departure.setText(item.getDepartureTime().replace(" ", "\n"));
        vehicleViewHolder.parking.setText(item.getStoppageHaltTime());
        vehicleViewHolder.duration.setText(item.getDurationFromPrevious());
        vehicleViewHolder.distance.setText(item.getDistanceFromPrevious());
        // Row numbers start at one: position 0 shows "1" and position 4 shows "5".
        vehicleViewHolder.count.setText((position + 1) + "");
        vehicleViewHolder.address.setText(buildAddress(item));
    }


    public static class VehicleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.stoppage_count)
        TextView count;
        @BindView(R.id.tv_arrival)
        TextView arrival;
        @BindView(R.id.tv_departure)
        TextView departure;
        @BindView(R.id.tv_stoppage_parking)
        TextView parking;
        @BindView(R.id.tv_stoppage_distance)
        TextView distance;
        @BindView(R.id.tv_stoppage_duration)
        TextView duration;
        @BindView(R.id.tv_stoppage_address)
        TextView address;

        /**
         * Binding here fills every field before onBindViewHolder can read it.
         */
        public VehicleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
