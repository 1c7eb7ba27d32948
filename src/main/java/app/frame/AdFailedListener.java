/*
 * Shows a short toast on the dashboard when a native ad fails to load, with the numeric error code
 * the ads SDK passed in appended to the message.
 */
package app.frame;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.selmerex.newbornbabyphotoframe.DashboardActivity;

public class AdFailedListener extends AdListener {
    public final DashboardActivity activity;

    public AdFailedListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(this.activity, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
    }

}
