package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork): what the listeners are told about.
 */
public abstract class Ad {
}
