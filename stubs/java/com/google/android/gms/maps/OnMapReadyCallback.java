package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps (a renderer, not rebuilt here): the map is a plain TextView that lists its markers and camera moves.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
