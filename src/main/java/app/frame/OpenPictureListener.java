package app.frame;

import android.app.Dialog;
import android.view.View;

import com.selmerex.newbornbabyphotoframe.MyPicActivity;

/**
 * Opens the picture at a fixed position chosen when the options dialog was built.
 */
public class OpenPictureListener implements View.OnClickListener {
    public final MyPicActivity activity;
    public final Dialog dialog;
    public final int position;

    public OpenPictureListener(MyPicActivity activity, Dialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog before handing the click on to the activity.
        this.dialog.dismiss();
        this.activity.onPictureClick(this.position, v);
    }
}
