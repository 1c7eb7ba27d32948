package app.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Thin wrapper over InterstitialAd. The ad stays reachable through the public field.
 */
public final class InterstitialAdWrapper {
    public final InterstitialAd ad;


    /**
     * The ad is built before the context check runs.
     */
    public InterstitialAdWrapper(final Context context) {
        ad = new InterstitialAd(context);
        java.util.Objects.requireNonNull(context, "Context cannot be null");
    }


    /**
     * Sets the ad unit ID.
     */
    public final void setAdUnitId(final String adUnitId) {
        if (ad.getAdUnitId() != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        ad.setAdUnitId(adUnitId);
    }

    /**
     * Loads an ad.
     */
    public final void loadAd(final AdRequest adRequest) {
        ad.loadAd(adRequest);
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
