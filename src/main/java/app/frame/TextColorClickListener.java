/*
 * Opens an AmbilWarna colour picker that starts at the activity's current textColor. On OK it
 * passes the chosen colour to activity.applyColor with a second argument of 1, and cancelling
 * leaves the text untouched.
 */
package app.frame;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.selmerex.newbornbabyphotoframe.TextActivity;

public class TextColorClickListener implements View.OnClickListener {

	public final TextActivity activity;

	public TextColorClickListener(TextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AmbilWarnaDialog(activity, activity.textColor,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						activity.applyColor(color, 1);
					}
				}).show();
	}

}
