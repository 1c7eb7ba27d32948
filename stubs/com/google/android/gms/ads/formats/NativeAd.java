/* Stand-in for Google Mobile Ads (not served here): the image asset type of a native ad. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd
{
    public abstract static class Image
    {
        public abstract Drawable getDrawable();
    }
}
