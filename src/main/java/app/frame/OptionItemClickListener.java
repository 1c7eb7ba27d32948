/*
 * Forwards taps from an option list to the activity as a string key built from the position, so
 * position 3 runs option "btxt3".
 */
package app.frame;

import android.view.View;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * Runs the clicked option on CreatePictureActivity.
 */

public class OptionItemClickListener implements OptionList.OnOptionClickListener {
	public final CreatePictureActivity activity;

	public OptionItemClickListener(CreatePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionClick(View v, int position) {
		activity.runOption("btxt" + String.valueOf(position));
	}
}
