/*
 * Lets the user rotate and mirror the picture being edited, then hands it back to the editor
 * screen. On creation it takes the static PhotoEditor.sharedBitmap as editedBitmap, shows it,
 * slides the footer in and loads a banner ad. Each rotate or flip button replaces editedBitmap
 * with a transformed copy of its current value, so the steps build on each other. Done writes
 * editedBitmap back to PhotoEditor.sharedBitmap, where the editor's onResume displays it. Back
 * closes without writing, so the shared picture stays as it was.
 */
package com.selmerex.newbornbabyphotoframe.edit_image;

import ads.core.app.config.AdConfig;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selmerex.newbornbabyphotoframe.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Opened by PhotoEditor's orientation button; its only link to the editor is the static
 * sharedBitmap, read once on creation and written once on Done.
 */
public class OrientationActivity extends Activity {

    public ImageView imageView;

    public Typeface typeface;
    public Button leftRotateButton, rightRotateButton, verticalFlipButton,
            horizontalFlipButton, doneButton;
    public LinearLayout footerLayout;

    /**
     * Starts as the same object as PhotoEditor.sharedBitmap. Each transform points it at a new
     * bitmap, so the editor's reference changes only when Done assigns it.
     */
    public Bitmap editedBitmap;

    public Animation bottomUpAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requestWindowFeature must be
        // called before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_orientation);

        footerLayout = (LinearLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);

        imageView = (ImageView) findViewById(R.id.image);

        leftRotateButton = (Button) findViewById(R.id.leftrotate);
        rightRotateButton = (Button) findViewById(R.id.rightrotate);
        verticalFlipButton = (Button) findViewById(R.id.verticalflip);
        horizontalFlipButton = (Button) findViewById(R.id.horizontalflip);

        doneButton = (Button) findViewById(R.id.done);

        bottomUpAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.bottom_up);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnimation);

        // If sharedBitmap is null here, the view shows nothing. Each transform button then gets a
        // NullPointerException from getWidth, which its catch swallows, and editedBitmap stays
        // null.
        editedBitmap = PhotoEditor.sharedBitmap;
        imageView.setImageBitmap(editedBitmap);

        // The font goes only to the four transform buttons below; the Done button keeps the font
        // from its layout.
        typeface = Typeface.createFromAsset(this.getAssets(), "Aspergit.otf");

        View adMobView = findViewById(R.id.adMobView);

        AdView adView = new AdView(OrientationActivity.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.bannerAdUnitId);

        ((RelativeLayout) adMobView).addView(adView);
        // Requesting new AdRequest
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Register test devices
        adRequestBuilder.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
        adRequestBuilder.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
        AdRequest adRequest = adRequestBuilder.build();

        adView.loadAd(adRequest);

        leftRotateButton.setTypeface(typeface, Typeface.BOLD);
        rightRotateButton.setTypeface(typeface, Typeface.BOLD);
        verticalFlipButton.setTypeface(typeface, Typeface.BOLD);
        horizontalFlipButton.setTypeface(typeface, Typeface.BOLD);

        findViewById(R.id.btn_bck).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        leftRotateButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    // Each click rotates the already transformed picture again, so two left turns
                    // give 180 degrees and four restore the start. The catch also takes an
                    // OutOfMemoryError from a large copy; createBitmap throws before the
                    // assignment, so editedBitmap and the view keep the previous picture.
                    Matrix matrix = new Matrix();
                    // postRotate(270) turns the image counter-clockwise, so a 800x600 bitmap
                    // becomes 600x800.
                    matrix.postRotate(270);
                    editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0,
                            editedBitmap.getWidth(), editedBitmap.getHeight(),
                            matrix, true);
                    imageView.setImageBitmap(editedBitmap);
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }

            }
        });

        rightRotateButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                try {
                    // One right turn undoes one left turn; width and height swap here just as they
                    // do for a left turn.
                    Matrix matrix = new Matrix();
                    // postRotate(90) turns the image clockwise.
                    matrix.postRotate(90);
                    editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0,
                            editedBitmap.getWidth(), editedBitmap.getHeight(),
                            matrix, true);
                    imageView.setImageBitmap(editedBitmap);
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }

            }
        });

        verticalFlipButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Matrix matrix = new Matrix();
                    // Scaling y by -1 mirrors top to bottom. createBitmap moves the result back
                    // into positive coordinates, so width and height stay the same and a second
                    // tap restores the picture.
                    matrix.preScale(1, -1);
                    editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0,
                            editedBitmap.getWidth(), editedBitmap.getHeight(),
                            matrix, true);
                    imageView.setImageBitmap(editedBitmap);
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }

            }
        });

        horizontalFlipButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    Matrix matrix = new Matrix();
                    // Scaling x by -1 mirrors left to right; like the vertical flip, it keeps the
                    // size and undoes itself on a second tap.
                    matrix.preScale(-1, 1);
                    editedBitmap = Bitmap.createBitmap(editedBitmap, 0, 0,
                            editedBitmap.getWidth(), editedBitmap.getHeight(),
                            matrix, true);
                    imageView.setImageBitmap(editedBitmap);
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }

            }
        });

        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only here does the edit reach the editor; PhotoEditor.onResume then shows this
                // bitmap, and its Done hands the bitmap on.
                PhotoEditor.sharedBitmap = editedBitmap;
                finish();
            }
        });

    }

    /**
     * Only the platform teardown runs. editedBitmap is not recycled, and after Done the editor
     * still holds it through sharedBitmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
