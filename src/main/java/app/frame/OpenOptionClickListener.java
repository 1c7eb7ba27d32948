/*
 * Opens a saved user design in the editing activity. It finds the thumbnail of the grid item at
 * the chosen position and puts that thumbnail's on-screen rectangle into the intent, along with
 * the design index and flags for loading a user frame and an opening animation, then closes the
 * dialog.
 */
package app.frame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.MyDesignActivity;
import com.selmerex.newbornbabyphotoframe.R;

public class OpenOptionClickListener implements View.OnClickListener {
    public final MyDesignActivity activity;
    public final int position;
    public final Dialog dialog;

    public OpenOptionClickListener(MyDesignActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        Intent intent = new Intent(activity,CreatePictureActivity.class);
        // getChildAt takes an index among the visible children, hence the subtraction; for
        // example, item 12 with item 10 first visible is child 2. An item scrolled out of view has
        // no child, and the lookup fails.
        int[] screenLocation = new int[2];
        // The thumbnail is looked up in the grid cell at this position (v is the dialog's text).
        CustomSquareImageView thumbImage = (CustomSquareImageView) activity.gridView.getChildAt(position
                - activity.gridView.getFirstVisiblePosition()).findViewById(R.id.thumbnail_image);
        // The screen coordinates plus the view's size become the left, top, width and height
        // extras.
        thumbImage.getLocationOnScreen(screenLocation);
        intent.putExtra("left", screenLocation[0])
                .putExtra("top", screenLocation[1])
                .putExtra("width", thumbImage.getWidth())
                .putExtra("height", thumbImage.getHeight())
                .putExtra("loadUserFrame", true)
                .putExtra("index", position)
                .putExtra("openingAnim", true);
        intent.putExtra("categoryName", "USER");
        activity.startActivity(intent);
        // The dialog is dismissed after startActivity, so it closes as the editor opens.
        dialog.dismiss();
    }
}
