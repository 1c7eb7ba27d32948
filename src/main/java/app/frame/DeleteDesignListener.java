/*
 * Deletes one saved frame design when the confirm dialog's button is clicked. It reads the frame
 * at the stored position, fetches its SHAPE records and deletes the frame row. On success it
 * removes the frame's image, the first IMAGE file and record of each shape, and the grid item,
 * then sets the instruction banner for the frames left. After success or failure it dismisses the
 * dialog and closes the database.
 */
package app.frame;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selmerex.newbornbabyphotoframe.MyDesignActivity;
import com.selmerex.newbornbabyphotoframe.R;

import java.util.ArrayList;

public class DeleteDesignListener implements View.OnClickListener {
	public final int position;
	public final Dialog dialog;
	public final MyDesignActivity activity;

	public DeleteDesignListener(MyDesignActivity activity, int position, Dialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// position was fixed when the listener was built, so it must still index
		// activity.userFrames when the click arrives.
		FrameItem item = activity.userFrames.get(position);
		FrameDatabase frameDatabase = new FrameDatabase(activity);
		// Shape records are read before deleteFrame runs, and the cleanup loop below uses this
		// list.
		ArrayList<FrameRecord> relRecords = frameDatabase.findFrames(item.frameId,
				"SHAPE");

		boolean result = frameDatabase.deleteFrame(item.frameId);
		if (result == true) {
			Toast.makeText(activity, activity.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
			// The row is gone, so shape images are cleaned up and the grid refreshed whether or not
			// the frame's own image file could be removed.
			activity.deleteFile(Uri.parse(item.path));
			{
				// remove the image stored for each shape of the deleted frame
				for (int i = 0; i < relRecords.size(); i++) {
					// A failure on one shape is printed and skipped, so the remaining shapes are
					// still cleaned up.
					try {
						ArrayList<FrameRecord> imageRelRecords = frameDatabase
								.findFrames(relRecords.get(i).childId, "IMAGE");
						// Only the first IMAGE record found for a shape is removed.
						if (imageRelRecords.size() > 0) {
							activity.deleteFile(Uri
									.parse(imageRelRecords.get(0).fileUri));
							frameDatabase.deleteRecord(imageRelRecords.get(0).recordId);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				activity.frameAdapter.remove(item);

				activity.frameAdapter.notifyDataSetChanged();
				// The banner depends on how many frames remain: 0 shows the two-line frame
				// instruction, 1 or 2 shows the options hint, and 3 or more hides it. For example,
				// deleting one of three frames leaves 2 and shows the options hint.
				if (activity.userFrames.size() == 0) {
					activity.instructionLayout.setVisibility(View.VISIBLE);
					activity.instructionText.setText(activity.getResources()
							.getString(R.string.instruction_for_frames)
							+ "\n"
							+ activity.getResources().getString(
									R.string.instruction_for_frames1));

				} else if (activity.userFrames.size() <= 2) {
					activity.instructionLayout.setVisibility(View.VISIBLE);
					activity.instructionText.setText(activity.getResources()
							.getString(R.string.instruction_for_options));
				} else {
					activity.instructionLayout.setVisibility(View.GONE);
				}
			}
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.del_error_toast), Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
		frameDatabase.close();
	}
}
