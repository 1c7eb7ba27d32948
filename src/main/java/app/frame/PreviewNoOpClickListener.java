package app.frame;

import android.view.View;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * No op.
 */

public class PreviewNoOpClickListener implements View.OnClickListener {

	/**
	 * The activity is accepted but never used; clicks do nothing.
	 */
	public PreviewNoOpClickListener(CreatePictureActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}

}
