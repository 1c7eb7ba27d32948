package app.frame;

import android.view.View;
import android.widget.AdapterView;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * Applies the clicked option and marks it as selected.
 */

public class ActivityGalleryItemClickListener implements AdapterView.OnItemClickListener {
	public final CreatePictureActivity activity;

    public ActivityGalleryItemClickListener(CreatePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {

        // The option string is applied before the row is marked selected, then every row is
        // rebound to move the mark.
        activity.applyColorString(activity.optionAdapter.options[position]);
        activity.optionAdapter.selectedPosition = position;
        activity.optionAdapter.notifyDataSetChanged();
    }
}
