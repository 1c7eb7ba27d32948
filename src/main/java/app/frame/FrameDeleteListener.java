package app.frame;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selmerex.newbornbabyphotoframe.R;

import java.util.ArrayList;

/**
 * Delete button listener of the user frame options dialog.
 */

public class FrameDeleteListener implements View.OnClickListener {
	public final UserFrameFragment fragment;
	public final int position;
	public final Dialog dialog;

	public FrameDeleteListener(UserFrameFragment fragment, int position, Dialog dialog) {
		this.fragment = fragment;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Delete frame, and its image if there is one.

		FrameItem frame = fragment.frames.get(position);

		// Find associated shape records
		FrameDatabase fdb = new FrameDatabase(fragment.getActivity());
		// Shape records are looked up before the frame is deleted, because the lookup needs its
		// key.
		ArrayList<FrameRecord> records = fdb
				.findFrames(frame.frameId, "SHAPE");

		if (fdb.deleteFrame(frame.frameId)) {
			Toast.makeText(
					fragment.getActivity(),
					fragment.getResources().getString(
							R.string.deleted), Toast.LENGTH_SHORT)
					.show();

			// The row is gone, so associated images are removed and the list refreshed whether or
			// not the frame file could be deleted.
			fragment.deleteFile(Uri.parse(frame.path));

			{

				// also delete associated images
				for (int k = 0; k < records.size(); k++) {
					// A failure for one shape is logged and skipped, so the remaining images are
					// still processed.
					try {
						// find associated images
						ArrayList<FrameRecord> images = fdb
								.findFrames(records.get(k).childId,
										"IMAGE");
						// Only the first image record of each shape is deleted.
						if (images.size() > 0) {
							// delete file
							fragment.deleteFile(Uri.parse(images
									.get(0).fileUri));
							// delete db record
							fdb.deleteRecord(images.get(0).recordId);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				fragment.adapter.remove(frame);

				fragment.adapter.notifyDataSetChanged();

				// The instruction text depends on how many frames remain: none, 1 to 2, or more
				// than 2.
				if (fragment.frames.size() == 0) {
					fragment.instructionLayout.setVisibility(View.VISIBLE);

					fragment.instructionText
							.setText(fragment.getResources().getString(
									R.string.instruction_for_frames)
									+ "\n"
									+ fragment.getResources().getString(
									R.string.instruction_for_frames1));
				} else if (fragment.frames.size() <=2) {

					fragment.instructionLayout.setVisibility(View.VISIBLE);

					fragment.instructionText
							.setText(fragment.getResources().getString(
									R.string.instruction_for_options));

				} else {
					fragment.instructionLayout.setVisibility(View.GONE);
				}
			}

		} else {
			Toast.makeText(fragment.getActivity(),
					fragment.getResources().getString(R.string.del_error_toast),
					Toast.LENGTH_SHORT).show();
		}

		dialog.dismiss();

		// The database is closed on every path, after the dialog is dismissed.
		fdb.close();
	}

}
