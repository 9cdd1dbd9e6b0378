package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Google Maps (a renderer, not rebuilt here): the map is a plain TextView that lists its markers and camera moves. It is a framework Fragment, as the support library stand-in's fragment manager is the
 * framework's.
 */
public class SupportMapFragment extends Fragment {

    private TextView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(inflater.getContext());
        view.setText("Map");
        view.setTextSize(18);
        view.setPadding(24, 24, 24, 24);
        view.setBackgroundColor(0xFFC8E6C9);
        return view;
    }

    /**
     * Calls back even before onCreateView; Google Maps waits for a ready map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(view)));
    }
}
