/*
 * Lists vehicle action menu items in a RecyclerView and reports taps to a BottomSheetItemListener.
 * Most rows just show their icon and title. The lock row is found by matching its title to the
 * lock_device string. It passes through AuthorityViewFilter, is hidden when the vehicle has
 * locking off, and otherwise shows either the unlock action or the lock action depending on the
 * vehicle's lock state.
 */
package com.renlavel.gps.tracker.vehicleList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.authority.AuthorityViewFilter;
import com.renlavel.gps.tracker.authority.ViewAuthority;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.map.BottomSheetMenuItem;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter {
    /**
     * Holds the most recently inflated row.
     */
    View bottomSheetView;
    private List<BottomSheetMenuItem> items;
    private BottomSheetItemListener itemListener;
    Context context;
    private VehicleData vehicle;
    ApiResponseModel.RenlavelUserDTO user;

    public BottomSheetAdapter(VehicleData vehicle, List<BottomSheetMenuItem> items, Context context, BottomSheetItemListener itemListener) {
        this.items = items;
        this.itemListener = itemListener;
        this.context = context;
        this.vehicle = vehicle;
        String clientDetail = AppPreferences.getClientDetail();
        user = new Gson().fromJson(clientDetail, ApiResponseModel.RenlavelUserDTO.class);

    }

    public BottomSheetViewHolder createBottomSheetViewHolder(ViewGroup parent, int viewType) {
        bottomSheetView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottom_sheet_adapter, parent, false);

        return new BottomSheetViewHolder(bottomSheetView);
    }

    public void bindViewHolder(BottomSheetViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only BottomSheetViewHolder instances.
        bindViewHolder((BottomSheetViewHolder) holder, position);
    }

   @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBottomSheetViewHolder(parent, viewType);
    }

    public class BottomSheetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BottomSheetMenuItem item;
        /**
         * These annotations tie both views to the vehicle lock authority, and
         * AuthorityViewFilter.applyToView reads them when the lock row binds.
         */
        @ViewAuthority(authority = Authorities.USER_VEHICLE_LOCK_AUTHORITY, viewId = R.id.bottomsheet_imageView)
        public ImageView imageView;
        @ViewAuthority(authority = Authorities.USER_VEHICLE_LOCK_AUTHORITY, viewId = R.id.bottomsheet_textView)
        public TextView textView;

        public BottomSheetViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.bottomsheet_imageView);
            textView = itemView.findViewById(R.id.bottomsheet_textView);
        }

        public void bind(BottomSheetMenuItem item, int position) {
            this.item = item;

            if (item.getTitle().equalsIgnoreCase(context.getResources().getString(R.string.lock_device))) {
                AuthorityViewFilter.applyToView(this, itemView);
                if (!vehicle.isLockEnable()) {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                }else {
                    boolean isLock;
                    // Takes the lock state from the vehicle when the API supplies it; otherwise it
                    // uses the state stored locally for this vehicle id.
                    if (vehicle.isLockFromApi()) {
                        isLock = vehicle.isLock();
                    } else {
                        isLock = AppPreferences.isLockEnable(vehicle.getVehicleId());
                    }
                    // This flavor shows the inverted lock state
                    if ("appbrand".equals("partnerbrand")){
                        isLock= !isLock;
                    }
                    // A locked vehicle shows the unlock icon and text; otherwise the row keeps its
                    // own lock icon and title.
                    if (isLock) {
                        imageView.setImageResource(R.drawable.unlock_btn);
                        textView.setText(context.getResources().getString(R.string.unlock_device));
                    } else {
                        imageView.setImageResource(item.getIconRes());
                        textView.setText(item.getTitle());
                    }}
            } else {
                // A holder that showed a hidden lock row shows its icon and text again.
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                imageView.setImageResource(item.getIconRes());
                textView.setText(item.getTitle());
            }
        }

        @Override
        public void onClick(View view) {
            // Taps do nothing when no listener was given.
            if (itemListener != null) {
                itemListener.onItemSelected(item);
            }
        }
    }

    /**
     * Receives the menu item of the tapped row.
     */
    public interface BottomSheetItemListener {
        void onItemSelected(BottomSheetMenuItem menuItem);
    }
}
