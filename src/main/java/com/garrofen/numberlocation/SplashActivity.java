package com.garrofen.numberlocation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrofen.numberlocation.ads.AdMobAdProvider;
import com.garrofen.numberlocation.ads.AdProvider;
import com.garrofen.numberlocation.ads.AdProviderListener;
import com.garrofen.numberlocation.ads.AppnextAdProvider;
import com.garrofen.numberlocation.ads.FacebookAdProvider;
import com.garrofen.numberlocation.ads.StartAppAdProvider;
import com.garrofen.numberlocation.util.AesDecryptor;
import com.garrofen.numberlocation.util.PrefsHelper;
import com.garrofen.numberlocation.entity.Entity;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.jsoup.Jsoup;

import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splash screen that fetches the remote config, saves it, may show a promoted app, then runs the
 * interstitial chain before opening MainActivity.
 */
public class SplashActivity extends Activity implements AdProviderListener {

    /**
     * Wait in milliseconds between the first interstitial load and showing it.
     */
    private static final Integer delayMillis = 2000;
    private String[] networkNames;
    private String[] networkIds;
    private Entity config;
    private int networkIndex = 0;
    private AesDecryptor urlDecoder;
    /**
     * Ensures only the first successful interstitial load schedules DelayTask; later loads from
     * fallback providers do nothing.
     */
    private boolean firstLoad = true;

