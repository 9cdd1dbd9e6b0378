/*
 * Shows a map with a marker at the device's last GPS position. onCreate asks for fine location;
 * once the grant arrives, the last known GPS fix is stored in latitude and longitude and the map
 * is requested asynchronously, and onMapReady places the marker and camera there.
 */
package com.garrofen.numberlocation;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class MapFragmentActivity extends AppCompatActivity implements OnMapReadyCallback {

    private double longitude;
    private double latitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Request code 1 is matched in onRequestPermissionsResult; the map setup waits for that
        // callback.
        ActivityCompat.requestPermissions(MapFragmentActivity.this, new String[]{ACCESS_FINE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The check passes if either location permission is held, though only fine
                    // location is requested.
                    if (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
                    // Only the GPS provider's cached fix is read; when there is none, the map is
                    // never requested, so no marker appears.
                    Location tempLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (tempLocation != null) {
                        longitude = tempLocation.getLongitude();
                        latitude = tempLocation.getLatitude();
                        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.map);
                        // latitude and longitude are set before this call, so onMapReady reads the
                        // fix just obtained.
                        mapFragment.getMapAsync(this);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Add a marker at the last known location and move the camera
        LatLng sydney = new LatLng(latitude, longitude);
        map.addMarker(new MarkerOptions().position(sydney).title("Marker in Sydney"));
        map.moveCamera(CameraUpdateFactory.newLatLng(sydney));
    }
}
