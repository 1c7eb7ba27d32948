/*
 * Shows the pictures saved in a DCIM subfolder as a thumbnail grid, newest first, with a banner ad
 * below it. onCreate calls loadPictures to build the Uri list, hands it to a UriThumbnailAdapter
 * and picks the instruction text from the list size; refreshPictures repeats these steps. A tap
 * opens ShareActivity with the thumbnail's screen rectangle and file path. A long press opens an
 * options dialog whose listeners receive this activity. onResume reloads the list only when
 * CreatePictureActivity.pictureSaved is set, and deletePicture removes a file and asks the media
 * scanner to rescan its path.
 */
package com.selmerex.newbornbabyphotoframe;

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
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import ads.core.app.config.AdConfig;
import app.frame.OpenPictureListener;
import app.frame.DeletePictureListener;
import app.frame.CancelOptionClickListener;
import app.frame.AdSupportedActivity;
import app.frame.UriThumbnailAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MyPicActivity extends AppCompatActivity implements AdSupportedActivity {

    public SharedPreferences prefs;
    /**
     * Ordered newest first by loadPictures, and grid positions index straight into it, so the list
     * and the adapter must always be replaced together, as refreshPictures does.
     */
    public ArrayList<Uri> pictureUris;
    public GridView gridView;
    public TextView instructionText;
    public RelativeLayout instructionLayout;
    public UriThumbnailAdapter adapter;
    public Typeface typeface;
    
    /**
     * Matched with endsWith against the whole path, case-sensitively and without a dot, so a name
     * like photo.Jpg is skipped while any name ending in these letters counts; no file can match
     * two entries, so each file is added at most once.
     */
    public String[] imageExtensions = new String[] {"jpg", "png", "jpeg", "JPG", "PNG", "JPEG"};

    public void onPictureClick(final int position, View v) {
        
        boolean openAd = false;
        
        // The network is consulted only when ads are not disabled, so with isAdsDisabled true
        // openAd stays false.
        if (!prefs.getBoolean("isAdsDisabled", false)) {
            ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            openAd = (activeNetwork != null && activeNetwork.isConnected());
        }
        
        // openAd tells whether an interstitial would come first (ads on and online); none is
        // loaded on this screen, so the picture opens in both cases.
        openShareActivity(position, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pic);
        
        // Loaded before anything else that uses it: the instruction text below and every options
        // dialog.
        this.typeface = Typeface.createFromAsset(this.getAssets(), "Daiichi.ttf");
        gridView = (GridView) findViewById(R.id.gridview);
        instructionText = (TextView) findViewById(R.id.create_instr);
        
        // prefs is assigned a few lines below; it must be set before any tap reaches
        // onPictureClick, which reads it.
        pictureUris = loadPictures();
        adapter = new UriThumbnailAdapter(this, pictureUris);
        
        instructionLayout = (RelativeLayout) findViewById(R.id.inst_rel);
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.getBoolean("isAdsDisabled", false);
        // Instruction rules: an empty list shows the how-to-create text, one or two pictures (for
        // example size 2) show the options hint, and three or more hide the panel; refreshPictures
        // repeats this branch, so change both together.
        if (pictureUris.size() == 0) {
        	instructionLayout.setVisibility(View.VISIBLE);
        	instructionText.setText(getResources().getString(R.string.instruction_for_pictures) + "\n" + getResources().getString(R.string.instruction_for_pictures1));
        } else if (pictureUris.size() > 2){
        	instructionLayout.setVisibility(View.GONE);
        } else {
        	instructionLayout.setVisibility(View.VISIBLE);
        	instructionText.setText(getResources().getString(R.string.instruction_for_options));
        }
        
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onPictureClick(position, v);
            }
        });
        gridView.setOnItemLongClickListener(new GridView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // Returning true consumes the long press, so the item click listener does not also
                // fire and open the share screen.
                showOptionsDialog(pictureUris.get(position), position);
                return true;
            }
        });
        
        
        
        // Same view as instructionText (create_instr), looked up again only to set the bold
        // typeface.
        TextView text = (TextView)findViewById(R.id.create_instr);
        text.setTypeface(typeface, Typeface.BOLD);
        
        // The AdView is built in code with BANNER size and the unit id from AdConfig, added to the
        // adMobView container, then loaded; the two addTestDevice calls mark requests from those
        // devices as test requests.
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.bannerAdUnitId);
        adLayout.addView(adView);
        
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("B9104B430A1632270911BC5F9D2EA9FD");
        adBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
        AdRequest adRequest = adBuilder.build();
        
        // Load the adView with an ad request
        adView.loadAd(adRequest);
    }
    
    /**
     * Returns file Uris sorted by last-modified time, newest first; the result is an empty list,
     * never null, when the folder is missing, is not a directory or holds no matching files.
     */
    public final ArrayList<Uri> loadPictures() {
        ArrayList<Uri> pictureUris = new ArrayList<Uri>();
        HashMap<Long, Uri> unsortedPaths = new HashMap<Long, Uri>(); // Unsorted paths keyed by last modified time
        // Scan the predefined path
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Baby Photo Maker");
        // isDirectory is also false when the folder does not exist, so a missing folder simply
        // yields an empty list.
        if (storageDir.isDirectory()) {
            File[] fileList = storageDir.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File f : fileList) {
                    if (!f.isDirectory()) {
                        for (String extension : imageExtensions) {
                            if (f.getAbsolutePath().endsWith(extension)) {
                                // Which of two files with equal times gets the lower key depends
                                // on listFiles order: two files stamped 1000 get keys 1000 and
                                // 999, so the later one sorts as one millisecond older.
                                long key = f.lastModified();
                                while (unsortedPaths.containsKey(key)) key--; // equal times keep both pictures
                                unsortedPaths.put(key, Uri.fromFile(f));
                            }
                        }
                    }
                }
            }
        }
          
        // Sort the file list by last modified time
        ArrayList<Long> keyList = new ArrayList<Long>(unsortedPaths.keySet());
        // Ascending sort, read back from the end below: keys 100, 300, 200 sort to 100, 200, 300
        // and the list receives 300, 200, 100.
        Collections.sort(keyList);
          
        // Put the sorted URIs into the list
        for (int i = keyList.size() - 1; i >= 0; i--) {
            long key = keyList.get(i);
            Uri filePath = unsortedPaths.get(key);
            pictureUris.add(filePath);
        }
        
        return pictureUris;
    }
    
    /**
     * The clicked view must hold a CustomSquareImageView with id thumbnail_image; its on-screen
     * left and top and its size go to ShareActivity with openingAnim true, together with the file
     * path at the same grid position.
     */
    public void openShareActivity(int position, View clickedView) {
        Intent i = new Intent(this, ShareActivity.class);
        CustomSquareImageView img = (CustomSquareImageView) clickedView.findViewById(R.id.thumbnail_image);
        
        int location[] = new int[2];
        img.getLocationOnScreen(location);
        
        i.putExtra("left", location[0]).
            putExtra("top", location[1]).
            putExtra("width", img.getWidth()).
            putExtra("height", img.getHeight()).
            putExtra("path", pictureUris.get(position).getPath()).
            putExtra("openingAnim", true);
        
        // Tells ShareActivity that it was opened from this grid.
        i.putExtra("from", "MyPictures");
        
        this.startActivity(i);
    }
    
    /**
     * Builds an untitled dialog from options_dialog; the open listener gets the grid index, the
     * delete listener gets the Uri, and all three listeners receive this activity and the dialog.
     */
    public void showOptionsDialog(final Uri selectedImageUri, final int index){
        final Dialog dialog = new Dialog(this);
        // requestFeature must come before setContentView, because Android rejects window features
        // once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_dialog);
        TextView open =(TextView) dialog.findViewById(R.id.open);
        open.setTypeface(typeface, Typeface.BOLD);
        open.setOnClickListener(new OpenPictureListener(this, dialog, index));
        
        TextView delete  =(TextView) dialog.findViewById(R.id.delete);
        delete.setTypeface(typeface, Typeface.BOLD);
        delete.setOnClickListener(new DeletePictureListener(this, selectedImageUri, dialog));
        
        TextView cancel =(TextView) dialog.findViewById(R.id.cancel);
        cancel.setTypeface(typeface, Typeface.BOLD);
        cancel.setOnClickListener(new CancelOptionClickListener(this, dialog));
        // The animation style is set before show so that it applies when the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();
       
    }
    
    /**
     * Returns false without broadcasting when the file is absent. Otherwise it deletes the file
     * and sends the media-scan broadcast whether or not delete succeeded, and shows the toast only
     * on success. pictureUris and the grid are left as they are; refreshPictures rebuilds them.
     */
    public boolean deletePicture(Uri pictureUri) {
        File f = new File(pictureUri.getPath());
        if (!f.exists()) {
            return false;
        }
        boolean result = f.delete();
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
        if (result) Toast.makeText(this, getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        return result;
    }
    
    /**
     * Rescans the folder and attaches a new adapter for the new list rather than updating the old
     * adapter, since loadPictures always returns a fresh list.
     */
    public void refreshPictures() {
        pictureUris = loadPictures();
        adapter = new UriThumbnailAdapter(this, pictureUris);
        gridView.setAdapter(adapter);
        
        if (pictureUris.size() == 0) {
        	instructionLayout.setVisibility(View.VISIBLE);
        	instructionText.setText(getResources().getString(R.string.instruction_for_pictures) + "\n" + getResources().getString(R.string.instruction_for_pictures1));
        } else if (pictureUris.size() > 2){
        	instructionLayout.setVisibility(View.GONE);
        } else {
        	instructionLayout.setVisibility(View.VISIBLE);
        	instructionText.setText(getResources().getString(R.string.instruction_for_options));
        }
        
        Log.i("testing", "Picture Updated");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the static flag from CreatePictureActivity is set; this method does
        // not reset it.
        if(CreatePictureActivity.pictureSaved) {
            refreshPictures();
        }
    }
    
}
