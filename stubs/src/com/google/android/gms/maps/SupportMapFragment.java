// Stand-in for the Google Maps SDK class com.google.android.gms.maps.SupportMapFragment (plain Java, no Play services).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A support-library Fragment whose view is an empty FrameLayout and whose map is a stand-in
 * {@link GoogleMap} (one per fragment, kept while the fragment lives). getMapAsync callbacks run
 * from the main looper once the fragment's view exists: posted at once if it already does,
 * otherwise after onViewCreated.
 */
public class SupportMapFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    /**
     * Unlike the SDK fragment, this class has no newInstance(GoogleMapOptions), and lifecycle
     * calls such as onResume, onPause, onDestroy, onLowMemory and onSaveInstanceState are not
     * passed on to any map.
     */
    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverPendingCallbacks();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        pendingCallbacks.add(callback);
        deliverPendingCallbacks();
    }

    private void deliverPendingCallbacks() {
        if (getView() == null || pendingCallbacks.isEmpty()) {
            return;
        }
        if (map == null) {
            map = new GoogleMap();
        }
        final List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    // The view went away before the post ran; wait for the next one.
                    pendingCallbacks.addAll(callbacks);
                    return;
                }
                for (OnMapReadyCallback callback : callbacks) {
                    callback.onMapReady(map);
                }
            }
        });
    }
}
