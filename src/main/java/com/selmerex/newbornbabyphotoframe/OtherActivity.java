/*
 * Shows a grid of frame thumbnails for one catalogue, named by category() and loaded from
 * FrameDatabase, with a banner ad below it. For the FIRST catalogue it reads the
 * isBabysFirstPurchased preference into unlocked and registers purchaseReceiver for the
 * Remove_Watermark action; onDestroy unregisters it. A tap stores the thumbnail's index, screen
 * position and size in fields, then either starts CreatePictureActivity with them or shows a
 * purchase dialog. The dialog buttons only set flags, which purchaseReceiver reads when the
 * broadcast arrives.
 */
package com.selmerex.newbornbabyphotoframe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import ads.core.app.config.AdConfig;
import app.frame.FrameDatabase;
import app.frame.FrameThumbnailAdapter;
import app.frame.AdSupportedActivity;
import app.frame.FrameItem;

import java.util.ArrayList;

public class OtherActivity extends AppCompatActivity implements AdSupportedActivity {

    /**
     * Assigned only for the FIRST catalogue. For any other catalogue unlocked stays true, so a tap
     * never reaches showPurchaseDialog, which reads prefs.
     */
    public SharedPreferences prefs;
    public ArrayList<FrameItem> frames;
    public GridView gridView;
    public FrameThumbnailAdapter adapter;
    public String categoryName = "";
    public Typeface typeface;
    public Typeface titleTypeface;
    
    public RelativeLayout instructionLayout;
    
    /**
     * These selection fields are filled by the grid click before openCreatePicture reads them.
     * When purchaseReceiver opens the picture screen later, the values from the last tap are sent,
     * or 0 and 300 if no tap happened.
     */
    public int selectedIndex = 0;
    public int selectedThumbTop = 0;
    public int thumbWidth = 300;
    public int thumbHeight = 300;
    
    public boolean babysFirstPurchased = false;
    public boolean buyAllPurchased = false;
    public boolean adsDisabled = false;
    /**
     * Defaults to true and is overwritten only for FIRST, from a preference whose own default is
     * also true.
     */
    public boolean unlocked = true;
    
    public int thumbLeft = 0;
    
    /**
     * Acts only on flags that a purchase dialog button set in this instance. For each of the two
     * unlock flags it reads the matching preference, which defaults to true when the key is
     * absent. If that value is true, it marks the adapter purchased, refreshes the grid and opens
     * CreatePictureActivity with the last tapped thumbnail.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (adsDisabled) {
				adsDisabled = prefs.getBoolean("isAdsDisabled", true);
				adsDisabled = true;
			}
			if (babysFirstPurchased) {
				if (prefs.getBoolean("isBabysFirstPurchased", true)) {
					unlocked = true;
					adapter.purchased = unlocked;
					adapter.notifyDataSetChanged();
					// Reattaching the same adapter makes the grid rebuild every cell with the new
					// purchased value.
					gridView.setAdapter(adapter);
					openCreatePicture();
				}
				babysFirstPurchased = true;
			}
			if (buyAllPurchased) {
				if (prefs.getBoolean("isBuyAllPurchased", true)) {
					unlocked = true;
					adapter.purchased = unlocked;
					adapter.notifyDataSetChanged();
					gridView.setAdapter(adapter);
					openCreatePicture();
				}
				buyAllPurchased = true;
			}
		}
    	
    };
    
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free);

        categoryName = category();
        if ("FIRST".equals(categoryName)) {
        	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        	unlocked = prefs.getBoolean("isBabysFirstPurchased", true);
        	// The try keeps a registration failure from stopping onCreate; onDestroy catches too,
        	// since for other catalogues the receiver is never registered and unregisterReceiver
        	// throws in that case.
        	try {
        		registerReceiver(purchaseReceiver, new IntentFilter("Remove_Watermark"));
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        //----------
        // Typeface
        //----------
        typeface = Typeface.createFromAsset(this.getAssets(), "Aileron-Thin.otf");
        titleTypeface = Typeface.createFromAsset(this.getAssets(), "PICOWA_.TTF");
      
        //------------------
        // Load frame items
        //------------------
        FrameDatabase db = new FrameDatabase(this);
        // The database is closed right after the read, so frames is the only copy this activity
        // keeps.
        frames = db.getFrames(categoryName);
        db.close();
        
        instructionLayout = (RelativeLayout) findViewById(R.id.inst_rel);
        // The instruction panel appears only when the catalogue has no frames.
        instructionLayout.setVisibility(frames.size() == 0 ? View.VISIBLE : View.GONE);

        //--------------------
        // Initialize gridview
        //--------------------
        gridView = (GridView) findViewById(R.id.gridview);
        // The third argument is true only for the DEFAULT catalogue; the fourth passes the current
        // unlock state.
        adapter = new FrameThumbnailAdapter(this, frames, "DEFAULT".equals(categoryName), unlocked);
        gridView.setAdapter(adapter);
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View clickedView, int clickedPosition, long id) {
                selectedIndex = clickedPosition;
                
                // Get image location (x,y) and dimensions on screen
                CustomSquareImageView img = (CustomSquareImageView) clickedView.findViewById(R.id.thumbnail_image);
                // The thumbnail's screen rectangle is recorded on every tap, locked or not, so a
                // later unlock opens the editor from this thumbnail.
                int location[] = new int[2];
                img.getLocationOnScreen(location);
                thumbLeft = location[0];
                selectedThumbTop = location[1];
                thumbWidth = img.getWidth();
                thumbHeight = img.getHeight();
                
                if (unlocked) {
                	openCreatePicture();
                } else {
                	showPurchaseDialog();
                }
            }
        });
        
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
    
    // The catalogue shown here; FreeActivity shows "DEFAULT".
    public String category() {
        // onCreate reads this once; only the value FIRST enables the purchase preference and
        // receiver.
        return "FIRST";
    }

    /**
     * loadUserFrame false with index tells CreatePictureActivity to use the frame at that position
     * in the categoryName catalogue; the rectangle and openingAnim drive its opening animation.
     */
    public void openCreatePicture() {
        Intent i = new Intent(this, CreatePictureActivity.class);
        i.putExtra("left", thumbLeft).
            putExtra("top", selectedThumbTop).
            putExtra("width", thumbWidth).
            putExtra("height", thumbHeight).
            putExtra("loadUserFrame", false).
            putExtra("index", selectedIndex).
            putExtra("openingAnim", true);
        i.putExtra("categoryName", categoryName);
        
        this.startActivity(i);
    }
    
