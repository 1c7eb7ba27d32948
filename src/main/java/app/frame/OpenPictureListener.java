/*
 * Opens a picture chosen from an options dialog, on behalf of either the picture activity or a
 * pictures fragment. The fragment constructor chains to the activity one with a null activity.
 * onClick checks the fragment first, then passes the chosen host the position and its on-screen
 * cell.
 */
package app.frame;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.selmerex.newbornbabyphotoframe.MyPicActivity;

public class OpenPictureListener implements View.OnClickListener {
    public final MyPicActivity activity;
    public final Dialog dialog;
    public final int position;
    public MyPicturesFragment fragment;

    public OpenPictureListener(MyPicActivity activity, Dialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    public OpenPictureListener(MyPicturesFragment fragment, Dialog dialog, int position) {
        this((MyPicActivity) null, dialog, position);
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog before handing the picture's grid cell (v is the dialog's text) on
        // to the activity or fragment.
        this.dialog.dismiss();
        GridView grid = fragment != null ? fragment.pictureGrid : activity.gridView;
        // Grid children cover only the visible rows, so the position is shifted by the first
        // visible position; a cell scrolled out of view comes back as null.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        if (fragment != null) {
            fragment.openSharePreview(this.position, cell);
            return;
        }
        this.activity.onPictureClick(this.position, cell);
    }
}
