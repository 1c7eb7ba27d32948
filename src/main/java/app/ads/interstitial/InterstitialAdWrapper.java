package app.ads.interstitial;

import android.content.Context;

import shared.core.util.checks.AdConfig;
import app.lib.android.ads.internal.core.InterstitialAdCore;

/**
 * Thin wrapper over InterstitialAdCore. The core stays reachable through the public field.
 */
public final class InterstitialAdWrapper {
    public final InterstitialAdCore ad;


    /**
     * The core is built before the context check runs.
     */
    public InterstitialAdWrapper(final Context context) {
        ad = new InterstitialAdCore(context);
        AdConfig.checkNotNull(context, "Context cannot be null");
    }


    /**
     * Sets the ad unit ID.
     */
    public final void setAdUnitId(final String adUnitId) {
        if (ad.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        ad.adUnitId = adUnitId;
    }

    /**
     * Loads an ad.
     */
    public final void loadAd(final AdRequest adRequest) {
        ad.loadAd(adRequest.request);
    }

    /**
     * Displays an interstitial ad.
     */
    public final void show() {
        ad.show();
    }

    /**
     * Checks if an ad is loaded and ready to be displayed.
     */
    public final boolean isLoaded() {
        return ad.isLoaded();
    }

}
