package com.renlavel.gps.tracker.TravelSummary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.VehicleType;
import com.renlavel.gps.tracker.model.TravelSummaryDTO;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.ArrayList;

/**
 * Adapter used for the listing of vehicles
 * and their km run each in a row.
 */
public class TravelSummaryAdapter extends TravelSummaryBaseAdapter {


    /**
     * The given list becomes the full item list that setItems refills in place.
     */
    public TravelSummaryAdapter(Context mContext, ArrayList<TravelSummaryDTO> vehicleListItems) {
        super(mContext,vehicleListItems);

    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class VehicleViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.home_item_view)
        View view;
        @BindView(R.id.km_vehicle_no)
        TextView vehicleNo;
        @BindView(R.id.km_value)
        TextView totalKM;
        @BindView(R.id.tv_running)
        TextView tvRunning;
        @BindView(R.id.tv_idle)
        TextView tvIdle;
        @BindView(R.id.tv_stop)
        TextView tvStop;
        @BindView(R.id.tv_inactive)
        TextView tvInactive;
        @BindView(R.id.tv_stoppage)
        TextView tvStoppages;
        @BindView(R.id.iv_travel_summary)
        ImageView imageView;

        public VehicleViewHolder(View v) {
            super(v);
            // Binds this holder's fields from the row view.
            ButterKnife.bind(this, v);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.travel_summary_row, parent, false);


        return new VehicleViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final VehicleViewHolder viewHolder = (VehicleViewHolder) holder;
        // Position indexes the filtered list, not the full one.
        TravelSummaryDTO summary = filteredItems.get(position);
        // The tag carries the row's summary, so a click reads the item currently bound even after
        // the view has been recycled.
        viewHolder.view.setTag(summary);
        viewHolder.vehicleNo.setText(summary.getVehicleNo());
        VehicleType vehicletype = VehicleType.getBytype(summary.getVehicleType());
        Drawable drawable = context.getResources().getDrawable(com.renlavel.gps.tracker.vehicleList.VehicleIcons.getTravelReportIcon(vehicletype));
        viewHolder.imageView.setImageDrawable(drawable);
        Log.d("Total distance",""+vehicletype );
        // A distance of 12.5 is shown as "12.5 Km".
        viewHolder.totalKM.setText(summary.getTotalDistanceKm()+ " Km");
        viewHolder.tvRunning.setText(DateUtil.formatHourMinute(summary.getStartDuration()));
        viewHolder.tvIdle.setText(DateUtil.formatHourMinute(summary.getIdleDuration()));
        viewHolder.tvStop.setText(DateUtil.formatHourMinute(summary.getStopDuration()));
        viewHolder.tvInactive.setText(DateUtil.formatHourMinute(summary.getInactiveDuration()));
        // The count is turned into a string, because setText(int) would treat it as a resource id.
        viewHolder.tvStoppages.setText(summary.getStopCount()+"");
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is static, so the one set last handles clicks for every adapter.
                listener.onSummaryClick((TravelSummaryDTO)v.getTag());
            }
        });
    }

}
