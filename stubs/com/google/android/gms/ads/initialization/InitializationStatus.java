// Stand-in for the ad service (not served by the registries here): only the members the app calls, no network.
package com.google.android.gms.ads.initialization;

/** What initialisation reports; the stand-in reports no adapters. */
public interface InitializationStatus {
}
