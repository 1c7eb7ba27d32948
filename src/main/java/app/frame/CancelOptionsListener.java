package app.frame;

import android.app.Dialog;
import android.view.View;

import com.selmerex.newbornbabyphotoframe.MyPicActivity;

/**
 * Closes the options dialog; the activity argument is not stored.
 */
public class CancelOptionsListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelOptionsListener(MyPicActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
