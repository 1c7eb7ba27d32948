/*
 * Click listener that holds nothing: the constructor ignores its activity argument and onClick
 * does nothing.
 */
package app.frame;

import android.view.View;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * No op!
 */

public class ActivityNoOpClickListener implements View.OnClickListener {
	public ActivityNoOpClickListener(CreatePictureActivity activity) {
	}
	@Override
	public void onClick(View v) {}
}
