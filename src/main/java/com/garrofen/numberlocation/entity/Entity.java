/*
 * Holds ad and app settings read through getters: whether ads are active, banner and interstitial
 * strings with their ids, and an app image URL and package name. No field is assigned in this
 * class, so values come from whatever fills the object, and any unset String reads as null.
 */
package com.garrofen.numberlocation.entity;

public class Entity {
    private boolean activeAds;
    private int showButtonPercent;
    private String banners;
    private String inters;
    private String bannersId;
    private String intersId;

    private boolean activeWork;
    private String appImageUrl;
    private String appPackageName;


    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getInters() {
        return inters;
    }

    public String getBanners() {
        return banners;
    }


    public String getIntersId() {
        return intersId;
    }

    public String getBannersId() {
        return bannersId;
    }

    public boolean isActiveAds() {
        return activeAds;
    }


}
