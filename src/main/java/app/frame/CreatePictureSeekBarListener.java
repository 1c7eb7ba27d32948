/*
 * Ties seek bar drags to the activity's tile editing. Touching the bar while selectedTile is 0
 * shows a short warning toast, and releasing it re-applies the selected tile through setTile only
 * while the activity's state is 3. Progress changes during the drag are ignored.
 */
package app.frame;

import android.widget.SeekBar;
import android.widget.Toast;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.R;

/**
 * Seek bar listener for CreatePictureActivity.
 */

public class CreatePictureSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final CreatePictureActivity activity;

	public CreatePictureSeekBarListener(CreatePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (activity.selectedTile == 0) {
			Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.select_tile_warn), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (activity.state == 3) {
			activity.setTile(activity.selectedTile, false);
		}
	}

}
