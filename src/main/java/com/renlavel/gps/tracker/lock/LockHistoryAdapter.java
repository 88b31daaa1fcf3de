/*
 * Shows each LockHistoryDTO as a row inflated from lock_history_item. Each row displays the
 * vehicle number, the added date, the result text and an icon chosen from the request type. The
 * holder binds its views in its constructor, and rows read from the items list kept by the base
 * adapter.
 */
package com.renlavel.gps.tracker.lock;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.model.LockHistoryDTO;

import java.util.ArrayList;

public class LockHistoryAdapter extends BaseLockHistoryAdapter {


    public LockHistoryAdapter(ArrayList<LockHistoryDTO> items) {
        super(items);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDataObjectHolder(parent, viewType);
    }


    public static class DataObjectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lock_vehicle_no)
        TextView vehicleNo;

        @BindView(R.id.lock_date)
        TextView date;

        @BindView(R.id.lock_state_condition)
        TextView result;

        @BindView(R.id.lock_state_icon)
        ImageView lockState;

        public DataObjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    public DataObjectHolder createDataObjectHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent only supplies layout params, and RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_history_item, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates DataObjectHolder.
        final DataObjectHolder objectHolder = (DataObjectHolder) holder;
        final LockHistoryDTO item = items.get(position);
        objectHolder.vehicleNo.setText(item.getVehicleNo());
        objectHolder.date.setText(item.getAdded());
        objectHolder.result.setText(item.getResult());

        // A null type or anything other than "LOCK", ignoring case, gets the started icon. For
        // example, "UNLOCK" shows started_vehicle and "lock" shows stopped_vehicle.
        if (item.getRequestType() == null || !item.getRequestType().equalsIgnoreCase("LOCK")) {
            objectHolder.lockState.setBackgroundResource(R.drawable.started_vehicle);
        } else {
            objectHolder.lockState.setBackgroundResource(R.drawable.stopped_vehicle);
        }

    }
}
