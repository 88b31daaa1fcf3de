/*
 * A dialog fragment for choosing vehicles from a list adapter, which reports the choice through
 * one of two listener interfaces. onClick dispatches on the clicked view's id. Cancel only
 * dismisses. "See" needs exactly one selected vehicle, reports its id and name, then dismisses.
 * Save hands the whole selection to the save listener and leaves the dialog open. Select-all
 * alternates between selecting and clearing everything. selectionAdapter, vehicleNames, context
 * and whichever listener the pressed button uses must be assigned before the buttons are used,
 * because every branch except cancel dereferences them without a null check.
 */
package com.renlavel.gps.tracker.feofence;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.aitracker.gps.R;

import java.util.Map;
import java.util.Set;

public class AbsVehicleSelectionFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.multiSelected_fragment_recycler_view)
    RecyclerView recyclerView;

    VehicleSelectionAdapter selectionAdapter;
    @BindView(R.id.btn_save_selected)
    Button btnSave;
    @BindView(R.id.btn_to_select_all)
    Button btnSelectAll;
    @BindView(R.id.btn_cancel_selected_and_dialog)
    Button btnCancel;
    @BindView(R.id.btn_see)
    Button btnSee;
    @BindView(R.id.vehicle_selection_toolbar)
    Toolbar toolbar;
    /**
     * True means the next select-all press selects everything. Each press flips it, so presses
     * alternate between select and deselect, and the button label follows.
     */
    boolean selectAllNext = true;

    /**
     * Overwritten from the adapter on each "see" press. Save reads the adapter directly instead.
     */
    Set<String> selectedVehicles;


    String reportType;

    Map<String, String> vehicleNames;

    Context context;

    public interface VehicleSelectedListener {
        void onVehicleSelected(String vehicleId, String vehicleName);
    }

    public interface SelectionSaveListener {
        void onSelectionSaved(Set<String> vehicles);
    }

    SelectionSaveListener selectionSaveListener;
    VehicleSelectedListener vehicleSelectedListener;

    public void setSelectionSaveListener(SelectionSaveListener listener) {
        this.selectionSaveListener = listener;
    }

    public void setVehicleSelectedListener(VehicleSelectedListener listener) {
        this.vehicleSelectedListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel_selected_and_dialog:
                dismiss();
                break;

            case R.id.btn_see:
                selectedVehicles = selectionAdapter.getSelectedVehicles();
                // Any count but one, including an empty or null selection, shows the toast and
                // keeps the dialog open.
                if (selectedVehicles != null && selectedVehicles.size() == 1) {
                    String vehicleId = selectedVehicles.iterator().next();
                    // vehicleNames maps name to id, so the name is the key whose value is this id.
                    String vehicleName = null;
                    // This is a linear scan over every entry. If several names map to the same id,
                    // the last one iterated wins. If none matches, the listener receives a null
                    // name.
                    for (Map.Entry<String, String> entry : vehicleNames.entrySet())
                        if (entry.getValue().equals(vehicleId)) vehicleName = entry.getKey();
                    vehicleSelectedListener.onVehicleSelected(vehicleId, vehicleName);
                    dismiss();
                } else {
                    Toast.makeText(context, "you can select only one vehicle", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_save_selected:
                // The dialog is not dismissed here. Closing it is left to the listener.
                selectionSaveListener.onSelectionSaved(selectionAdapter.getSelectedVehicles());
                break;
            case R.id.btn_to_select_all:
                // The flag is read before it is flipped, so the first press calls selectAll(true)
                // and the second calls selectAll(false).
                selectionAdapter.selectAll(selectAllNext);
                if (selectAllNext) {
                    btnSelectAll.setText("Deselect All");
                    selectAllNext = false;
                } else {
                    btnSelectAll.setText("Select All");
                    selectAllNext = true;
                }
                break;
        }
    }

}
