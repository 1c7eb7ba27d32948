/*
 * Lists the user's own saved frames in a grid, opens one in the picture editor on a tap and offers
 * an options dialog on a long press. onCreateView loads the "USER" frames from FrameDatabase and
 * sets the instruction text according to their count. onResume repeats that and rebuilds the
 * adapter when CreatePictureActivity.frameUpdated is set. deleteFile removes a file and asks the
 * media scanner to rescan its path.
 */
package app.frame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;

import java.io.File;
import java.util.ArrayList;

public class UserFrameFragment extends Fragment implements AdSupportedActivity {

    public ArrayList<FrameItem> frames;
    public UserFrameAdapter adapter;
    public GridView gridView;
    public RelativeLayout instructionLayout;
    public TextView instructionText;
    public Typeface instructionFont;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The font loaded here is reused by showOptionsDialog for its three buttons.
        instructionFont = Typeface.createFromAsset(getActivity().getAssets(), "Daiichi.ttf");
        View view = inflater.inflate(R.layout.fragment_my_frame,
                container, false);
        FrameDatabase db = new FrameDatabase(getActivity());
        frames = db.getFrames("USER");
        db.close();
        instructionLayout = (RelativeLayout) view
                .findViewById(R.id.inst_rel);
        instructionText = (TextView) view.findViewById(R.id.create_instr);
        // The count decides the hint: with no frames, both creation instructions show, joined by a
        // newline; one or two frames show the options hint; three or more hide the overlay.
        if (frames.size() == 0)
        {
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(getResources().getString(R.string.instruction_for_frames)+"\n"+getResources().getString(R.string.instruction_for_frames1));
        }
        else if (frames.size() > 2) {
            instructionLayout.setVisibility(View.GONE);
        }
        else {
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(getResources().getString(R.string.instruction_for_options));
        }
        gridView = (GridView) view
                .findViewById(R.id.gridview);
        adapter = new UserFrameAdapter(getActivity(), frames);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // Unlike the category grids, this sends loadUserFrame true and categoryName
                // "USER", with the grid position as index and the tile's screen bounds.
                Intent intent =new Intent(getActivity(), CreatePictureActivity.class);
                CustomSquareImageView image = (CustomSquareImageView) v.findViewById(R.id.thumbnail_image);
                int[] screenLocation = new int[2];
                image.getLocationOnScreen(screenLocation);
                int left = screenLocation[0];
                int top = screenLocation[1];
                int width = image.getWidth();
                int height = image.getHeight();
                intent.putExtra("left", left)
                        .putExtra("top", top)
                        .putExtra("width", width)
                        .putExtra("height", height)
                        .putExtra("loadUserFrame", true)
                        .putExtra("index", position)
                        .putExtra("openingAnim", true);
                intent.putExtra("categoryName", "USER");
                UserFrameFragment.this.startActivity(intent);
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

                                                    showOptionsDialog(position);
                                                    // Returning true consumes the long press, so the
                                                    // item click listener doesn't also fire.
                                                    return true;
                                                }
                                            }
        );

        ((TextView)view.findViewById(R.id.create_instr)).setTypeface(instructionFont, Typeface.BOLD);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the shared static flag is set; otherwise the grid keeps the list
        // loaded earlier.
        if(CreatePictureActivity.frameUpdated) {
            FrameDatabase db = new FrameDatabase(getActivity());
            frames = db.getFrames("USER");
            db.close();

            if (frames.size() == 0)
            {
                instructionLayout.setVisibility(View.VISIBLE);
                instructionText.setText(getResources().getString(R.string.instruction_for_frames)+"\n"+getResources().getString(R.string.instruction_for_frames1));
            }
            else if (frames.size() > 2) {
                instructionLayout.setVisibility(View.GONE);
            }
            else {
                instructionLayout.setVisibility(View.VISIBLE);
                instructionText.setText(getResources().getString(R.string.instruction_for_options));
            }
            // A new adapter is built over the reloaded list instead of updating the old one.
            adapter = new UserFrameAdapter(getActivity(), frames);
            gridView.setAdapter(adapter);
            Log.i("testing" , "Frame Updated");
        }
    }

    public boolean deleteFile(Uri uri) {
        boolean delete = false;
        // uri.getPath() is treated as a file-system path, so only file-style Uris map to a real
        // file.
        File file = new File(uri.getPath());
        // A file that doesn't exist gives false and sends no broadcast.
        if (!file.exists()) {
            return delete;
        }
        delete = file.delete();
        // Asks the media scanner to rescan the path so the media index can update. The broadcast
        // is sent whatever delete returned.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return delete;
    }


    public void showOptionsDialog(final int position) {
        final Dialog optionsDialog = new Dialog(getActivity());
        // requestFeature must come before setContentView, because Android throws if a feature is
        // requested after content has been added.
        optionsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.options_dialog);
        TextView openButton = (TextView) optionsDialog.findViewById(R.id.open);
        openButton.setTypeface(instructionFont, Typeface.BOLD);

        // The open, delete and cancel listeners each get this fragment and the dialog; the open
        // and delete listeners also get the long-pressed position.
        openButton.setOnClickListener(new UserFrameOpenListener(
                this, position, optionsDialog));

      TextView deleteButton = (TextView) optionsDialog.findViewById(R.id.delete);
        deleteButton.setTypeface(instructionFont, Typeface.BOLD);
        deleteButton.setOnClickListener(new FrameDeleteListener(
                this, position, optionsDialog));

        TextView cancelButton = (TextView) optionsDialog.findViewById(R.id.cancel);
        cancelButton.setTypeface(instructionFont, Typeface.BOLD);
        cancelButton.setOnClickListener(new CancelOptionClickListener(
                this, optionsDialog));
        // The window animation style is set before show, so it is in place when the dialog
        // appears.
        optionsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;

        optionsDialog.show();
    }



}
