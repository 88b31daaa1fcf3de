/*
 * Recycler adapter that shows one checkable row per vehicle name and keeps the set of selected
 * vehicle ids. Names are the keys of the given map and ids are its values. The selection starts
 * from AppPreferences.getSelectedOuids and is changed in place by row check changes and selectAll,
 * and getSelectedVehicles hands out that same set. Each holder carries a listener that reads the
 * row's label to find the id, so labels must match the map keys.
 */
package com.renlavel.gps.tracker.feofence;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VehicleSelectionAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> vehicleNames;
    private Map<String, String> vehicleIds;
    private Set<String> selectedIds;

    VehicleSelectionAdapter(Context context, Map<String, String> vehicleIds) {
        this.context = context;
        this.vehicleIds = vehicleIds;
        // Fixes the row order once, as the key set's iteration order at construction.
        vehicleNames = new ArrayList<>(vehicleIds.keySet());
        // May be null; selectAll, getSelectedVehicles and the checkbox listener each create an
        // empty set before using it.
        selectedIds = AppPreferences.getSelectedOuids();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VehicleViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.checkable_item_view, parent, false);
        VehicleViewHolder newViewHolder = new VehicleViewHolder(v);
        return newViewHolder;
    }

    // The selection as it is: an empty set when nothing is selected
    public Set<String> getSelectedVehicles() {
        // Returns the live set, so later checks and unchecks show up in the returned object.
        if (selectedIds == null)
            selectedIds = new HashSet<>();
        return selectedIds;
    }

    public void bindHolder(VehicleViewHolder holder, final int position) {
        holder.label.setText(vehicleNames.get(position));
        // The label is set first because the checked-change listener looks up the id from the
        // label text; since that listener compares against this same set, setting the checkbox
        // here never changes the selection.
        if (selectedIds != null && selectedIds.contains(vehicleIds.get(vehicleNames.get(position)))) {
            holder.checkBox.setChecked(true);
        } else
            holder.checkBox.setChecked(false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VehicleViewHolder viewHolder = (VehicleViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    public void selectAll(boolean selectAll) {
        if (selectedIds == null)
            selectedIds = new HashSet<>();
        if (selectAll) {
            // Selecting all rebuilds the set from every name's id, and duplicate ids collapse into
            // one entry.
            selectedIds.clear();
            for (String name : vehicleNames) {
                selectedIds.add(vehicleIds.get(name));
            }
        } else {
            selectedIds.clear();
        }
        // Rebinds every row so the checkboxes match the set; binding leaves the set as it is.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return vehicleNames.size();
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView label;

        public VehicleViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.cbSelect);
            label = v.findViewById(R.id.tvContent);
            // The listener reads the label and checkbox at event time, so it follows whatever
            // position the holder is currently bound to.
            VehicleClickListener clickListener = new VehicleClickListener(checkBox, label);
            label.setOnClickListener(clickListener);
            checkBox.setOnCheckedChangeListener(clickListener);
        }
    }

    class VehicleClickListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        CheckBox checkBox;
        TextView label;

        VehicleClickListener(CheckBox checkBox, TextView label) {
            this.checkBox = checkBox;
            this.label = label;
        }

        @Override
        public void onClick(View v) {
            // Tapping the label flips the checkbox, which then updates the selection through
            // onCheckedChanged.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                Log.d("" + label.getText(), "" + checkBox.isChecked());
            } else {
                checkBox.setChecked(true);
                Log.d("" + label.getText(), "" + checkBox.isChecked());
            }

        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.d("kalsdjf", "lajsdlfj;a");
            if (selectedIds == null)
                selectedIds = new HashSet<>();
            String name = label.getText().toString();
            // Adds or removes the id only when the set disagrees with the checkbox, so a repeated
            // event for the same state changes nothing; for example, checking a row whose id is
            // already selected leaves the set's size as it was.
            if (!selectedIds.contains(vehicleIds.get(name)) && checkBox.isChecked()) {
                selectedIds.add(vehicleIds.get(name));
            } else if (selectedIds.contains(vehicleIds.get(name)) && !checkBox.isChecked()) {
                selectedIds.remove(vehicleIds.get(name));
            }
            Log.d("selected items", "" + selectedIds.size());
        }
    }

}
