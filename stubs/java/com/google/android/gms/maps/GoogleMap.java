package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Google Maps (a renderer, not rebuilt here): the map is a plain TextView that lists its markers and camera moves.
 */
public final class GoogleMap {

    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    /**
     * Returns no Marker, unlike Google Maps.
     */
    public void addMarker(MarkerOptions options) {
        view.append("\nMarker \"" + options.getTitle() + "\" at " + options.getPosition());
    }

    public void moveCamera(CameraUpdate update) {
        view.append("\nCamera at " + update.target);
    }
}
