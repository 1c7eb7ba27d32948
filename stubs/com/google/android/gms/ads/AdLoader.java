/* Stand-in for Google Mobile Ads (not served here): a native-ad loader that answers "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader
{
    private final AdListener adListener;

    private AdLoader(Builder builder)
    {
        this.adListener = builder.adListener;
    }

    /** No ad service exists here: the listener is told on the main thread that no ad was filled. */
    public void loadAd(AdRequest request)
    {
        if (adListener != null)
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    public static final class Builder
    {
        private AdListener adListener;

        public Builder(Context context, String adUnitId)
        {
            if (context == null)
            {
                throw new NullPointerException("context cannot be null");
            }
        }

        /**
         * The listener is ignored here, so no native ad is ever delivered, unlike the real loader.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener)
        {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options)
        {
            return this;
        }

        public Builder withAdListener(AdListener listener)
        {
            this.adListener = listener;
            return this;
        }

        public AdLoader build()
        {
            return new AdLoader(this);
        }
    }
}
