package com.garrofen.numberlocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.c.a.b_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrofen.numberlocation.ads.AdProvider;
import com.garrofen.numberlocation.ads.AdProviderListener;
import com.garrofen.numberlocation.ads.AdMobAdProvider;
import com.garrofen.numberlocation.ads.AppnextAdProvider;
import com.garrofen.numberlocation.ads.FacebookAdProvider;
import com.garrofen.numberlocation.ads.StartAppAdProvider;
import com.garrofen.numberlocation.entity.Entity;
import com.garrofen.numberlocation.util.PrefsHelper;

import java.lang.reflect.Type;

/**
 * Home screen. Each navigation button first tries to show a preloaded interstitial, and the chosen
 * screen opens when it closes or cannot be shown.
 */
public class MainActivity extends Activity implements AdProviderListener {

    /**
     * Botones de la actividad.
     */
    private ImageView searchButton, mapButton, callLogButton, contactButton;

    /**
     * Las entidades de las configuraciones.
     */
    private Entity entity;

    /**
     * Los proveedores de intersiciales cargados.
     */
    private String[] loadedProviders;

    /**
     * Los ids de los anuncios intersicales.
     */
    private String[] loadedIds;

    /**
     * Los proveedores de banner.
     */
    private String[] adProviders;

    /**
     * Los ids de los anuncios.
     */
    private String[] adIds;

    /**
     * El indice de anuncios cargados.
     */
    private int loadedIndex = 0;

    /**
     * El indice de proveedores.
     */
    private int providerIndex = 0;

    /**
     * El container para el anuncio.
     */
    private RelativeLayout adContainer;

    //region InterstitialAdProviders

    /**
     * El proveedor de facebook.
     */
    private AdProvider facebookProvider;

    /**
     * El proveedor de admob.
     */
    private AdProvider admobProvider;

    /**
     * El proveedor de startapp.
     */
    private AdProvider startappProvider;

    /**
     * El proveedor de appnext.
     */
    private AdProvider appnextProvider;

    //endregion

