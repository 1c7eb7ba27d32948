package app.frame;

import android.app.Dialog;
import android.view.View;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(CreatePictureActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }
    /**
     * Only closes the dialog; the activity argument is not kept.
     */
    public void onClick(View v) {
        dialog.dismiss();
    }
}
