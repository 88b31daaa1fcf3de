/*
 * Binds GroupSummaryKM rows from the inherited filteredItems list, so what is shown and what a
 * position means follow the current filter rather than the full items. Each bound row carries its
 * item as the view tag. A click listener set on each bind reads that tag and passes the item to
 * the GroupSummaryAdapter listener, which GroupSummaryKMActivity registers.
 */
package com.renlavel.gps.tracker.kmSummary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.model.GroupSummaryKM;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.ArrayList;

/**
 * One row per vehicle: its number and the km run in the range.
 */
public class GroupSummaryKMAdapter extends GroupSummaryAdapter {

    public GroupSummaryKMAdapter(ArrayList<GroupSummaryKM> items) {
        super(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_summary_km_row, parent, false);
        return new GroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        GroupSummaryKM item = filteredItems.get(position);
        // The tag is replaced on every bind, so a recycled row reports the item it shows now, not
        // the one it showed before.
        viewHolder.itemView.setTag(item);
        viewHolder.vehicleNo.setText(item.getVehicleNo());
        // Same format as the day-wise rows: formatDecimal followed by " Km".
        viewHolder.totalKm.setText(DateUtil.formatDecimal(item.getTotalDistance()) + " Km");
        // Each bind sets a new listener, which replaces the previous one on a recycled row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick((GroupSummaryKM) v.getTag());
            }
        });
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView vehicleNo;
        TextView totalKm;

        GroupViewHolder(View v) {
            super(v);
            vehicleNo = v.findViewById(R.id.km_vehicle_no);
            totalKm = v.findViewById(R.id.km_value);
        }
    }
}
