/*
 * Shows frames saved under the "USER" category in a grid, reading them from FrameDatabase in
 * onCreate and again on resume whenever CreatePictureActivity.refreshNeeded is set. A tap opens
 * CreatePictureActivity on that grid position with the thumbnail's screen bounds for an opening
 * animation. A long press opens an options dialog whose open, delete and cancel buttons are
 * handled by listener objects given this activity, the position and the dialog. The instruction
 * banner's visibility and text depend on how many frames exist, and a banner AdView is created and
 * loaded in onCreate.
 */
package com.selmerex.newbornbabyphotoframe;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.core.app.config.AdConfig;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.frame.AdSupportedActivity;
import app.frame.CancelOptionClickListener;
import app.frame.DeleteDesignListener;
import app.frame.UserFrameAdapter;
import app.frame.FrameDatabase;
import app.frame.FrameItem;
import app.frame.OpenOptionClickListener;

import java.io.File;
import java.util.ArrayList;

public class MyDesignActivity extends AppCompatActivity implements AdSupportedActivity{

    /**
     * refreshFrames replaces this list instead of changing it, and then builds a new adapter
     * around the new list.
     */
    public ArrayList<FrameItem> userFrames;
    public UserFrameAdapter frameAdapter;
    public RelativeLayout instructionLayout;
    public Typeface headerTypeface;
    public TextView instructionText;
    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydesign);

        headerTypeface = Typeface.createFromAsset(getAssets(), "Daiichi.ttf");

        // Load frames
        FrameDatabase database = new FrameDatabase(this);
        // The database is opened, read once and closed right away, so no connection stays open
        // between refreshes.
        userFrames = database.getFrames("USER");
        database.close();

        instructionLayout = (RelativeLayout) findViewById(R.id.inst_rel);
        instructionText = (TextView) findViewById(R.id.create_instr);
        // Zero frames show the two-part create instructions, one or two frames show the options
        // hint, and three or more hide the banner. For example, two frames give the options hint,
        // and a third frame hides it.
        if (userFrames.size() == 0) {
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(getResources().getString(R.string.instruction_for_frames)
                    + "\n" + getResources().getString(R.string.instruction_for_frames1));
        }
        else if (userFrames.size() > 2) {
            instructionLayout.setVisibility(View.GONE);
        }

        else{
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(getResources().getString(R.string.instruction_for_options));
        }

        gridView = (GridView) findViewById(R.id.gridview);
        frameAdapter = new UserFrameAdapter(this, userFrames);
        gridView.setAdapter(frameAdapter);
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position is sent as "index" with "categoryName" set to "USER"; it
                // matches the userFrames entry because the adapter is built from that list.
                Intent intent = new Intent(MyDesignActivity.this, CreatePictureActivity.class);
                ImageView selectedImage = (CustomSquareImageView) view.findViewById(R.id.thumbnail_image);
                int[] screenLocation = new int[2];
                selectedImage.getLocationOnScreen(screenLocation);
                // Pass the thumbnail's position and size for the opening animation
                intent.putExtra("left", screenLocation[0]).putExtra("top", screenLocation[1])
                        .putExtra("width", selectedImage.getWidth()).putExtra("height", selectedImage.getHeight())
                        .putExtra("loadUserFrame",true).putExtra("index", position)
                        .putExtra("openingAnim", true);
                intent.putExtra("categoryName", "USER");
                startActivity(intent);
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                showOptionsDialog(position);
                // Returning true consumes the long press, so the item's click listener does not
                // also fire.
                return true;
            }
        });

        ((TextView) findViewById(R.id.create_instr)).setTypeface(headerTypeface, Typeface.BOLD);

        // The container from the layout is cast to RelativeLayout, and a banner-sized AdView using
        // the configured unit id is added to it.
        View view = findViewById(R.id.adMobView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AdConfig.bannerAdUnitId);
        ((RelativeLayout) view).addView(mAdView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B9104B430A1632270911BC5F9D2EA9FD");
        adRequestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
        mAdView.loadAd(adRequestBuilder.build());
    }

    /**
     * Deletes the file at the Uri's path and returns the result of File.delete(), or false when no
     * file exists. After a deletion it broadcasts a media scan for the path so the media store
     * drops its entry.
     */
    public boolean deleteFile(Uri fileUri){
        File file=new File(fileUri.getPath());
        if(file.exists()){
            boolean deleted=file.delete();
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(intent);
            return deleted;
        }
        return false;
    }

    public void showOptionsDialog(final int position){
        final Dialog dialog = new Dialog(MyDesignActivity.this);
        // requestFeature has to come before setContentView, which Android requires for window
        // features.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_dialog);

        ((TextView) dialog.findViewById(R.id.open)).setTypeface(headerTypeface, Typeface.BOLD);
        dialog.findViewById(R.id.open).setOnClickListener(new OpenOptionClickListener(MyDesignActivity.this, position, dialog));

        ((TextView) dialog.findViewById(R.id.delete)).setTypeface(headerTypeface, Typeface.BOLD);
        dialog.findViewById(R.id.delete).setOnClickListener(new DeleteDesignListener(MyDesignActivity.this, position, dialog));

        ((TextView) dialog.findViewById(R.id.cancel)).setTypeface(headerTypeface, Typeface.BOLD);
        dialog.findViewById(R.id.cancel).setOnClickListener(new CancelOptionClickListener(MyDesignActivity.this, dialog));

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is only read here and not reset, so the list is reloaded on every resume while
        // it stays set.
        if (CreatePictureActivity.refreshNeeded) {
            refreshFrames();
        }
    }

    /**
     * Repeats onCreate's load and banner rules, then sets a new adapter on the existing grid so it
     * shows the reloaded list.
     */
    public void refreshFrames() {
        FrameDatabase db = new FrameDatabase(this);
        userFrames = db.getFrames("USER");
        db.close();
        if (userFrames.size() == 0) {
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(getResources().getString(R.string.instruction_for_frames)
                    + "\n" + getResources().getString(R.string.instruction_for_frames1));        }
        else if (userFrames.size() > 2) {
            instructionLayout.setVisibility(View.GONE);
        }
        else{
            instructionLayout.setVisibility(View.VISIBLE);
            instructionText.setText(getResources().getString(R.string.instruction_for_options));
        }
        frameAdapter = new UserFrameAdapter(this, userFrames);

        gridView.setAdapter(frameAdapter);
        Log.i("testing", "Frame Updated");
    }
}
