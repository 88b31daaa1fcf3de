/*
 * Binds interval report rows to a RecyclerView list, one row per ReportData, and forwards row taps
 * to a listener. The adapter keeps its own list: the constructor copies the given rows, setReports
 * replaces them and refreshes the view, and clear empties them. onBindViewHolder formats the start
 * and end addresses, picks an icon and which fields are visible from the row's vehicle status, and
 * stores the ReportData as the row view's tag, which the holder's click handler reads back to pass
 * to ReportClickListener.
 */
package com.renlavel.gps.tracker.report;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.ReportData;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    /**
     * Static, so one listener is shared by every ReportAdapter instance; the latest
     * setClickListener call on any of them is the one row taps reach, and it must be set before a
     * row is tapped.
     */
    private static ReportClickListener clickListener;

    private Context context;
    Resources resources;

    /**
     * The adapter's own list, filled by copying, so later changes to the caller's list do not
     * reach it.
     */
    private ArrayList<ReportData> reports;

    public ReportAdapter(Context context, ArrayList<ReportData> reports) {
        this.context = context;
        this.reports = new ArrayList<>();
        this.reports.addAll(reports);
        resources = context.getResources();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_report_row_new, parent, false);

        return new ReportViewHolder(view);
    }

    /**
     * Puts the place-of-interest name on its own line above the start address, skipping whichever
     * is empty; with both empty it returns "Not found". For example sPoi "Depot" with address
     * "Main St" gives "Depot\nMain St", while only "Main St" gives just that.
     */
    public String formatStartAddress(ReportData report) {
        StringBuilder builder = null;
        if (TextUtils.isEmpty(report.getStartAddress()) && TextUtils.isEmpty(report.getsPoi())) {
            return "Not found";
        } else {
            builder = new StringBuilder();
            if (!TextUtils.isEmpty(report.getsPoi())) {
                builder.append(report.getsPoi()).append("\n");
            }
            if (!TextUtils.isEmpty(report.getStartAddress())) {
                builder.append(report.getStartAddress());
            }
            return builder.toString();
        }
    }

    /**
     * Empties the list only; the RecyclerView learns of the change at the next setReports call.
     */
    public void clear() {

        reports.clear();
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {

        ReportData report = reports.get(position);

        // The row's status text is mapped to a VehicleStatus constant that drives the switch
        // below.
        VehicleStatus status = VehicleStatus.getByUiValue(report.getVehicleStatus());

        String startAddress = formatStartAddress(report);

        String endAddress = formatEndAddress(report);

        holder.startAddressView.setText(startAddress);

        // start animate the icon for mapgen

        if ("aitracker".equals("mapgen")) {
            Animation anim = new AlphaAnimation(0.3f, 1.0f);
            anim.setDuration(150); //You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            holder.statusIcon.startAnimation(anim);
        }
        // end animate the icon for mapgen

        switch (status) {

            // Running, overspeed and AC-on rows show distance and end address. Stopped, idle and
            // unreachable rows hide both.
            case RUNNING:


                // Every case sets the distance and end-address visibility both ways because
                // holders are reused, and a recycled row would otherwise keep the previous row's
                // state.
                holder.distanceView.setVisibility(View.VISIBLE);

                holder.distanceView.setText(DateUtil.formatDecimal(report.getDistance()));

                holder.statusIcon.setBackground(context.getResources()
                        .getDrawable(R.drawable.status_green));


                holder.endAddressView.setVisibility(View.VISIBLE);
                holder.endAddressView.setText(endAddress);

                break;

            case STOPPED:

                holder.distanceView.setVisibility(View.GONE);

                holder.statusIcon.setBackground(context.getResources()
                        .getDrawable(R.drawable.status_red));

                holder.endAddressView.setVisibility(View.GONE);
                break;

            case OVERSPEED:

                holder.distanceView.setVisibility(View.VISIBLE);

                holder.statusIcon.setBackground(context.getResources()
                        .getDrawable(R.drawable.status_overspeed));

                holder.distanceView.setText(DateUtil.formatDecimal(report.getDistance()));
                holder.endAddressView.setVisibility(View.VISIBLE);
                holder.endAddressView.setText(endAddress);
                break;

            case IDLE:


                holder.statusIcon.setBackground(context.getResources()
                        .getDrawable(R.drawable.status_yello));

                holder.distanceView.setVisibility(View.GONE);

                holder.endAddressView.setVisibility(View.GONE);

                break;

            case AC_ON:

                holder.statusIcon.setBackground(context.getResources()
                        .getDrawable(R.drawable.ac_report));

                holder.distanceView.setVisibility(View.VISIBLE);

                holder.distanceView.setText(DateUtil.formatDecimal(report.getDistance()));
                holder.endAddressView.setVisibility(View.VISIBLE);
                holder.endAddressView.setText(endAddress);

                break;
            case UNREACHABLE:
                holder.statusIcon.setBackground(context.getResources()
                        .getDrawable(R.drawable.status_inactive));
                holder.distanceView.setVisibility(View.GONE);
                holder.endAddressView.setVisibility(View.GONE);
                break;

        }

        holder.timeView.setText(report.getTime());

        // The date line joins the row's start and end times with " to ".
        holder.dateTimeView.setText(report.getStartDateTime() + " to " + report.getEndDateTime());

        // The click handler in ReportViewHolder reads this tag, so each rebind must refresh it to
        // keep taps matched to the row now shown.
        holder.rootView.setTag(report);
    }

    public void setClickListener(ReportClickListener listener) {

        this.clickListener = listener;
    }

    /**
     * Replaces the contents rather than the list reference, so the adapter keeps its own copy;
     * notifyDataSetChanged then redraws every row.
     */
    public void setReports(List<ReportData> reports) {

        this.reports.clear();

        this.reports.addAll(reports);

        notifyDataSetChanged();
    }

    /**
     * Same rule as formatStartAddress but with the end address; the POI line comes from sPoi, the
     * same field used for the start.
     */
    public String formatEndAddress(ReportData report) {
        if (TextUtils.isEmpty(report.getEndAddress()) && TextUtils.isEmpty(report.getsPoi())) {
            return "Not found";
        } else {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(report.getsPoi())) {
                builder.append(report.getsPoi()).append("\n");
            }
            if (!TextUtils.isEmpty(report.getEndAddress())) {
                builder.append(report.getEndAddress());
            }
            return builder.toString();
        }
    }

    @Override
    public int getItemCount() {

        return reports.size();
    }

    /**
     * Looks up the row's views once per holder and installs a tap handler that passes the row's
     * tagged ReportData to the shared listener.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView statusIcon;

        TextView dateTimeView, distanceView,
                timeView, startAddressView, endAddressView;

        public ReportViewHolder(View root) {
            super(root);

            rootView = root;

            dateTimeView = root.findViewById(R.id.report_time);
            distanceView = root.findViewById(R.id.report_total_distance);
            timeView = root.findViewById(R.id.report_total_time);
            startAddressView = root.findViewById(R.id.report_start_address);
            endAddressView = root.findViewById(R.id.report_end_address);

            statusIcon = root.findViewById(R.id.iv_status);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast relies on onBindViewHolder having tagged this row with its
                    // ReportData.
                    clickListener.onReportClick((ReportData) v.getTag());
                }
            });
        }
    }

    public interface ReportClickListener {

        void onReportClick(ReportData report);
    }
}
