/* Stand-in for Google Mobile Ads (not served here): the video controller of an ad without video. */
package com.google.android.gms.ads;

public final class VideoController
{
    private VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent()
    {
        return false;
    }

    /**
     * Stored only; onVideoEnd is never called here.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks)
    {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks
    {
        public void onVideoEnd()
        {
        }
    }
}
