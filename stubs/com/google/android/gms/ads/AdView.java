/* Stand-in for Google Mobile Ads (not served here): a banner view that stays empty. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context)
    {
        super(context);
    }

    /**
     * May be set again here; the real AdView throws.
     */
    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    /** No ad service exists here: the banner stays empty. */
    public void loadAd(AdRequest request)
    {
    }
}
