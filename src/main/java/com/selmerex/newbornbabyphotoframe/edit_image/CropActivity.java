/*
 * Runs a full-screen cropping screen with a banner ad that crops one of two shared static bitmaps
 * and writes the result back to the same field. The boolean extra "forSquareCrop" picks the mode:
 * true reads CreatePictureActivity.pictureBitmap with a fixed 1:1 ratio and hidden footer, false
 * reads PhotoEditor.sharedBitmap and shows the ratio-button footer. The bitmap is scaled to fit
 * the screen before it is shown. Done stores the crop and finishes with RESULT_OK, while back
 * finishes with no result set.
 */
package com.selmerex.newbornbabyphotoframe.edit_image;

import ads.core.app.config.AdConfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.R;
import com.edmodo.cropper.CropImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.frame.TabTitles;

public class CropActivity extends Activity {

	// Instance variables

	public CropImageView cropImageView;

	/**
	 * Every ratio button is bound to one fixed width:height pair in onCreate; the custom button
	 * unlocks the ratio and the square button locks it at 1:1.
	 */
	public Button doneButton, customRatioButton, squareButton, ratio1Button,
			ratio2Button, ratio3Button, ratio4Button, ratio5Button,
			ratio6Button, ratio7Button, ratio8Button, ratio9Button,
			ratio10Button, ratio11Button, ratio12Button, ratio13Button,
			ratio14Button, ratio15Button;
	public RelativeLayout footerLayout;

	/**
	 * Holds the scaled input after onCreate and is overwritten with the cropped result when Done
	 * is pressed.
	 */
	public Bitmap sourceBitmap;

