// Stand-in for the ad service (not served by the registries here): only the members the app calls, no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Initialises nothing and reports completion at once. */
public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once here; the real SDK reports later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
