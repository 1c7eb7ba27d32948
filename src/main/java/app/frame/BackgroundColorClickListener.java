/*
 * Handles a tap in the background colour grid. The colour string at the tapped position of the
 * activity's option adapter is applied to the editor, then the same adapter records that position
 * as selected and is refreshed.
 */
package app.frame;

import android.view.View;
import android.widget.AdapterView;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * Applies the clicked colour to the editor's background and marks it as selected.
 */

public class BackgroundColorClickListener implements AdapterView.OnItemClickListener {
	public final CreatePictureActivity activity;

    public BackgroundColorClickListener(CreatePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        activity.applyColorString(activity.optionAdapter.options[position]);
        // Set before the refresh below so the redraw uses the new position.
        activity.optionAdapter.selectedPosition = position;
        activity.optionAdapter.notifyDataSetChanged();
    }
}
