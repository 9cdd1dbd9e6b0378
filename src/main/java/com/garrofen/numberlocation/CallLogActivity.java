/*
 * Shows the device call log in a list and, when the saved settings turn ads on, a banner with
 * fallback between ad networks. onCreate reads the settings, starts the first banner, then asks
 * for the call-log permission; the list is filled only from the permission callback. Banners form
 * a chain: startAds fills the parallel provider and id arrays, showAd builds one banner whose
 * listener is this activity, and each onBannerError moves adIndex one step along those arrays.
 */
package com.garrofen.numberlocation;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrofen.numberlocation.adapters.CallLogAdapter;
import com.garrofen.numberlocation.ads.AdProvider;
import com.garrofen.numberlocation.ads.AdProviderListener;
import com.garrofen.numberlocation.ads.AdMobAdProvider;
import com.garrofen.numberlocation.ads.AppnextAdProvider;
import com.garrofen.numberlocation.ads.FacebookAdProvider;
import com.garrofen.numberlocation.ads.StartAppAdProvider;
import com.garrofen.numberlocation.entity.Entity;
import com.garrofen.numberlocation.util.PrefsHelper;

import java.lang.reflect.Type;

import static android.Manifest.permission.READ_CALL_LOG;

/**
 * Actividad para cargar las llamadas entrantes o salientes.
 */
public class CallLogActivity extends AppCompatActivity implements AdProviderListener {

    /**
     * El container para el anuncio.
     */
    private RelativeLayout adContainer;

    /**
     * Las entidades de las configuraciones.
     */
    private Entity entity;

    /**
     * Los proveedores de banner.
     */
    private String[] adProviders;

    /**
     * Los ids de los anuncios.
     */
    private String[] adIds;

    /**
     * El indice de proveedores.
     */
    private int adIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_log);
        adContainer = (RelativeLayout) findViewById(R.id.relativeLayoutAd);
        loadEntity();
        // entity can be null when the stored JSON parses to nothing, so it is checked before
        // reading the ad flag.
        if (entity != null) {
            if (entity.isActiveAds()) {
                startAds();
            }
        }
        // Request code 1 is the value onRequestPermissionsResult matches; the list stays empty
        // until the grant arrives there.
        ActivityCompat.requestPermissions(CallLogActivity.this, new String[]{READ_CALL_LOG}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // The first result belongs to READ_CALL_LOG, the only permission requested; an
                // empty array or a denial leaves the list unfilled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    loadCallLog();
                }
                break;
            }
        }
    }

    /**
     * Carga la lista de llamadas.
     *
     * @return Una cadena vacia.
     */
    private String loadCallLog() {
        StringBuffer sb = new StringBuffer();
        // Null projection, selection and sort order ask for every column of every call in the
        // provider's default order; managedQuery ties the cursor to this activity's lifecycle.
        Cursor managedCursor = this.managedQuery(CallLog.Calls.CONTENT_URI, null,
                null, null, null);
        ListView listView = (ListView) findViewById(R.id.listView);
        CallLogAdapter callLogAdapter = new CallLogAdapter(this, managedCursor);
        listView.setAdapter(callLogAdapter);
        return sb.toString();
    }

    /**
     * Obtiene las configuraciones.
     */
    private void loadEntity() {
        Type type = new TypeToken<Entity>() {
        }.getType();
        Gson gson = new Gson();
        try {
            // The settings are a JSON string stored under the key PREFERENCES; a parse failure
            // falls back to a default Entity.
            entity = gson.fromJson(PrefsHelper.loadSetting(CallLogActivity.this, "PREFERENCES"), type);
        } catch (Exception e) {
            entity = new Entity();
        }
    }

    /**
     * Carga los banners.
     */
    private void startAds() {
        adIndex = 0;
        if (entity.isActiveAds()) {
            if (entity.getBanners() != null && !entity.getBanners().equals("") && entity.getBannersId() != null && !entity.getBannersId().equals("")) {
                // Providers and ids pair by position: banners "facebook,admob" with ids "X,Y"
                // shows facebook with X first and, after one error, admob with Y. split keeps
                // spaces, so " admob" matches no case in showAd.
                adProviders = entity.getBanners().split(",");
                adIds = entity.getBannersId().split(",");
                try {
                    // The catch covers an id list that splits to nothing, such as ",", which
                    // passes the empty-string check above.
                    showAd(adProviders[adIndex], adIds[adIndex]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Muestra un banner.
     */
    private void showAd(String provider, String id) {
        // Names are matched exactly and case-sensitively; a name matching no case adds nothing and
        // raises no onBannerError, so the chain stops there.
        switch (provider) {
            case "facebook": {
                AdProvider adProvider = new FacebookAdProvider();
                adProvider.listener = this;
                adContainer.addView(adProvider.createBannerView(this, id));
                break;
            }
            case "admob": {
                AdProvider adProvider = new AdMobAdProvider();
                adProvider.listener = this;
                AdView adview = (AdView) adProvider.createBannerView(this, id);

                // It's tricky to get Googles ads loaded. In debug-mode on your developer device you should first and only add your
                // device as a test device like in the following example:
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                adview.loadAd(adRequest);
                adContainer.addView(adview);
                break;
            }
            case "startapp": {
                AdProvider adProvider = new StartAppAdProvider();
                adProvider.listener = this;
                adContainer.addView(adProvider.createBannerView(this, id));
                break;
            }
            case "appnext": {
                AdProvider adProvider = new AppnextAdProvider();
                adProvider.listener = this;
                adContainer.addView(adProvider.createBannerView(this, id));
                break;
            }
        }
    }

    @Override
    public void onBannerError() {
        try {
            // With two providers a second failure reaches index 2, the exception is caught and no
            // more banners are tried; earlier views are not removed from the container.
            adIndex += 1;
            showAd(adProviders[adIndex], adIds[adIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * This activity only shows banners, so the three interstitial callbacks have no work.
     */
    @Override
    public void onInterstitialLoaded() {
        //TODO no se a usado
    }

    @Override
    public void onInterstitialError() {
        //TODO no se a usado
    }

    @Override
    public void onInterstitialClosed() {
        //TODO no se a usado
    }

}