    private AdProvider facebookProvider;
    private AdProvider appnextProvider;
    private AdProvider startappProvider;
    private AdProvider admobProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before content is set, so these calls come before
        // setContentView.
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_splash);


        com.facebook.d.a(getApplicationContext());
        AppEventsLogger.a(SplashActivity.this);


        this.urlDecoder = new AesDecryptor(getResources().getString(R.string.key_decoder));
        final String url = getResources().getString(R.string.server_url);

        try {
            // The server URL resource is stored encrypted and decrypted with the key resource; any
            // failure here goes straight to MainActivity.
            URL serverUrl = new URL(this.urlDecoder.decryptString(url));
            // When a VPN is detected, the app shows a message and does not navigate, so the splash
            // stays on screen.
            if (SplashActivity.isVpnConnected()) {
                Toast.makeText(this, "There is an internet error connection. Please restart the app.", Toast.LENGTH_LONG).show();
            }else {
                try {
                    new ConfigTask().execute(new String[]{serverUrl.toString()});
                }catch (Exception e) {
                    e.printStackTrace();
                    this.openMainActivity();
                }
            }
        }catch (Exception e) {
            this.openMainActivity();
        }
    }

    public static boolean isVpnConnected() {
        List<String> networkList = new ArrayList<>();
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
        } catch (Exception ex) {
            Log.e("UTIL", "isVPNConnected Network List exception");
        }

        // Only interfaces that are up and named exactly "tun0" or "ppp0" count; errors while
        // listing give an empty list and so false.
        return networkList.contains("tun0") || networkList.contains("ppp0");
    }

    private void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onInterstitialLoaded() {
        if (firstLoad) {
            firstLoad = false;
            new DelayTask().execute(new Integer[]{delayMillis});
        }
    }

    @Override
    public void onInterstitialError() {
        try {
            networkIndex++;
            this.loadProvider(networkNames[networkIndex], networkIds[networkIndex]);
        }catch (ArrayIndexOutOfBoundsException e) {
            openMainActivity();
            e.printStackTrace();
        }
    }

    @Override
    public void onBannerError() {

    }

    @Override
    public void onInterstitialClosed() {
        openMainActivity();
    }



    /**
     * Makes the loading frame visible, then starts at the first interstitial network; with ads off,
     * no config or no interstitial names and ids, MainActivity opens.
     */
    private void loadFromConfig(Entity config) {
        RelativeLayout frameLoading = (RelativeLayout) findViewById(R.id.frameLoading);
        frameLoading.setVisibility(View.VISIBLE);
        ProgressBar loading = (ProgressBar) findViewById(R.id.progressBar1);
        TextView loadingText = (TextView) findViewById(R.id.tvAppName);
        if (config != null && config.isActiveAds()) {
            if (config.getInters() != null && !config.getInters().equals("") && config.getIntersId() != null && !config.getIntersId().equals("")) {

                networkNames = config.getInters().split(",");
                networkIds = config.getIntersId().split(",");

                try {
                    this.loadProvider(networkNames[0], networkIds[0]);
                }catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    this.openMainActivity();
                }
            }else {
                openMainActivity();
            }
        }else {
            openMainActivity();
        }
    }


    class ConfigTask extends AsyncTask {

        @Override
        protected void onPostExecute(Object o) {
            applyConfig((Entity) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchConfig((String[]) params);
        }

        protected Entity fetchConfig(String... params) {
            try {
                // The page text must contain "#JSONTAG#"; the JSON is the part after the first
                // marker and before any second one, and a missing marker throws and returns null.
                String json = Jsoup.connect(params[0])

                        .data("query", "JavaScript")

                        .userAgent("Chrome")

                        .ignoreContentType(true)

                        .timeout(10000)

                        .get().text().split("#JSONTAG#")[1];

                Type type = new TypeToken<Entity>() {
                }.getType();
                Gson gson = new Gson();
                // Also stores the result in the activity's config field from the background
                // thread.
                config = gson.fromJson(json, type);

                return config;
            } catch (Exception e) {
                Log.e("Configuration", e.getMessage());
                return null;
            }
        }

        protected void applyConfig(final Entity configData) {

            try {
                Gson gson = new Gson();
                // Saved before use so SearchNumberActivity can read it; a null config is
                // serialized as well.
                PrefsHelper.saveSetting(SplashActivity.this, "PREFERENCES", gson.toJson(configData));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-empty package name shows the promotion first, and ads start only after it is
            // closed.
            if (configData != null && configData.getAppPackageName().length() > 0) {
                final RelativeLayout crossLayout = (RelativeLayout) findViewById(R.id.frameCross);
                crossLayout.setVisibility(View.VISIBLE);
                ImageView imgCross = (ImageView) findViewById(R.id.imgCross);
                Picasso.with(SplashActivity.this).load(configData.getAppImageUrl()).into(imgCross);
                ImageView button = (ImageView) findViewById(R.id.downloadButton);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tries the market: scheme first and falls back to the web store URL when
                        // no app can handle it.
                        try {
                            Uri uri = Uri.parse("market://details?id=" + configData.getAppPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        } catch (Exception e) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + configData.getAppPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        }
                    }
                });
                Button buttonCross = (Button) findViewById(R.id.closeCross);
                buttonCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        crossLayout.setVisibility(View.GONE);
                        loadFromConfig(configData);
                    }
                });
            }else {
                loadFromConfig(configData);
            }
        }
    }

    private void loadProvider(String name, String id) {
        switch (name) {
            case "facebook":
                facebookProvider  = new FacebookAdProvider();
                facebookProvider.listener = this;
                facebookProvider.loadInterstitial(this, id);
                break;
            case "admob":
                admobProvider = new AdMobAdProvider();
                admobProvider.listener = this;
                admobProvider.loadInterstitial(this, id);
                break;
            case "startapp":
                startappProvider = new StartAppAdProvider();
                startappProvider.listener = this;
                startappProvider.loadInterstitial(this, id);
                break;
            case "appnext":
                appnextProvider = new AppnextAdProvider();
                appnextProvider.listener = this;
                appnextProvider.loadInterstitial(this, id);
                break;
        }
    }

    private void showProviderAd(String name) {
        switch (name) {
            case "facebook":
                facebookProvider.showInterstitial();
                break;
            case "admob":
                admobProvider.showInterstitial();
                break;
            case "startapp":
                startappProvider.showInterstitial();
                break;
            case "appnext":
                appnextProvider.showInterstitial();
                break;
        }
    }

    class DelayTask  extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return runDelay((Integer[]) params);
        }

        /**
         * AsyncTask returns at once; the separate thread sleeps, then shows the ad on the UI
         * thread even if the sleep was interrupted.
         */
        protected String runDelay(final Integer... params) {
           final int delay = params[0];

            Thread timerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // networkIndex points at the provider that just reported loaded,
                                // because errors advance it before the next load.
                                showProviderAd(networkNames[networkIndex]);
                            }
                        });
                    }
                }
            });
            timerThread.start();
            return null;
        }

    }
}
