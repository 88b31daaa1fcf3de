/*
 * Renders maintenance alerts as rows and reports a tap on a row to an AlertClickListener. It holds
 * the caller's ArrayList and edits it in place. removeAt and insertAt change one position and send
 * the matching notify call; setAlerts replaces the whole contents. Because the list is never
 * swapped, the caller's reference stays valid. Each bound row shows the alert's label and a status
 * line with a date, chosen from the alert type and due date.
 */
package com.renlavel.gps.tracker.maintenance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.MaintenanceType;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MaintenanceAlertAdapter extends RecyclerView.Adapter<MaintenanceAlertAdapter.DataObjectHolder> {
    private ArrayList<MaintenanceAlertData> alerts;
    private Context context;
    private AlertClickListener listener;

    /**
     * The list is stored, not copied. The activity reads it by position during swipes.
     */
    public MaintenanceAlertAdapter(Context context, ArrayList<MaintenanceAlertData> alerts, AlertClickListener listener) {
        this.context = context;
        this.alerts = alerts;
        this.listener = listener;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.iv_status)
        ImageView status;

        @BindView(R.id.view_foreground)
        RelativeLayout viewForeground;

        @BindView(R.id.view_background)
        RelativeLayout viewBackground;

        public DataObjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void removeAt(int position) {
        alerts.remove(position);
        notifyItemRemoved(position);
    }

    public void insertAt(MaintenanceAlertData alert, int position) {
        alerts.add(position, alert);
        notifyItemInserted(position);
    }

    /**
     * Clears and refills the held list instead of assigning a new one to the field. This keeps the
     * instance shared with the activity.
     */
    public void setAlerts(List<MaintenanceAlertData> alerts) {
        this.alerts.clear();
        this.alerts.addAll(alerts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // The alert is stored on the foreground view. The click handler then reads whichever alert
        // the recycled holder is bound to at click time.
        final MaintenanceAlertData alert = alerts.get(position);
        holder.viewForeground.setTag(alert);
        holder.type.setText(alert.getUiValue());
        // SERVICE gets "Last service on : " and no icon. Any other type compares its parsed due
        // date with the current time. For example, a due date before now gives "Expired on : " and
        // shows the status icon, while a later date gives "Renewal on : ".
        MaintenanceType type = MaintenanceType.getByCode(alert.getCode());
        String status;
        if (type == MaintenanceType.SERVICE) {
            status = "Last service on : ";
            holder.status.setVisibility(View.GONE);
        } else {
            Date maintenanceDate = DateUtil.parseDay(alert.getDueDate());
            if (maintenanceDate.compareTo(new Date()) < 0) {
                status = "Expired on : ";
                holder.status.setVisibility(View.VISIBLE);
            } else {
                status = "Renewal on : ";
                holder.status.setVisibility(View.GONE);
            }
        }

        // Only the listed types add a date. A type outside these cases keeps just the prefix.
        switch (type) {
            case INSURANCE:
            case POLLUTION:
            case ROAD_TAX:
            case FITNESS_PERMIT:
            case All_INDIA_PERMIT:
                status += alert.getDueDate();
                break;
            case SERVICE:
                status += alert.getLastServiceDate();
                break;
        }
        holder.date.setText(status);

        holder.viewForeground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaintenanceAlertData alert =
                        (MaintenanceAlertData) view.getTag();
                listener.onAlertSelected(alert);
            }
        });
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.maintenance_alert_row, parent, false);

        return new DataObjectHolder(view);
    }


    public interface AlertClickListener {
        public void onAlertSelected(MaintenanceAlertData alert);
    }
}
