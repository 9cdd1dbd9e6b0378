package com.garrofen.numberlocation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hbb20.CountryCodePicker;
import com.garrofen.numberlocation.ads.AdMobAdProvider;
import com.garrofen.numberlocation.ads.AdProvider;
import com.garrofen.numberlocation.ads.AdProviderListener;
import com.garrofen.numberlocation.ads.AppnextAdProvider;
import com.garrofen.numberlocation.ads.FacebookAdProvider;
import com.garrofen.numberlocation.ads.StartAppAdProvider;
import com.garrofen.numberlocation.util.PrefsHelper;
import com.garrofen.numberlocation.entity.Entity;

import java.lang.reflect.Type;

/**
 * Search screen that shows a banner chain and an interstitial chain from the saved config, then
 * opens MyLocationActivity with the chosen number.
 */
public class SearchNumberActivity extends Activity implements AdProviderListener {


    private CountryCodePicker countryPicker;
    private EditText numberInput;
    private Button searchButton;
    private RelativeLayout adContainer;
    private Entity config;
    private String[] networkNames;
    private String[] networkIds;
    /**
     * Position in networkNames and networkIds; it moves forward on each interstitial error and
     * resets to 0 in loadInterstitials.
     */
    private int networkIndex =0;

    private AdProvider facebookProvider;
    private AdProvider appnextProvider;
    private AdProvider admobProvider;
    private AdProvider startappProvider;

    private String[] bannerNetworkNames;
    private String[] bannerNetworkIds;
    /**
     * Position in the banner lists; it moves forward in onBannerError and resets to 0 in
     * showBanners.
     */
    private int bannerIndex = 0;

