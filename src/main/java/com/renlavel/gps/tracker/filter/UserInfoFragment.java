/*
 * Concrete list fragment: it puts the selectable keys into a RecyclerView with a select-all
 * checkbox and keeps the two in step. onCreate builds one adapter that every filter type reuses,
 * and setUsers and updateSelection refill and reattach it. onSelectAllChanged mirrors the
 * adapter's all-ticked state on the checkbox.
 */
package com.renlavel.gps.tracker.filter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class UserInfoFragment extends BaseUserInfoFragment {


    @BindView(R.id.user_info_recyclerView)
    RecyclerView infoRecyclerView;
    @BindView(R.id.cb_all_selected_view)
    CheckBox allSelectcb;
    @BindView(R.id.tv_all_selected_view)
    TextView tvAllSelect;

    public static UserInfoFragment newInstance(String activityName) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putString("activity", activityName);
        fragment.setArguments(args);
        return fragment;
    }


    /* This method initialise layout of this fragment */
    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflate.inflate(R.layout.fragment_user_info, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already loaded clientTransporterList and usernameMap.
        activityName = getArguments().getString("activity");
        //this is the default adapter which is initailzed at fragment start
        adapter = new FilterAdapter(getContext(), new ArrayList<String>());
        // The adapter's row listener calls this callback without a null check, so it must be set
        // before any row is bound.
        adapter.setSelectAllCallback(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The select-all listener is created here because it needs the bound views.
        SelectAllListener selectAllListener = new SelectAllListener(allSelectcb, tvAllSelect);
        tvAllSelect.setOnClickListener(selectAllListener);
        allSelectcb.setOnCheckedChangeListener(selectAllListener);


    }


    @Override
    void setUsers(Map<String, String> usernameMap) {
        adapter.setUsernameMap(usernameMap);
        infoRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    void updateSelection(Set<String> items, Set<String> selectedItems, boolean isAllSelected) {
        // The isAllSelected argument is not read; the box is ticked when the saved selection
        // covers every offered item. For example, items {a, b} with saved {a, b, c} ticks the box,
        // and setItems then trims the selection to {a, b}. A null selection leaves the box
        // unticked.
        boolean allSelected = false;
        if (selectedItems != null && selectedItems.containsAll(items)) {
            allSelectcb.setChecked(true);
            allSelected = true;
        } else {
            allSelectcb.setChecked(false);
        }
        adapter.setItems(items, selectedItems, allSelected);
        // Reattaching the adapter makes the RecyclerView rebind every row from the new items.
        infoRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onSelectAllChanged(boolean isAllSelected) {
        // Cleared first so that the setChecked below is not taken as a user request to select or
        // clear all.
        selectAllPending = false;
        if (isAllSelected) {
            allSelectcb.setChecked(true);
        } else {
            allSelectcb.setChecked(false);
        }
    }

}
