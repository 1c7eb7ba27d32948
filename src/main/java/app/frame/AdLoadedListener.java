/*
 * Takes a freshly loaded native ad and stores it on the dashboard activity in place of any earlier
 * one. It then shows the ad by inflating the ad layout, letting the activity fill it, and swapping
 * it into the placeholder container.
 */
package app.frame;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selmerex.newbornbabyphotoframe.DashboardActivity;
import com.selmerex.newbornbabyphotoframe.R;

public class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DashboardActivity activity;

    public AdLoadedListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The previous ad is destroyed before its reference is overwritten, so the activity holds
        // only the newest ad.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = ad;
        FrameLayout adContainer = (FrameLayout) this.activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        this.activity.populateNativeAd(ad, adView);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

}