    public void showPurchaseDialog() {
    	final Dialog dialog = new Dialog(this);
    	dialog.setContentView(R.layout.iap_dialog);
    	
    	// With cancelable false the back key does not close the dialog; only its four buttons
    	// dismiss it.
    	dialog.setCancelable(false);
    	
    	// When ads are already disabled, the first and third options are hidden and only the
    	// second stays.
    	if (prefs.getBoolean("isAdsDisabled", false)) {
    		dialog.findViewById(R.id.option1_rel).setVisibility(View.GONE);
    		dialog.findViewById(R.id.option3_rel).setVisibility(View.GONE);
    	}
    	
    	((TextView) dialog.findViewById(R.id.header_text)).setTypeface(titleTypeface);
    	
    	((TextView) dialog.findViewById(R.id.option1_text)).setTypeface(typeface, Typeface.BOLD);
    	((Button) dialog.findViewById(R.id.option1_button)).setTypeface(typeface, Typeface.BOLD);
    	((Button) dialog.findViewById(R.id.option1_button)).setText(prefs.getString("price", "$1.99"));
    	
    	((TextView) dialog.findViewById(R.id.option2_text)).setTypeface(typeface, Typeface.BOLD);
    	((Button) dialog.findViewById(R.id.option2_button)).setTypeface(typeface, Typeface.BOLD);
    	((Button) dialog.findViewById(R.id.option2_button)).setText(prefs.getString("babysfirst_price", "$2.99"));
    	
    	((TextView) dialog.findViewById(R.id.option3_text)).setTypeface(typeface, Typeface.BOLD);
    	((Button) dialog.findViewById(R.id.option3_button)).setTypeface(typeface, Typeface.BOLD);
    	((Button) dialog.findViewById(R.id.option3_button)).setText(prefs.getString("buyall_price", "$3.99"));
    	
    	((Button) dialog.findViewById(R.id.nothanks)).setTypeface(typeface, Typeface.BOLD);
    	
    	// Each option button only sets its flag and closes the dialog; purchaseReceiver reads the
    	// flag when the Remove_Watermark broadcast arrives.
    	dialog.findViewById(R.id.option1_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				adsDisabled = true;
				dialog.dismiss();
			}
    		
    	});
    	
    	dialog.findViewById(R.id.option2_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				babysFirstPurchased = true;
				dialog.dismiss();
			}
    		
    	});
    	
    	dialog.findViewById(R.id.option3_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				buyAllPurchased = true;
				dialog.dismiss();
			}
    		
    	});
    	
    	dialog.findViewById(R.id.nothanks).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
    		
    	});
    	
    	dialog.show();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(purchaseReceiver);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
