/*
 * Holds four static, untyped lists shared across the app; entries outlive any screen until some
 * caller clears them.
 */
package com.veldelix.tracking.exit.services;

import java.util.ArrayList;

public class Common {
    public static ArrayList<Object> allAppsArrayList = new ArrayList<>();
    public static ArrayList<Object> withBannersArrayList = new ArrayList<>();
    public static ArrayList<Object> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<Object> commonAllAppsArrayList = new ArrayList<>();
}
