/*
 * Shows the filter-type tabs and tells the host activity which one was chosen; the host must
 * implement OnFilterSelectedListener, since onAttach casts it. On each resume it picks a default
 * tab from the "activity" argument and the stored role. Outside the dashboard it picks the vehicle
 * tab, on the dashboard it picks the client tab for a CLIENT, and it picks none for other roles.
 */
package com.renlavel.gps.tracker.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.enums.RenlavelUser;
import com.renlavel.gps.tracker.util.AppPreferences;

public class UserFragment extends com.renlavel.gps.tracker.filter.BaseFilterFragment {

    @BindView(R.id.transpoter_view)
    TextView tvTranspoter;
    @BindView(R.id.client_view)
    TextView tvClient;
    @BindView(R.id.vehicle_view)
    TextView tvVehicle;
    View rootView;


    /**
     * The "activity" argument set here is what onCreate reads back; a fragment created without it
     * has null arguments.
     */
    public static UserFragment newInstance(String activityName) {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        args.putString("activity", activityName);
        fragment.setArguments(args);
        return fragment;
    }

    /* This method initialise layout of this fragment */
    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflate.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement the listener.
        listener = (BaseFilterFragment.OnFilterSelectedListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read from the arguments that newInstance stores. onResume() calls equals on it, so it must
        // not be null.
        activityName = getArguments().getString("activity");
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only these two tabs get click listeners; the vehicle tab is chosen only from onResume.
        tvTranspoter.setOnClickListener(this);
        tvClient.setOnClickListener(this);

    }

    @Override
    void onViewSelected(int id) {
        // The client and transporter tabs pass their label text, which the activity compares
        // against string resources, so the labels must show exactly those strings. The vehicle tab
        // passes the literal "vehicles".
        switch (id) {
            case R.id.client_view:
                listener.onFilterSelected(tvClient.getText().toString());
                break;

            case R.id.transpoter_view:
                listener.onFilterSelected(tvTranspoter.getText().toString());
                break;
            case R.id.vehicle_view:
                listener.onFilterSelected("vehicles");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityName.equals("dashboard")) {
            // valueOf throws if the stored role is not a RenlavelUser constant.
            switch (RenlavelUser.valueOf(AppPreferences.getRole())) {
                case CLIENT: {
                    tvTranspoter.setVisibility(View.VISIBLE);

                    tvClient.setVisibility(View.VISIBLE);
                    tvClient.setBackgroundColor(getResources().getColor(R.color.white));
                    // selectedView is set and the highlight is drawn here because onViewSelected
                    // is called directly, not through onClick.
                    selectedView = tvClient;
                    onViewSelected(tvClient.getId());
                    break;
                }

                default:
                    // Not Running as client
            }

        } else {
            tvVehicle.setVisibility(View.VISIBLE);
            tvVehicle.setBackgroundColor(getResources().getColor(R.color.white));
            onViewSelected(R.id.vehicle_view);
        }
    }
}
