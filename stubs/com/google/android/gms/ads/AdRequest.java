// Stand-in for the ad service (not served by the registries here): only the members the app calls, no network.
package com.google.android.gms.ads;

/** An ad request; the stand-in carries nothing. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            // Carries no settings in this stub.
            return new AdRequest();
        }
    }
}
