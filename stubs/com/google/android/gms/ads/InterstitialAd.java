/* Stand-in for Google Mobile Ads (not served here): an interstitial that never loads. */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
    private String adUnitId;

    public InterstitialAd(Context context)
    {
    }

    public String getAdUnitId()
    {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    /** No ad service exists here: nothing is loaded. */
    public void loadAd(AdRequest request)
    {
    }

    /**
     * Always false here; nothing ever loads.
     */
    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }
}
