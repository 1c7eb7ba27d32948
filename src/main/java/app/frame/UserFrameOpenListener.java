package app.frame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;

/**
 * Open button listener of the user frame options dialog.
 */

public class UserFrameOpenListener implements View.OnClickListener {
	public final UserFrameFragment fragment;
	public final int position;
	public final Dialog dialog;

	public UserFrameOpenListener(UserFrameFragment fragment, int position, Dialog dialog) {
		this.fragment = fragment;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View buttonView) {
		// The thumbnail's screen position and size are passed so the opened activity can animate
		// from where the tile sits; the tile is the grid cell at this position (buttonView is the
		// dialog's text).
		Intent createIntent = new Intent(fragment.getActivity(), CreatePictureActivity.class);
		ImageView view = (CustomSquareImageView) fragment.gridView.getChildAt(position
				- fragment.gridView.getFirstVisiblePosition()).findViewById(R.id.thumbnail_image);
		int[] screenLocation = new int[2];
		view.getLocationOnScreen(screenLocation);
		createIntent
				.putExtra("left", screenLocation[0])
				.putExtra("top", screenLocation[1])
				.putExtra("width", view.getWidth())
				.putExtra("height", view.getHeight())
				.putExtra("loadUserFrame", true)
				.putExtra("index", this.position)
				.putExtra("openingAnim", true);
		// The "USER" category together with loadUserFrame and index tells the activity to load the
		// saved frame at this position.
		createIntent.putExtra("categoryName", "USER");
		fragment.startActivity(createIntent);
		// The dialog is dismissed only after the activity has been started.
		dialog.dismiss();
	}
}
