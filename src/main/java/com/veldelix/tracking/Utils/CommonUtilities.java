package com.veldelix.tracking.Utils;

/**
 * Ad and device ids. These are placeholders, one distinct value each, not real account ids.
 */
public class CommonUtilities {
    public static final String TestDeviceFB = "fb-test-device";
    public static final String TestDeviceID = "admob-test-device";
    public static final String BG_Interstitial_KEY = "fb-interstitial";
    public static final String BG_Native_KEY = "fb-native";
    public static final String BG_BANNER_ON_HOME = "fb-banner-home";
    public static final String AM_INTERSTITIAL = "admob-interstitial";
    public static final String AM_BANNER_ON_HOME = "admob-banner-home";
    public static final String Startups = "startapp-app-id";
}
