/*
 * Feeds notification records into a sticky-header list, where each row shows a vehicle number,
 * time, address, and an icon and label chosen from the record's type. getView reuses row views
 * through a holder kept in the view tag and fills the text fields. It then calls
 * bindNotificationState to set the type-dependent label and icon. The backing list is the one
 * given to the constructor, and setItems refills it in place before asking the list to redraw.
 * Every row reports the same header id, so one header with fixed text sits above all rows.
 */
package com.renlavel.gps.tracker.notifications;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.NotificationType;
import com.renlavel.gps.tracker.model.NotificationResponse;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NotificationAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Activity activity;
    /**
     * This is the same list instance the constructor received, so setItems clears and refills the
     * caller's list too.
     */
    private List<NotificationResponse> items;

    /**
     * Used when the screen shows a single vehicle: a non-empty vehicleNo replaces each record's
     * own vehicle number in every row.
     */
    public NotificationAdapter(Activity activity, ArrayList<NotificationResponse> arrayList, String vehicleNo) {
        this(activity, arrayList);
        this.vehicleNo = vehicleNo;
    }

    public NotificationAdapter(Activity activity, List<NotificationResponse> list) {
        this.items = list;
        this.activity = activity;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder headerViewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The header layout is inflated only when no reused view is given; a reused view already
        // carries its holder in the tag, which skips repeated findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.notifications_list_header, parent, false);

            headerViewHolder = new HeaderViewHolder(convertView);
            convertView.setTag(headerViewHolder);

        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }

        // The header text does not depend on position, which matches getHeaderId returning one id
        // for all rows.
        headerViewHolder.headerText.setText("Yesterday");

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // A constant id makes the sticky-list library treat all rows as one section, so only a
        // single header is drawn.
        return 1;
    }

    /**
     * Maps the record's type, through NotificationType.findByType, to a label string and a
     * background drawable. UNKNOWN and the default branch both fall back to the unknown label and
     * the app icon. PARKED and UNPARKED reuse the geofence in and out icons.
     */
    void bindNotificationState(ItemViewHolder holder, NotificationResponse item) {
        switch (NotificationType.findByType(item.getType())) {
            case OVERSPEED_NOTIFICAION:
                holder.stateText.setText(activity.getResources().getString(R.string.Overspeeding));
                holder.stateIcon.setBackgroundResource(R.drawable.report_overspeed);
                break;
            case IGNITION_ON_NOTIFICATION:
                holder.stateText.setText(activity.getResources().getString(R.string.vehicle_has_started));
                holder.stateIcon.setBackgroundResource(R.drawable.started_vehicle);
                break;
            case IGNITION_OFF_NOTIFICATION:
                holder.stateText.setText(activity.getResources().getString(R.string.vehicle_has_stopped));
                holder.stateIcon.setBackgroundResource(R.drawable.stopped_vehicle);
                break;
            case ACCHANGE_NOTIFICATION:
                holder.stateText.setText(activity.getResources().getString(R.string.AC_has_changed));
                holder.stateIcon.setBackgroundResource(R.drawable.report_ac);
                break;
            case IDLE_NOTIFICATION:
                holder.stateText.setText(activity.getResources().getString(R.string.Vehicle_is_idle));
                holder.stateIcon.setBackgroundResource(R.drawable.report_idle);
                break;
            case PANIC:
                holder.stateText.setText(activity.getResources().getString(R.string.Panic_button_is_pressed));
                holder.stateIcon.setBackgroundResource(R.drawable.panic_notiication);
                break;
            case BATTERY_DISCONNECTION:
                holder.stateText.setText(activity.getResources().getString(R.string.Battery_disconnected));
                holder.stateIcon.setBackgroundResource(R.drawable.battery_disconnected_noti);
                break;
            case GEO_FENCE_IN:
                holder.stateText.setText(activity.getResources().getString(R.string.Geo_fence_In));
                holder.stateIcon.setBackgroundResource(R.drawable.geofence_in);
                break;
            case GEO_FENCE_OUT:
                holder.stateText.setText(activity.getResources().getString(R.string.Geo_Fence_out));
                holder.stateIcon.setBackgroundResource(R.drawable.geofence_out);
                break;
            case UNKNOWN:
                holder.stateText.setText(activity.getResources().getString(R.string.unknown));
                holder.stateIcon.setBackgroundResource(R.mipmap.appicon);
                break;
            case PARKED:
                holder.stateText.setText(activity.getResources().getString(R.string.vehicle_parked));
                holder.stateIcon.setBackgroundResource(R.drawable.geofence_in);
                break;
            case UNPARKED:
                holder.stateText.setText(activity.getResources().getString(R.string.vehicle_unparked));
                holder.stateIcon.setBackgroundResource(R.drawable.geofence_out);
                break;
            default:
                holder.stateText.setText(activity.getResources().getString(R.string.unknown));
                holder.stateIcon.setBackgroundResource(R.mipmap.appicon);
                break;
        }
    }

    public void setItems(List<NotificationResponse> items) {
        // The held list is cleared before addAll, so the argument must be a different list object
        // from the one held, or nothing is left to copy.
        this.items.clear();
        this.items.addAll(items);
        // Makes the list view call getCount and getView again, so the new records are drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item is looked up again with indexOf, so the id is the position of the first element
        // equal to it; records that compare equal share the earliest row's id.
        return items.indexOf(getItem(i));
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ItemViewHolder itemViewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Same reuse pattern as the header: inflate and attach a holder once, then read it back
        // from the tag on later calls.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.notifications_item, viewGroup, false);

            itemViewHolder = new ItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);

        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        NotificationResponse item = items.get(i);

        // TextUtils.isEmpty treats null and empty alike, so an adapter built without vehicleNo
        // shows each record's own number.
        if (!TextUtils.isEmpty(vehicleNo)) {
            itemViewHolder.vehicleNoText.setText(vehicleNo);
        } else {
            itemViewHolder.vehicleNoText.setText(item.getVehicleNo());
        }

        itemViewHolder.dateText.setText(item.getNotiTime());
        // A null or empty address shows the literal text Not found.
        itemViewHolder.addressText.setText(TextUtils.isEmpty(item.getAddress()) ? "Not found" : item.getAddress());

        bindNotificationState(itemViewHolder, item);

        return convertView;
    }

    /**
     * Caches a row's child views once per inflated row, so rebinding a reused row only sets
     * values.
     */
    private class ItemViewHolder {
        private TextView vehicleNoText;
        private TextView stateText;
        private TextView addressText;
        private TextView dateText;
        private ImageView stateIcon;

        public ItemViewHolder(View view) {
            vehicleNoText = view.findViewById(R.id.notification_vehicle_no);
            stateText = view.findViewById(R.id.notification_state_condition);
            stateIcon = view.findViewById(R.id.notification_state_icon);
            addressText = view.findViewById(R.id.notification_address);
            dateText = view.findViewById(R.id.notification_date);

        }
    }

    private class HeaderViewHolder {
        private TextView headerText;

        public HeaderViewHolder(View view) {
            headerText = view.findViewById(R.id.header_text);
        }
    }

    /**
     * Stays null unless the three-argument constructor supplies it.
     */
    private String vehicleNo;
}
