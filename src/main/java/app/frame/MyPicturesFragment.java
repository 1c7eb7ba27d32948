/*
 * Shows the pictures saved in the app's DCIM folder as a grid, newest first, with a hint panel
 * whose text depends on how many there are. onCreateView builds the view, loads the list and wires
 * clicks. A tap opens ShareActivity with the thumbnail's screen bounds and file path, and a long
 * press opens a dialog whose open, delete and cancel entries each get a listener holding this
 * fragment. When CreatePictureActivity.ready is set, onResume reloads the list and replaces the
 * adapter. deletePicture removes the file for the delete listener.
 */
package app.frame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;
import com.selmerex.newbornbabyphotoframe.ShareActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MyPicturesFragment extends Fragment implements TabPage {

    public GridView pictureGrid;
    public RelativeLayout instructionLayout;
    public UriThumbnailAdapter pictureAdapter;
    public TextView instructionText;
    public ArrayList<Uri> pictureUris;
    /**
     * Matched with endsWith on the full path and case-sensitively, so only these six spellings
     * count. A name like 'photo.Jpg' is skipped, while one ending in 'jpg' without a dot is taken.
     */
    public String[] imageExtensions = { "jpg","png", "jpeg", "JPG","PNG", "JPEG" };
    public Typeface tf;

	public SharedPreferences prefs;

    @Override
    public void onResume() {

        super.onResume();
        // When ready is false, the list and adapter built in onCreateView are kept unchanged.
        if (CreatePictureActivity.ready)  {

            pictureUris = loadPictureUris();
            // Each resume replaces the old adapter with a new one over the fresh list.
            pictureAdapter = new UriThumbnailAdapter(getActivity(), pictureUris);
            pictureGrid.setAdapter(pictureAdapter);

            // No pictures shows the two-line instruction, one or two show the options hint, and
            // three or more hide the panel; the same rule appears in onCreateView and in the
            // delete listener.
            if (pictureUris.size() == 0) {
                instructionLayout.setVisibility(View.VISIBLE);
                instructionText.setText(getResources().getString(R.string.instruction_for_pictures)
                        + "\n"
                        + getResources().getString(
                        R.string.instruction_for_pictures1));
            } else if (pictureUris.size() > 2) {
                instructionLayout.setVisibility(View.GONE);
            } else {
                instructionLayout.setVisibility(View.VISIBLE);
                instructionText.setText(getResources().getString(
                        R.string.instruction_for_options));
            }
            Log.i("testing", "Picture Updated");
        }
    }

    @Override
    public void onPause() {

        prefs.getBoolean("isAdsDisabled", false);
        super.onPause();

    }

    @Override
    public void onDestroy() {


        prefs.getBoolean("isAdsDisabled", false);
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Font read from assets on each view creation and used for the hint text and the dialog
        // entries.
        tf = Typeface.createFromAsset(getActivity().getAssets(), "Daiichi.ttf");

        View myFrameView = inflater.inflate(R.layout.fragment_my_frame,
                container, false);

        pictureGrid = (GridView) myFrameView.findViewById(R.id.gridview);

        instructionText = (TextView) myFrameView.findViewById(R.id.create_instr);

        // Loaded before the hint views are set, since the hint text depends on the count.
        pictureUris = loadPictureUris();
        pictureAdapter=new UriThumbnailAdapter(getActivity(), pictureUris);

        instructionLayout = (RelativeLayout) myFrameView.findViewById(R.id.inst_rel);

        // prefs must be set here before onPause, onDestroy or openSharePreview read it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        prefs.getBoolean("isAdsDisabled", false);

        if (pictureUris.size() == 0) {
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(getResources().getString(R.string.instruction_for_pictures)
                    + "\n"
                    + getResources().getString(
                    R.string.instruction_for_pictures1));
        } else if (pictureUris.size() > 2) {
            instructionLayout.setVisibility(View.GONE);
        } else {
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(getResources().getString(
                    R.string.instruction_for_options));
        }

        pictureGrid.setAdapter(pictureAdapter);

        pictureGrid
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View v, int position, long id) {
                        // The tapped cell v is passed so its thumbnail's position on screen can be
                        // read.
                        openSharePreview(position, v);
                    }
                });

        pictureGrid
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> arg0,
                                                   View v, final int position, long id) {
                        // show options
                        showOptionsDialog(pictureUris.get(position), position);
                        // Returning true consumes the long press, so no item click follows it.
                        return true;

                    }
                });

        TextView txt = (TextView) myFrameView.findViewById(R.id.create_instr);
        txt.setTypeface(tf, Typeface.BOLD);

        return myFrameView;

    }

    /**
     * Builds the list fresh on each call from the files directly inside the folder. Subfolders are
     * skipped, and a missing folder or an empty listing gives an empty list.
     */
    public final ArrayList<Uri> loadPictureUris() {
        ArrayList<Uri> result = new ArrayList<Uri>();
        HashMap<Long, Uri> map = new HashMap<Long, Uri>();
        // look up the app's DCIM directory for images
        File root = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "/Baby Photo Maker");
        File files[] = null;
        if (root.isDirectory()) {

            files = root.listFiles();

            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (!f.isDirectory()) {
                        for (String ext : imageExtensions) {
                            if (f.getAbsolutePath().endsWith(ext)) {
                                // The map is keyed by modification time; a file with the same
                                // time as one found before takes the free millisecond before it.
                                long time = f.lastModified();
                                // For example, three files all modified at 5000 get keys 5000,
                                // 4999 and 4998, in listing order.
                                while (map.containsKey(time))
                                    time--;
                                // Uri.fromFile gives a file Uri whose getPath later yields the
                                // absolute path used by deletePicture and the share extra.
                                map.put(time, Uri.fromFile(f));

                            }
                        }
                    }
                }
            }
        }

        // Sort images by modified date, newest first
        ArrayList<Long> keys = new ArrayList<Long>(map.keySet());
        Collections.sort(keys);
        // Keys are sorted ascending and read from the end, so times 100, 300, 200 come out as 300,
        // 200, 100.
        for (int k = keys.size() - 1; k >= 0; k--) {
            result.add(map.get(keys.get(k)));
        }
        return result;
    }

    // Dialog box
    public void showOptionsDialog(Uri pictureUri, final int position) {
        final Dialog optionsDialog = new Dialog(getActivity());
        // The title feature has to be requested before setContentView.
        optionsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        optionsDialog.setContentView(R.layout.options_dialog);

        TextView openTextView = (TextView) optionsDialog
                .findViewById(R.id.open);
        openTextView.setTypeface(tf, Typeface.BOLD);
        // Open receives the grid position and delete receives the picture Uri; both also receive
        // the dialog.
        openTextView.setOnClickListener(new OpenPictureListener(this,
                optionsDialog, position));

        TextView deleteTextView = (TextView) optionsDialog
                .findViewById(R.id.delete);
        deleteTextView.setTypeface(tf, Typeface.BOLD);
        deleteTextView.setOnClickListener(new PictureDeleteListener(
                MyPicturesFragment.this, pictureUri, optionsDialog));

        TextView cancelTextView = (TextView) optionsDialog
                .findViewById(R.id.cancel);
        cancelTextView.setTypeface(tf, Typeface.BOLD);
        cancelTextView.setOnClickListener(new CancelOptionClickListener(this,
                optionsDialog));

        // The animation style is set on the window's attributes before show so it applies when the
        // dialog opens.
        WindowManager.LayoutParams params = optionsDialog.getWindow().getAttributes();
        params.windowAnimations = R.style.DialogAnimation_;
        // shows the dialog.

        optionsDialog.show();

    }

    // delete picture
    public boolean deletePicture(Uri pictureUri) {
        File image_file = new File(pictureUri.getPath());
        // A missing file returns false with no toast and no media scan.
        if (!image_file.exists()) {
            return false;
        }
        boolean result = image_file.delete();

        // The scan broadcast goes out whether or not delete succeeded, so the media store rechecks
        // that path.
        getActivity().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(image_file)));

        // Toast only on success; the error toast is left to the caller, PictureDeleteListener.
        if (result)
            Toast.makeText(getActivity(), getResources().getString(R.string.deleted), Toast.LENGTH_SHORT)
                    .show();
        return result;
    }

    public void openSharePreview(int position, View v) {
        boolean decline;
        // decline tells whether an interstitial would come first (ads on and a network present);
        // none is loaded on this screen, so the preview opens in both cases.
        Boolean isAdsDisabled = prefs.getBoolean("isAdsDisabled", false);
        if (isAdsDisabled)
            decline = false;
        else {
            ConnectivityManager cm = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
            decline = isConnected;
        }

        {

            Intent showIntent = new Intent(getActivity(), ShareActivity.class);
            // The tapped cell is expected to hold a CustomSquareImageView under thumbnail_image.
            ImageView img = (CustomSquareImageView) v
                    .findViewById(R.id.thumbnail_image);
            int[] screenLocation = new int[2];
            img.getLocationOnScreen(screenLocation);
            // The thumbnail's on-screen rectangle and the file path travel as extras, with 'from'
            // naming this screen as the source.
            showIntent.putExtra("left", screenLocation[0])
                    .putExtra("top", screenLocation[1])
                    .putExtra("width", img.getWidth())
                    .putExtra("height", img.getHeight())
                    .putExtra("path", pictureUris.get(position).getPath())
                    .putExtra("openingAnim", true);
            showIntent.putExtra("from", "MyPictures");
            startActivity(showIntent);
        }
    }
}
