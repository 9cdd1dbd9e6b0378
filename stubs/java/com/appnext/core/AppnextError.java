package com.appnext.core;

/**
 * Stand-in for the Appnext SDK (ad SDKs are not rebuilt here; see adnetwork.AdNetwork): a banner's error.
 */
public class AppnextError {
}
