/*
 * Holds the client-to-transporter data and the list adapter behind the selectable list, and fills
 * that list for each filter type. onCreate parses two JSON strings from AppPreferences into
 * clientTransporterList and usernameMap. applyFilterType then builds the selectable keys from them
 * and passes the keys and the saved selection to the subclass through setUsers or updateSelection.
 * The select-all checkbox drives the adapter through SelectAllListener, and selectAllPending lets
 * a check change made by code act like a tap.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aitracker.gps.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlavel.gps.tracker.home.BaseFragment;
import com.renlavel.gps.tracker.util.AppPreferences;
import com.renlavel.gps.tracker.model.ClientTransporterData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseUserInfoFragment extends BaseFragment implements FilterAdapter.SelectAllCallback {
    ArrayList<ClientTransporterData> clientTransporterList;
    public FilterAdapter adapter;
    /**
     * Set when the label is tapped so that the next checkbox change applies select-all. It is
     * cleared by onSelectAllChanged so that the callback's own setChecked does not.
     */
    boolean selectAllPending;
    Map<String, String> usernameMap;
    String activityName;


    /**
     * Maps client usernames to the union of their transporters by scanning the whole list for each
     * client. For example, clients {c1} with entries c1→[t1, t2] and c2→[t3] give {t1, t2}. An
     * empty input gives an empty set, and duplicates collapse in the set.
     */
    public Set<String> expandToTransporters(Set<String> clients) {

        Set<String> transporters = new HashSet<>();
        for (String clientKey : clients) {
            for (ClientTransporterData c : clientTransporterList) {
                if (clientKey.equals(c.getClientUsername())) {
                    transporters.addAll(c.getTransporterUsernames());
                }
            }
        }

        return transporters;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String listJsonString = AppPreferences.getClientTransporter();
        String userInfoString = AppPreferences.getKeyAndOuid();

        Gson gson = new Gson();
        // Both parses need the JSON to match the types given: a list of ClientTransporterData and
        // a string-to-string map.
        clientTransporterList = gson.fromJson(listJsonString, new TypeToken<List<ClientTransporterData>>() {
        }.getType());
        usernameMap = gson.fromJson(userInfoString, new TypeToken<Map<String, String>>() {
        }.getType());

    }

    abstract void setUsers(Map<String, String> usernameMap);

    abstract void updateSelection(Set<String> keysSet, Set<String> selectedItems, boolean isAllSelected);

    public void applyFilterType(String filterType) {

        // Read before updateSelection replaces the adapter's items, so when switching to
        // transporters this still holds the client selection, or null when nothing is ticked.
        Set<String> selectedItems = adapter.getSelectedItems();
        Set<String> selectableItems = new HashSet<>();

        // Vehicle mode lists the keys of usernameMap instead of client or transporter data.
        if(filterType.equals("vehicles")){
            setUsers(usernameMap);
        }

        if (filterType.equals(getResources().getString(R.string.filter_transpoter))) {
            // With no clients ticked, every transporter is offered; otherwise only the
            // transporters of the ticked clients are offered.
            if (selectedItems == null) {
                for (ClientTransporterData c : clientTransporterList) {
                    selectableItems.addAll(c.getTransporterUsernames());
                }
            } else {
                selectableItems = expandToTransporters(selectedItems);
            }

            updateSelection(selectableItems, AppPreferences.getSelectedTransporterKeys(), AppPreferences.isAllTransporterSelected());

        }

        // Every client in the data is offered, and the saved client set decides which ones are
        // ticked.
        if (filterType.equals(getResources().getString(R.string.filter_Client))) {

            for (ClientTransporterData c : clientTransporterList) {
                selectableItems.add(c.getClientUsername());

            }
            Log.d("selected clients", "" + AppPreferences.getSelectedClientSet());

            updateSelection(selectableItems, AppPreferences.getSelectedClientSet(), AppPreferences.isAllClientSelected());
        }


    }


    public boolean isAllSelected() {
        return adapter.isAllSelected();
    }

    public Set<String> getSelectedUsers() {
        return adapter != null ? adapter.getSelectedItems() : null;
    }


    /**
     * Links the select-all checkbox and its label. Tapping the label flips the box with
     * selectAllPending set, so onCheckedChanged applies it like a press; a change made by code
     * with nothing pending is ignored.
     */
    class SelectAllListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        CheckBox checkBox;
        TextView textView;

        SelectAllListener(CheckBox checkBox, TextView textView) {
            this.checkBox = checkBox;
            this.textView = textView;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Uses the box's current state, so ticking selects every listed item and unticking
            // clears the selection.
            if ((adapter != null && selectAllPending) || buttonView.isPressed()) {
                adapter.selectAll(checkBox.isChecked());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onClick(View v) {

            if (checkBox.isChecked()) {
                selectAllPending = true;
                checkBox.setChecked(false);
            } else {
                selectAllPending = true;
                checkBox.setChecked(true);
            }
        }
    }
}