    /**
     * El nombre de la pantalla a abrir; vacio hasta que se pulsa un boton y despues de abrirla.
     */
    private String screenName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        adContainer = (RelativeLayout) findViewById(R.id.relativeLayoutAd);
        // Interstitials start loading before banners, and both use the same settings loaded here.
        loadEntity();
        if (entity != null) {
            if (entity.isActiveAds()) {
                //carga los intersiciales
                startLoadedAds();
                //carga los banners
                startBannerAds();
            }
        }
        searchButton = (ImageView) findViewById(R.id.searchButton);
        mapButton = (ImageView) findViewById(R.id.mapButton);
        callLogButton = (ImageView) findViewById(R.id.callLogButton);
        contactButton = (ImageView) findViewById(R.id.contactButton);
        setClickListeners();
        //muestar la opcion evaluar la app
        showRateDialog();
    }

    /**
     * Mostrar la opcion evaluar la app.
     */
    private void showRateDialog() {
        // The rating callback ignores the chosen value.
        new b_2.a_2(this)
                .a("Rate with 5 stars to help us")
                .a(3.0F)
                .a(new b_2.a_2.a_3() {
                    @Override
                    public void a(String rate) {
                    }
                })
                .a()
                .show();
    }

    /**
     * Configura los listener de los botones de la pantalla principal.
     */
    private void setClickListeners() {

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // screenName is stored before the attempt, because openScreen reads it later,
                // possibly from the ad close callback.
                screenName = "SEARCH";
                // Any exception while showing falls back to opening the screen directly. This
                // covers a null interstitial list or a provider field that was never loaded.
                try {
                    showAdOrScreen();
                } catch (Exception e) {
                    openScreen();
                }
            }
        });

        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenName = "MAP";
                try {
                    showAdOrScreen();
                } catch (Exception e) {
                    openScreen();
                }
            }
        });

        callLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenName = "LOG";
                try {
                    showAdOrScreen();
                } catch (Exception e) {
                    openScreen();
                }
            }
        });

        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenName = "CONTACT";
                try {
                    showAdOrScreen();
                } catch (Exception e) {
                    openScreen();
                }
            }
        });
    }

    //region Load data, ads and open screens

    /**
     * Obtiene las configuraciones.
     */
    private void loadEntity() {
        Type type = new TypeToken<Entity>() {
        }.getType();
        Gson gson = new Gson();
        try {
            // If the stored setting cannot be parsed, a default Entity is used. A missing setting
            // makes Gson return null, and onCreate checks for that.
            entity = gson.fromJson(PrefsHelper.loadSetting(MainActivity.this, "PREFERENCES"), type);
        } catch (Exception e) {
            entity = new Entity();
        }
    }

    /**
     * Iniciar la carga los intersiciales.
     */
    private void startLoadedAds() {
        loadedIndex = 0;
        if (entity.isActiveAds()) {
            // When the interstitial lists are empty, loadedProviders stays null. Clicks then throw
            // inside showAdOrScreen, and the handler opens the screen directly.
            if (entity.getInters() != null && !entity.getInters().equals("") && entity.getIntersId() != null && !entity.getIntersId().equals("")) {
                loadedProviders = entity.getInters().split(",");
                loadedIds = entity.getIntersId().split(",");
                try {
                    // Only the first provider is requested here; the next ones are tried from
                    // onInterstitialError.
                    loadAd(loadedProviders[loadedIndex], loadedIds[loadedIndex]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // If there are fewer ids than providers, this opens the screen of a pressed
                    // button that is still waiting, and nothing otherwise.
                    openScreen();
                }
            }
        } else {
            openScreen();
        }
    }

    /**
     * Carga los banners.
     */
    private void startBannerAds() {
        providerIndex = 0;
        if (entity.isActiveAds()) {
            // Banner providers and ids are paired by position, just like the interstitial lists.
            if (entity.getBanners() != null && !entity.getBanners().equals("") && entity.getBannersId() != null && !entity.getBannersId().equals("")) {
                adProviders = entity.getBanners().split(",");
                adIds = entity.getBannersId().split(",");
                try {
                    showAd(adProviders[providerIndex], adIds[providerIndex]);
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

    /**
     * Carga el anuncio segun el proveedor.
     *
     * @param provider El proveedor.
     * @param id       El id del anuncio en proveedor.
     */
    private void loadAd(String provider, String id) {
        // Each provider is kept in its own field so showLoadedAd can reach the one that was last
        // asked to load.
        switch (provider) {
            case "facebook": {
                facebookProvider = new FacebookAdProvider();
                facebookProvider.listener = this;
                facebookProvider.loadInterstitial(this, id);
                break;
            }
            case "admob": {
                admobProvider = new AdMobAdProvider();
                admobProvider.listener = this;
                admobProvider.loadInterstitial(this, id);
                break;
            }
            case "startapp": {
                startappProvider = new StartAppAdProvider();
                startappProvider.listener = this;
                startappProvider.loadInterstitial(this, id);
                break;
            }
            case "appnext": {
                appnextProvider = new AppnextAdProvider();
                appnextProvider.listener = this;
                appnextProvider.loadInterstitial(this, id);
                break;
            }
        }
    }

    /**
     * Muestra el anuncio.
     *
     * @param provider El proveedor.
     */
    private void showLoadedAd(String provider) {
        // If loadAd never set the field for this provider, the NullPointerException reaches the
        // click handler, which then opens the screen.
        switch (provider) {
            case "facebook": {
                facebookProvider.showInterstitial();
                break;
            }
            case "admob": {
                admobProvider.showInterstitial();
                break;
            }
            case "startapp": {
                startappProvider.showInterstitial();
                break;
            }
            case "appnext": {
                appnextProvider.showInterstitial();
                break;
            }
        }
    }

    //endregion

    //region Listener methods for ads

    @Override
    public void onBannerError() {
        try {
            providerIndex += 1;
            // Each banner failure moves on to the next provider. Once the index passes the last
            // entry, the caught exception ends the chain.
            showAd(adProviders[providerIndex], adIds[providerIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuando se a cargado el intersicial.
     */
    @Override
    public void onInterstitialLoaded() {
        //TODO no se a usado
    }

    /**
     * Cuando ocurre un error al cargar o mostrar el intersicial.
     */
    @Override
    public void onInterstitialError() {
        try {
            // Each load or show failure tries the next interstitial provider, and opens the screen
            // of a pressed button that waits for the ad; with no button pressed, nothing opens.
            loadedIndex += 1;
            loadAd(loadedProviders[loadedIndex], loadedIds[loadedIndex]);
            openScreen();
        } catch (ArrayIndexOutOfBoundsException e) {
            openScreen();
            e.printStackTrace();
        }
    }

    /**
     * Cuando se cierra el intersicial.
     */
    @Override
    public void onInterstitialClosed() {
        //abre la nueva pantalla y vuelve a cargar los intersiciales desde el primero
        openScreen();
        // Loading restarts from the first provider, so the next click has a new interstitial to
        // show.
        startLoadedAds();
    }

    /**
     * Abre la nueva pantalla segun el boton elegido.
     */
    private void openScreen() {
        if (screenName.equals("SEARCH")) {
            startActivity(new Intent(this, SearchNumberActivity.class));
        } else if (screenName.equals("MAP")) {
            startActivity(new Intent(this, MapFragmentActivity.class));
        } else if (screenName.equals("LOG")) {
            startActivity(new Intent(this, CallLogActivity.class));
        } else if (screenName.equals("CONTACT")) {
            startActivity(new Intent(this, ContactsActivity.class));
        }
        screenName = "";
    }

    /**
     * Muestra el anuncio o abre la pantalla segun los datos de las preferencias.
     */
    private void showAdOrScreen() {
        if (entity != null && entity.isActiveAds()) {
            // loadedIndex points to the provider that was last asked to load, which is not
            // necessarily one that finished loading.
            showLoadedAd(loadedProviders[loadedIndex]);
        } else {
            openScreen();
        }
    }


    //endregion
}
