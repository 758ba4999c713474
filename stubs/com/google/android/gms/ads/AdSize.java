// Stand-in for the ad service (not served by the registries here): only the members the app calls, no network.
package com.google.android.gms.ads;

/** A banner's size in dp. */
public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
