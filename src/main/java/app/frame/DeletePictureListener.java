/*
 * Handles the delete choice in a picture's options dialog by asking the picture activity to delete
 * the URI. On success it removes the URI from the grid adapter and updates the instruction panel
 * according to how many pictures remain. On failure it shows an error toast, and the dialog is
 * dismissed either way.
 */
package app.frame;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selmerex.newbornbabyphotoframe.MyPicActivity;
import com.selmerex.newbornbabyphotoframe.R;

public class DeletePictureListener implements View.OnClickListener {
    public final MyPicActivity activity;
    public final Uri uri;
    public final Dialog dialog;

    public DeletePictureListener(MyPicActivity activity, Uri pictureUri, Dialog dialog) {
        this.activity = activity;
        this.uri = pictureUri;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.deletePicture(this.uri)) {
            this.activity.adapter.remove(this.uri);
            this.activity.adapter.notifyDataSetChanged();
            // The count is read from the activity's pictureUris list. Zero shows both picture
            // instructions joined by a newline, one or two show the options hint, and three or
            // more hide the panel.
            if (this.activity.pictureUris.size() == 0) {
                this.activity.instructionLayout.setVisibility(View.VISIBLE);
                this.activity.instructionText.setText(this.activity.getResources().getString(R.string.instruction_for_pictures) + "\n" + this.activity.getResources().getString(R.string.instruction_for_pictures1));
            } else if (this.activity.pictureUris.size() <= 2) {
                this.activity.instructionLayout.setVisibility(View.VISIBLE);
                this.activity.instructionText.setText(this.activity.getResources().getString(R.string.instruction_for_options));
            } else {
                this.activity.instructionLayout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
