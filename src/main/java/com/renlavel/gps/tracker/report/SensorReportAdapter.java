/*
 * Lists sensor notifications for one vehicle in a RecyclerView, each row showing the vehicle
 * number given at construction with the item's date, address and client username. The row icon is
 * chosen from the item's type string, converted to a SensorType constant. onBindViewHolder
 * delegates to bindItem, and the adapter reads the list it was given directly, so changes to that
 * list show only after the caller notifies the adapter.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.SensorType;
import com.renlavel.gps.tracker.model.SensorReportData;

import java.util.List;

public class SensorReportAdapter extends RecyclerView.Adapter<SensorReportAdapter.SensorReportViewHolder> {

    Context context;

    /**
     * Holds the caller's list itself; no copy is made.
     */
    List<SensorReportData> items;

    String vehicleNo;

    public SensorReportAdapter(Context context, List<SensorReportData> reports, String vehicleNo) {

        this.context = context;
        this.items = reports;
        this.vehicleNo = vehicleNo;
    }

    @Override
    public SensorReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.notifications_item, parent, false);

        return new SensorReportViewHolder(view);
    }

    private void bindItem(SensorReportViewHolder holder, int position){

        SensorReportData data = items.get(position);

        holder.vehicleNoView.setText(vehicleNo);
        holder.dateView.setText(data.getAdded());
        holder.addressView.setText(data.getAddress());
        // The condition field shows the item's client username.
        holder.conditionView.setText(data.getClientUsername());

        // Enum.valueOf needs the exact, case-sensitive constant name, for example "Panic" or
        // "Battery_Disconnected"; any other string throws IllegalArgumentException, and null
        // throws NullPointerException.
        SensorType type = SensorType.valueOf(data.getType());

        // Only the five listed types set an icon; a constant not listed leaves whatever background
        // the recycled holder already had.
        switch (type){

            case Panic:
                holder.statusIcon.setBackground(context.getResources().getDrawable(R.drawable.panic_notiication));
                break;

            case Parked:
                holder.statusIcon.setBackground(context.getResources().getDrawable(R.drawable.parking_badge));
                break;

            case Lock:
                holder.statusIcon.setBackground(context.getResources().getDrawable(R.drawable.lock_badge));
                break;

            case Unlock:
                holder.statusIcon.setBackground(context.getResources().getDrawable(R.drawable.status_unr));
                break;

            case Battery_Disconnected:
                holder.statusIcon.setBackground(context.getResources().getDrawable(R.drawable.battery_disconnected_badge));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SensorReportViewHolder extends RecyclerView.ViewHolder {

        ImageView statusIcon;

        TextView vehicleNoView;

        TextView dateView;

        TextView conditionView;

        TextView addressView;

        public SensorReportViewHolder(View itemView) {
            super(itemView);

            statusIcon = itemView.findViewById(R.id.notification_state_icon);

            vehicleNoView = itemView.findViewById(R.id.notification_vehicle_no);

            dateView = itemView.findViewById(R.id.notification_date);

            conditionView = itemView.findViewById(R.id.notification_state_condition);

            addressView = itemView.findViewById(R.id.notification_address);

        }
    }

    @Override
    public void onBindViewHolder(SensorReportViewHolder holder, int position) {

        bindItem(holder, position);
    }
}
