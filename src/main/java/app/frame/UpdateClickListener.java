/*
 * Handles the positive button of the new-version dialog. It opens the store listing for the
 * package that is running, and it takes the context it needs from the dialog itself.
 */
package app.frame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.selmerex.newbornbabyphotoframe.DashboardActivity;

// "Update Now" in the new-version dialog: opens the app's store page.
public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final DashboardActivity.VersionCheckTask task;

    public UpdateClickListener(DashboardActivity.VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast to Dialog is what gives a Context here, because the interface hands over only a
        // DialogInterface.
        Context context = ((Dialog) dialog).getContext();
        // getPackageName makes the link follow the installed package id, so the id is not written
        // into the code.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }
}
