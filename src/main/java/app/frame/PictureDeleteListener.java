/*
 * Handles the delete entry of the pictures options dialog. It asks the fragment to delete the
 * file; on success it removes the Uri from the adapter, refreshes the grid and updates the hint
 * panel by the remaining count, and on failure it shows an error toast. The dialog is dismissed in
 * both cases.
 */
package app.frame;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selmerex.newbornbabyphotoframe.R;

/**
 * Click listener that processes the delete operation from the pictures
 * fragment.
 */
public class PictureDeleteListener implements View.OnClickListener {
    public final MyPicturesFragment fragment;
    public final Uri pictureUri;
    public final Dialog dialog;

    public PictureDeleteListener(MyPicturesFragment fragment, Uri pictureUri, Dialog dialog) {
        this.fragment = fragment;
        this.pictureUri = pictureUri;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // delete and refresh
        if (fragment.deletePicture(this.pictureUri)) {
            fragment.pictureAdapter.remove(this.pictureUri);
            fragment.pictureAdapter.notifyDataSetChanged();

            // Same thresholds as the fragment: 0 pictures shows the two-line instruction, 1 or 2
            // the options hint, and 3 or more hide the panel.
            if (fragment.pictureUris.size() == 0) {
                fragment.instructionLayout.setVisibility(View.VISIBLE);

                fragment.instructionText
                        .setText(fragment.getResources().getString(
                                R.string.instruction_for_pictures)
                                + "\n"
                                + fragment.getResources().getString(
                                R.string.instruction_for_pictures1));
            } else if (fragment.pictureUris.size() > 2) {
                fragment.instructionLayout.setVisibility(View.GONE);
            } else {
                fragment.instructionLayout.setVisibility(View.VISIBLE);
                fragment.instructionText.setText(fragment.getResources().getString(
                        R.string.instruction_for_options));
            }
        } else {
            Toast.makeText(
                    fragment.getActivity(),
                    fragment.getResources().getString(R.string.del_error_toast),
                    Toast.LENGTH_SHORT).show();
        }
        // Closed after either branch.
        dialog.dismiss();
    }
}