    /**
     * Set while a valid search waits for its interstitial; the result opens once, and only then.
     */
    private boolean searchPending = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_search);

        adContainer = (RelativeLayout) findViewById(R.id.relativeLayoutAd);

        searchButton = (Button) findViewById(R.id.btnSearch);
        countryPicker = (CountryCodePicker) findViewById(R.id.ccp);
        numberInput = (EditText) findViewById(R.id.editText_carrierNumber);

        countryPicker.a(this.numberInput);

        loadConfig();

        // loadConfig never leaves config null, but an empty Entity with ads off skips both ad
        // chains.
        if (this.config != null && this.config.isActiveAds()) {
            //kickstart all ads.
            loadInterstitials();
            showBanners();
        }

        setupSearchButton();
    }

    private void setupSearchButton() {
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from validation or from showing an ad still opens the result
                    // screen, so a broken ad path does not block the search.
                    if (countryPicker.m()) {
                        searchNumber();
                    }else {
                        Toast.makeText(SearchNumberActivity.this, getResources().getString(R.string.number_not_valid), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    openResultActivity();
                }
            }
        });
    }

    /**
     * Reads the JSON that SplashActivity saved under "PREFERENCES"; if parsing fails, an empty
     * Entity is used.
     */
    private void loadConfig() {
        Type type = new TypeToken<Entity>() {
        }.getType();
        Gson gson = new Gson();

        try {
            this.config = gson.fromJson(PrefsHelper.loadSetting(this, "PREFERENCES"), type);
        }catch (Exception e) {
            this.config = new Entity();
        }
    }

    private void loadInterstitials() {
        this.networkIndex = 0;
        if (this.config.isActiveAds()) {
            // Names and ids are split separately and paired by index, so "facebook,admob" with
            // "id1,id2" pairs facebook with id1; a shorter id list ends the chain early through
            // ArrayIndexOutOfBoundsException.
            if (this.config.getInters() != null && !this.config.getInters().equals("") && this.config.getIntersId() != null && !this.config.getIntersId().equals("")) {

                networkNames = this.config.getInters().split(",");
                networkIds = this.config.getIntersId().split(",");

                try {
                    this.loadProvider(networkNames[networkIndex], networkIds[networkIndex]);
                }catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // With no first provider, the result screen opens at once.
                    this.openResultActivity();
                }
            }
        }else {
            this.openResultActivity();
        }
    }

    /**
     * Loads banners, with each banner error advancing to the next network in the comma-separated
     * lists.
     */
    private void showBanners() {
        this.bannerIndex = 0;
        if (this.config.isActiveAds()) {
            if (this.config.getBanners() != null && !this.config.getBanners().equals("") && this.config.getBannersId() != null && !this.config.getBannersId().equals("")) {

                bannerNetworkNames = this.config.getBanners().split(",");
                bannerNetworkIds = this.config.getBannersId().split(",");

                try {
                    this.addAdView(bannerNetworkNames[bannerIndex], bannerNetworkIds[bannerIndex]);
                }catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Unknown network names add nothing and give no error callback, so the fallback chain stops
     * there.
     */
    private void addAdView(String networkName, String adId) {
        switch (networkName) {
            case "facebook":
                AdProvider facebookBannerProvider = new FacebookAdProvider();
                facebookBannerProvider.listener = this;

                this.adContainer.addView(facebookBannerProvider.createBannerView(SearchNumberActivity.this, adId));

                break;
            case "admob":
                AdProvider admobBannerProvider = new AdMobAdProvider();
                admobBannerProvider.listener = this;
                AdView admobAdView = (AdView) admobBannerProvider.createBannerView(SearchNumberActivity.this, adId);
                AdRequest adRequest = new AdRequest.Builder()

                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")

                        .build();

                admobAdView.loadAd(adRequest);

                this.adContainer.addView(admobAdView);
                break;
            case "startapp":
                AdProvider startBannerProvider = new StartAppAdProvider();
                startBannerProvider.listener = this;
                this.adContainer.addView(startBannerProvider.createBannerView(this, adId));
                break;
            case "appnext":
                AdProvider appBannerProvider = new AppnextAdProvider();
                appBannerProvider.listener = this;
                this.adContainer.addView(appBannerProvider.createBannerView(this, adId));
                break;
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

    @Override
    public void onInterstitialLoaded() {

    }

    @Override
    public void onBannerError() {
        try {
            // Increments before indexing; once the list is used up, the exception is swallowed and
            // no banner is shown.
            bannerIndex++;
            this.addAdView(bannerNetworkNames[bannerIndex], bannerNetworkIds[bannerIndex]);
        }catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialError() {
        try {
            // Tries the next interstitial network; a search that waits for the ad opens its result
            // now, and with no search waiting nothing opens.
            networkIndex++;
            this.loadProvider(networkNames[networkIndex], networkIds[networkIndex]);
            if (searchPending) {
                openResultActivity();
            }
        }catch (ArrayIndexOutOfBoundsException e) {
            if (searchPending) {
                openResultActivity();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialClosed() {
        // Reloads the chain from index 0 after the result screen opens, so the next search has an
        // interstitial ready.
        openResultActivity();
        loadInterstitials();
    }

    private void openResultActivity() {
        searchPending = false;
        // Opens nothing unless the picker still reports a valid number.
        if (countryPicker.m()) {
            String  countryName = countryPicker.getSelectedCountryName();
            String  number = numberInput.getText().toString();

            Intent i = new Intent(SearchNumberActivity.this, MyLocationActivity.class);

            i.putExtra("country", countryName);
            i.putExtra("phone", number);
            i.putExtra("code", countryPicker.getSelectedCountryNameCode());
            startActivity(i);
        }else {
            Toast.makeText(SearchNumberActivity.this, getResources().getString(R.string.number_not_valid), Toast.LENGTH_SHORT).show();
        }
    }

    private void searchNumber() {
        if (this.config != null && this.config.isActiveAds()) {
            // Shows whichever provider networkIndex currently points at; a name whose provider was
            // never loaded leaves that field null.
            this.searchPending = true;
            this.showProviderAd(this.networkNames[this.networkIndex]);
        }else {
            this.openResultActivity();
        }
    }
}