	/**
	 * Read once in onCreate and read again in the Done handler, so it decides both where the
	 * bitmap comes from and where the crop goes.
	 */
	public boolean forSquareCrop = false;
	public Typeface type;
	public Animation slideUpAnimation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_crop);

		// Initialize ad mob view
		View adMobView = findViewById(R.id.adMobView);
		// The banner is built in code and added into the adMobView container, so that layout view
		// must be a RelativeLayout or the cast on the next line fails.
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AdConfig.bannerAdUnitId);
		((RelativeLayout) adMobView).addView(adView);
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("YOUR_TEST_DEVICE_ID_1");
		builder.addTestDevice("YOUR_TEST_DEVICE_ID_2");
		adView.loadAd(builder.build());

		// Initialize view references
		footerLayout = (RelativeLayout) findViewById(R.id.footer);
		// Hidden by default; only the free-ratio branch below makes it visible again.
		footerLayout.setVisibility(View.GONE);
		cropImageView = (CropImageView) findViewById(R.id.cropimage);
		doneButton = (Button) findViewById(R.id.done);
		customRatioButton = (Button) findViewById(R.id.cutom);
		squareButton = (Button) findViewById(R.id.square);
		ratio1Button = (Button) findViewById(R.id.ratio1);
		ratio2Button = (Button) findViewById(R.id.ratio2);
		ratio3Button = (Button) findViewById(R.id.ratio3);
		ratio4Button = (Button) findViewById(R.id.ratio4);
		ratio5Button = (Button) findViewById(R.id.ratio5);
		ratio6Button = (Button) findViewById(R.id.ratio6);
		ratio7Button = (Button) findViewById(R.id.ratio7);
		ratio8Button = (Button) findViewById(R.id.ratio8);
		ratio9Button = (Button) findViewById(R.id.ratio9);
		ratio10Button = (Button) findViewById(R.id.ratio10);
		ratio11Button = (Button) findViewById(R.id.ratio11);
		ratio12Button = (Button) findViewById(R.id.ratio12);
		ratio13Button = (Button) findViewById(R.id.ratio13);
		ratio14Button = (Button) findViewById(R.id.ratio14);
		ratio15Button = (Button) findViewById(R.id.ratio15);

		slideUpAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.bottom_up);

		// Font assets are loaded by file name, so renaming the file in assets breaks this at
		// runtime. Only the custom and square buttons get the bold typeface.
		type = Typeface.createFromAsset(getAssets(), "Aspergit.otf");

		customRatioButton.setTypeface(type, Typeface.BOLD);
		squareButton.setTypeface(type, Typeface.BOLD);

		Intent intent = getIntent();
		// Defaults to false when the extra is absent, so callers that omit it get the free-ratio
		// editor on PhotoEditor.sharedBitmap.
		forSquareCrop = intent.getBooleanExtra("forSquareCrop", false);

		// Square mode locks the crop box at 1:1 and leaves the footer hidden, so the user cannot
		// change the ratio.
		if (forSquareCrop) {
			sourceBitmap = CreatePictureActivity.pictureBitmap;
			cropImageView.setFixedAspectRatio(true);
			cropImageView.setAspectRatio(1, 1);

		}

		else {
			footerLayout.setVisibility(View.VISIBLE);
			// The slide-up animation runs only when the footer is revealed, so it is not played in
			// square mode.
			footerLayout.startAnimation(slideUpAnimation);
			// In the other mode the source and the result both go through
			// PhotoEditor.sharedBitmap. The footer with the ratio buttons is shown, and no ratio
			// is locked until a button is pressed.
			sourceBitmap = PhotoEditor.sharedBitmap;
		}

		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Example: on a 1080x1920 display where dpToPx returns 306 for 102 dp, the bitmap is
		// fitted within 1080 by 1614 pixels.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Fit the bitmap into the screen area left free by header and footer
		sourceBitmap = TabTitles.resizeBitmap(sourceBitmap,
				displaymetrics.widthPixels,
				(int) ((float) displaymetrics.heightPixels
						- TabTitles.dpToPx(this, 102)));
		// The view crops this scaled copy, not the original, so the saved result has the scaled
		// pixel size.
		cropImageView.setImageBitmap(sourceBitmap);

		findViewById(R.id.btn_bck).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing without setResult leaves the result as RESULT_CANCELED, and neither
				// shared bitmap field is changed.
				finish();
			}
		});
		doneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The crop is written back to the same static field it was read from, which
				// replaces the caller's bitmap in place.
				sourceBitmap = cropImageView.getCroppedImage();
				if (forSquareCrop) {
					CreatePictureActivity.pictureBitmap = sourceBitmap;
				} else {
					PhotoEditor.sharedBitmap = sourceBitmap;
				}
				// The returned Intent carries no data, so the caller has to read the updated
				// static field after it sees RESULT_OK.
				setResult(RESULT_OK, new Intent());
				finish();

			}

		});

		customRatioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only releases the lock, so the crop box can then be dragged to any shape; no new
				// ratio is set.
				cropImageView.setFixedAspectRatio(false);
			}
		});

		squareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 1);

			}
		});

		// In each ratio handler the first argument is the width part and the second the height
		// part, so 1, 2 gives a box twice as tall as it is wide.
		ratio1Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 2);
			}
		});

		// Each ratio handler locks the ratio first and then sets the pair. A later press replaces
		// the earlier ratio.
		ratio2Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 1);
			}
		});

		ratio3Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 3);
			}
		});

		ratio4Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 2);
			}
		});

		ratio5Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 4);
			}
		});
		ratio6Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 5);
			}
		});
		ratio7Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 3);
			}
		});
		ratio8Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 5);
			}
		});
		ratio9Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 7);
			}
		});
		ratio10Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 3);
			}
		});
		ratio11Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 4);
			}
		});
		ratio12Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 6);
			}
		});
		ratio13Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 7);
			}
		});
		ratio14Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				// 9 by 16 gives a tall portrait box, and the next button gives the 16 by 9
				// landscape box.
				cropImageView.setAspectRatio(9, 16);
			}
		});
		ratio15Button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(16, 9);
			}
		});

	}

	/**
	 * Does nothing beyond the superclass teardown, and no cleanup of the ad view or bitmaps is
	 * done here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
