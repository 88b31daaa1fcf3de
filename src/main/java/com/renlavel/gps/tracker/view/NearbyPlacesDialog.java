/*
 * Shows a dialog of place categories and, on a tap, opens a map search for that category centred
 * on a stored coordinate, then dismisses itself. The coordinate travels through the fragment
 * arguments: newInstance writes it, onCreate reads it into fields, and openInMaps builds a geo URI
 * from it. onCreateView inflates the layout and routes all seven category views to the one
 * onClick, which maps each view id to a localized search string.
 */
package com.renlavel.gps.tracker.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aitracker.gps.R;
import com.renlavel.gps.tracker.util.DebugLog;

/**
 * Generic Nearby Places Search, views to redirect user to corresponding Places if the Google Maps app is available
 */
public class NearbyPlacesDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Filled in onCreate from the arguments; getDouble yields 0.0 if a key is absent.
     */
    double latitude;
    double longitude;
    //views to initiate search
    TextView atmsView;
    TextView petrolView;
    TextView hospitalView;
    TextView policeView;
    TextView shoppingView;
    TextView servicePointView;
    TextView restaurantView;

    public NearbyPlacesDialog() {
        // Required empty public constructor
    }

    /**
     * instance creator for dialog , returns a new fragment instance
     */
    public static NearbyPlacesDialog newInstance(Double latitude, Double longitude) {

        // Both values are unboxed by putDouble, so a null argument throws NullPointerException
        // here. Values kept in the arguments survive fragment recreation, unlike fields set
        // directly.
        NearbyPlacesDialog dialogFragment = new NearbyPlacesDialog();
        Bundle args = new Bundle();
        args.putDouble("lat", latitude);
        args.putDouble("lng", longitude);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view =  inflater.inflate(R.layout.nearby_dialog_fragment, container, false);
        atmsView = view.findViewById(R.id.atms_view);
        petrolView = view.findViewById(R.id.petrol_view);
        hospitalView = view.findViewById(R.id.hospital_view);
        policeView = view.findViewById(R.id.police_view);
        restaurantView = view.findViewById(R.id.restaurant_view);
        shoppingView = view.findViewById(R.id.shoping_view);
        servicePointView = view.findViewById(R.id.servicePoint_view);

        atmsView.setOnClickListener(this);
        petrolView.setOnClickListener(this);
        hospitalView.setOnClickListener(this);
        policeView.setOnClickListener(this);
        shoppingView.setOnClickListener(this);
        servicePointView.setOnClickListener(this);
        restaurantView.setOnClickListener(this);
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance; without arguments getArguments
        // returns null.
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");

    }

    /**
     * search location in maps app across the device
     *
     * @param toSearch query
     */
    private void openInMaps(String toSearch) {
        // Example: latitude 12.5 and longitude 77.25 with query ATM produce
        // geo:12.5,77.25?z=16&q=ATM, a zoom-16 search around that point.
        String uriString = "geo:" + latitude + "," + longitude;
        Uri uri = Uri.parse(uriString + "?z=16&q=" + toSearch);
        DebugLog.logInfo("uri--" + uriString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With the package set, only that maps app can handle the intent; where it is absent,
        // resolveActivity returns null and a toast is shown instead.
        intent.setPackage("com.google.android.apps.maps");

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.Google_Map_application_not_found), Toast.LENGTH_LONG).show();
        }
        // Dismissal happens whether or not a map app was found.
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.atms_view:
                openInMaps(getResources().getString(R.string.near_by_atms));
                break;
            case R.id.petrol_view:
                openInMaps(getResources().getString(R.string.near_by_petrol_pumps));
                break;
            case R.id.hospital_view:
                openInMaps(getResources().getString(R.string.near_by_hospital));
                break;
            case R.id.police_view:
                openInMaps(getResources().getString(R.string.near_by_police));
                break;
            case R.id.shoping_view:
                openInMaps(getResources().getString(R.string.near_by_shopping));
                break;
            case R.id.servicePoint_view:
                openInMaps(getResources().getString(R.string.near_by_service));
                break;
            case R.id.restaurant_view:
                openInMaps(getResources().getString(R.string.near_by_Restaurants));
                break;
        }
    }
}
