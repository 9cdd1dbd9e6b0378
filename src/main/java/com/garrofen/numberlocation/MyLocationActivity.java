package com.garrofen.numberlocation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Shows the phone number and country passed by SearchNumberActivity and centres a map on a fixed
 * coordinate chosen by the "code" extra.
 */
public class MyLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    private TextView numberView;
    private TextView countryView;

    private double latitude;
    private double longitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_result);

        this.countryView = (TextView) findViewById(R.id.tvCountry);
        this.numberView = (TextView) findViewById(R.id.tvNumber);

        String country = getIntent().getStringExtra("country");
        this.countryView.setText(country);

        String  number = getIntent().getStringExtra("phone");
        this.numberView.setText(number);

        // Request code 1 must match the case in onRequestPermissionsResult; if the permission is
        // denied, no map is ever loaded.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Passes if either fine or coarse location is held; this method returns early
                    // only when both are missing.
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    // The "code" extra is the picker's country name code; a missing extra makes
                    // the string switch below throw a NullPointerException.
                    String code = getIntent().getStringExtra("code");

                    int index = -1;
                    // Country codes map to an index first and the index maps to coordinates
                    // second, so adding a country means adding a case to both switches with the
                    // same index.
                    switch (code) {
                        case "MX":
                            index = 0;
                            break;
                        case "AR":
                            index = 1;
                            break;
                        case "VE":
                            index = 2;
                            break;
                        case "BO":
                            index = 3;
                            break;
                        case "ES":
                            index = 4;
                            break;
                        case "PE":
                            index = 5;
                            break;
                        case "CL":
                            index = 6;
                            break;
                        case "BR":
                            index = 7;
                            break;
                        case "US":
                            index = 8;
                            break;
                        case "SV":
                            index = 9;
                            break;
                        case "CR":
                            index = 10;
                            break;
                        case "PA":
                            index = 11;
                            break;
                        case "NI":
                            index = 12;
                            break;
                        case "HN":
                            index = 13;
                            break;
                        case "EC":
                            index = 14;
                            break;
                        case "CO":
                            index = 15;
                            break;
                        case "PY":
                            index = 16;
                            break;
                        case "UY":
                            index = 17;
                            break;
                        case "IN":
                            index = 18;
                            break;
                        case "IQ":
                            index = 19;
                            break;
                    }

                    // An unlisted code leaves index at -1, no case matches, and the map centres on
                    // the default 0.0, 0.0 held in the fields.
                    switch (index) {
                        case 0:
                            this.latitude = 19.369651;
                            this.longitude = -99.119072;
                            break;
                        case 1:
                            this.latitude = -38.011623;
                            this.longitude = -57.565129;
                            break;
                        case 2:
                            this.latitude = 10.476354;
                            this.longitude = -66.890240;
                            break;
                        case 3:
                            this.latitude = -17.798501;
                            this.longitude = -63.183191;
                            break;
                        case 4:
                            this.latitude = 40.417178;
                            this.longitude = -3.704084;
                            break;
                        case 5:
                            this.latitude = -12.050781;
                            this.longitude = -77.043610;
                            break;
                        case 6:
                            this.latitude = -33.452139;
                            this.longitude = -70.651678;
                            break;
                        case 7:
                            this.latitude = -15.795240;
                            this.longitude = -47.889328;
                            break;
                        case 8:
                            this.latitude = 38.899214;
                            this.longitude = -77.029587;
                            break;
                        case 9:
                            this.latitude = 13.690309;
                            this.longitude = -89.214007;
                            break;
                        case 10:
                            this.latitude = 9.930279;
                            this.longitude = -84.097834;
                            break;
                        case 11:
                            this.latitude = 8.880708;
                            this.longitude = -79.774854;
                            break;
                        case 12:
                            this.latitude = 12.116921;
                            this.longitude = -86.295678;
                            break;
                        case 13:
                            this.latitude = 15.500728;
                            this.longitude = -88.019402;
                            break;
                        case 14:
                            this.latitude = -2.193744;
                            this.longitude = -79.905230;
                            break;
                        case 15:
                            this.latitude = 4.687374;
                            this.longitude = -74.086919;
                            break;
                        case 16:
                            this.latitude = -25.282070;
                            this.longitude = -57.582848;
                            break;
                        case 17:
                            this.latitude = -34.877535;
                            this.longitude = -56.170720;
                            break;
                        case 18:
                            this.latitude = 22.054524;
                            this.longitude = 78.932102;
                            break;
                        case 19:
                            this.latitude = 33.300565;
                            this.longitude = 44.326424;
                            break;
                    }

                    // The map is requested only after permission is granted and the coordinates
                    // are set, because onMapReady reads latitude and longitude when the callback
                    // fires.
                    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                    mapFragment.getMapAsync(this);


                }
                return;
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs after getMapAsync, so the coordinates were already set in
        // onRequestPermissionsResult.
        LatLng official = new LatLng(latitude, longitude);
        googleMap.addMarker(new MarkerOptions().position(official).title("Marker in Sydney"));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(official));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad SDK is notified after the normal back handling has already started closing the
        // activity.
        StartAppAd.onBackPressed(this);
    }
}
