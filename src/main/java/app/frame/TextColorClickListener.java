package app.frame;

import android.view.View;

import com.selmerex.newbornbabyphotoframe.TextActivity;

public class TextColorClickListener implements View.OnClickListener {

	public final TextActivity activity;

	public TextColorClickListener(TextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The initial colour comes from the activity's current text colour.
		i.a.g_2 cpd = new i.a.g_2(activity, activity.textColor,
				new i.a.g_2.a_2() {

					@Override
					public void a(i.a.g_2 dialog) {

					}

					@Override
					public void a(i.a.g_2 dialog, int which) {
						// Passes the chosen value to applyColor with a fixed second argument of 1.
						activity.applyColor(which, 1);
					}
				});
		cpd.a_28.show();
	}

}
