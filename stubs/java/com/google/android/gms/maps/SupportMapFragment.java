/*
 * Stand-in for Google Maps' SupportMapFragment (play-services-maps). The real fragment shows a map drawn
 * by Google Play services' renderer, which can't run here (and the library is not on the class path).
 * This one is a real androidx Fragment whose view is the stand-in map's plain surface; getMapAsync hands
 * the callback a GoogleMap that keeps the markers, polylines and camera the app sets.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** A fragment showing one map. */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GoogleMap map;

    public SupportMapFragment() {
    }

    private GoogleMap map() {
        if (map == null) {
            map = new GoogleMap();
        }
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map().attach(inflater.getContext());
    }

    @Override
    public void onDestroyView() {
        map().detach();
        super.onDestroyView();
    }

    /** Hands the map to the callback on the main thread, once the current work there is done. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        final GoogleMap ready = map();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(ready);
            }
        });
    }
}
