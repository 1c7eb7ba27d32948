/* Stand-in for Google Mobile Ads (not served here): the ad event callbacks the app overrides. */
package com.google.android.gms.ads;

public abstract class AdListener
{
    /** Error code for a request that was answered without an ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdFailedToLoad(int errorCode)
    {
    }
}
