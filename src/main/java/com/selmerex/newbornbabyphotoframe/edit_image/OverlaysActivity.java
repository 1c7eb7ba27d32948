/*
 * Lets the user lay one of thirty bundled overlay images over the photo in
 * PhotoEditor.sharedBitmap, set the overlay's opacity with a seek bar, hold a button to compare
 * with the untouched photo, and write the blended result back. onCreate wires the views and starts
 * OverlayLoadTask, which builds a small bordered preview of the photo blended with each overlay
 * and installs these previews as button backgrounds. Every blend, full-size or thumbnail, goes
 * through blendOverlay. The handlers share four fields: baseBitmap is the fixed source,
 * overlayBitmap is the last overlay tapped, alphaValue is the seek bar's opacity, and
 * previewBitmap is the latest result that Done hands back.
 */
package com.selmerex.newbornbabyphotoframe.edit_image;

import ads.core.app.config.AdConfig;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.selmerex.newbornbabyphotoframe.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A single screen whose click, seek and touch handlers all read and write the same activity
 * fields, so each handler sees the choices made by the others.
 */
public class OverlaysActivity extends Activity{

    /**
     * The photo as received in onCreate; it is not reassigned afterwards, so every blend starts
     * from the same unmodified pixels and the compare button can always show it.
     */
    public Bitmap baseBitmap;
    /**
     * The most recent blend shown in the preview. It starts as the very same object as baseBitmap,
     * so pressing Done before picking any overlay writes the original photo back unchanged.
     */
    public Bitmap previewBitmap;
    /**
     * Full-resolution overlay decoded by the last overlay button tapped; it stays null until the
     * first tap, and the seek bar re-blends with whatever it holds.
     */
    public Bitmap overlayBitmap;

    public SeekBar seekBar;
    /**
     * Overlay opacity in the 0 to 255 range that Drawable.setAlpha takes, where 0 hides the
     * overlay and 255 draws it fully opaque. The start value 80 must match the seek bar progress
     * set in onCreate, and the thumbnail task also reads it.
     */
    public int alphaValue = 80;

    public ImageView previewView;
    public Button doneButton;

    /**
     * Font loaded from the app's assets in onCreate; it is applied only to the compare button.
     */
    public Typeface typeface;

    /**
     * Slide-in animation played on the footer once it becomes visible.
     */
    public Animation slideUpAnimation;

    public Button compareButton;

    /**
     * Button n is tied to drawable on in two places, the click handler that decodes the full
     * overlay and OverlayLoadTask that draws its thumbnail, so both numbers must change together
     * or a thumbnail would not match what its tap applies.
     */
    public Button overlayButton1;
    public Button overlayButton2;
    public Button overlayButton3;
    public Button overlayButton4;
    public Button overlayButton5;
    public Button overlayButton6;
    public Button overlayButton7;
    public Button overlayButton8;
    public Button overlayButton9;
    public Button overlayButton10;
    public Button overlayButton11;
    public Button overlayButton12;
    public Button overlayButton13;
    public Button overlayButton14;
    public Button overlayButton15;
    public Button overlayButton16;
    public Button overlayButton17;
    public Button overlayButton18;
    public Button overlayButton19;
    public Button overlayButton20;
    public Button overlayButton21;
    public Button overlayButton22;
    public Button overlayButton23;
    public Button overlayButton24;
    public Button overlayButton25;
    public Button overlayButton26;
    public Button overlayButton27;
    public Button overlayButton28;
    public Button overlayButton29;
    public Button overlayButton30;

    /**
     * Footer container holding the overlay buttons; it is hidden and then revealed with the
     * slide-in animation in onCreate.
     */
    public RelativeLayout footerLayout;

    /**
     * Builds the whole screen in one pass: window setup, ad banner, view lookups, initial preview
     * and seek bar state, starting the thumbnail task, then every listener. The seek bar listener
     * is attached after its initial progress is set, which keeps that setup from triggering a
     * blend.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The framework requires the superclass call first; the window feature request below must
        // still come before content is added.
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is added
        // throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the photo preview can use the full screen height.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Inflates the layout; every findViewById call below depends on it having run first,
        // otherwise the lookups return null.
        setContentView(R.layout.activity_overlays);

        // The banner is created in code and inserted into this placeholder container rather than
        // being declared in the layout.
        RelativeLayout adMobView = (RelativeLayout) findViewById(R.id.adMobView);
        // The ad view gets the activity as its context, so it lives and is destroyed with this
        // screen.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // The ad unit id comes from the shared AdConfig class, so every screen using it requests
        // the same unit.
        mAdView.setAdUnitId(AdConfig.bannerAdUnitId);
        adMobView.addView(mAdView);
        // The two registered device ids make those specific devices receive test ads instead of
        // live ones; other devices are unaffected.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B9104B430A1632270911BC5F9D2EA9FD");
        builder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
        AdRequest adRequest = builder.build();
        // loadAd returns immediately; the banner fills in whenever the request completes and does
        // not hold up the rest of onCreate.
        mAdView.loadAd(adRequest);

        // The footer is set invisible here and made visible only at the moment its slide-in
        // animation starts, so it never appears in place before sliding up.
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);

        // Main preview that shows either the current blend or, while compare is held, the original
        // photo.
        previewView = (ImageView) findViewById(R.id.image);

        // Done commits previewBitmap back to PhotoEditor.sharedBitmap.
        doneButton = (Button) findViewById(R.id.done);

        // Opacity control; its progress becomes alphaValue and re-blends the preview on every
        // change.
        seekBar = (SeekBar) findViewById(R.id.seek);

        // Compare works on press and release through a touch listener, not a click listener.
        compareButton = (Button) findViewById(R.id.compare);

        // Thirty overlay buttons with ids o1 to o30; each later gets both a click handler and a
        // thumbnail background.
        overlayButton1 = (Button) findViewById(R.id.o1);
        overlayButton2 = (Button) findViewById(R.id.o2);
        overlayButton3 = (Button) findViewById(R.id.o3);
        overlayButton4 = (Button) findViewById(R.id.o4);
        overlayButton5 = (Button) findViewById(R.id.o5);
        overlayButton6 = (Button) findViewById(R.id.o6);
        overlayButton7 = (Button) findViewById(R.id.o7);
        overlayButton8 = (Button) findViewById(R.id.o8);
        overlayButton9 = (Button) findViewById(R.id.o9);
        overlayButton10 = (Button) findViewById(R.id.o10);
        overlayButton11 = (Button) findViewById(R.id.o11);
        overlayButton12 = (Button) findViewById(R.id.o12);
        overlayButton13 = (Button) findViewById(R.id.o13);
        overlayButton14 = (Button) findViewById(R.id.o14);
        overlayButton15 = (Button) findViewById(R.id.o15);
        overlayButton16 = (Button) findViewById(R.id.o16);
        overlayButton17 = (Button) findViewById(R.id.o17);
        overlayButton18 = (Button) findViewById(R.id.o18);
        overlayButton19 = (Button) findViewById(R.id.o19);
        overlayButton20 = (Button) findViewById(R.id.o20);
        overlayButton21 = (Button) findViewById(R.id.o21);
        overlayButton22 = (Button) findViewById(R.id.o22);
        overlayButton23 = (Button) findViewById(R.id.o23);
        overlayButton24 = (Button) findViewById(R.id.o24);
        overlayButton25 = (Button) findViewById(R.id.o25);
        overlayButton26 = (Button) findViewById(R.id.o26);
        overlayButton27 = (Button) findViewById(R.id.o27);
        overlayButton28 = (Button) findViewById(R.id.o28);
        overlayButton29 = (Button) findViewById(R.id.o29);
        overlayButton30 = (Button) findViewById(R.id.o30);

        // Loaded with the application context; the animation resource only needs resources, not
        // the activity.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);

        // Showing the footer and starting its animation in the same step makes it appear by
        // sliding up from the bottom.
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // Takes the photo from the shared static field. It has to be non-null here, because the
        // thumbnail task scales it at once and every blend reads its width and height.
        baseBitmap = PhotoEditor.sharedBitmap;
        // Aliases the base rather than copying it; blendOverlay creates new bitmaps, so this alias
        // is never drawn on.
        previewBitmap = baseBitmap;
        // Shows the untouched photo until the user picks an overlay.
        previewView.setImageBitmap(baseBitmap);

        // A maximum of 255 makes seek bar progress map one to one onto Drawable alpha, so no
        // scaling is needed in the listener.
        seekBar.setMax(255); // 0-255 for alpha
        // Must equal alphaValue's start value of 80. No listener is attached yet, so this call
        // does not trigger a blend while overlayBitmap is still null.
        seekBar.setProgress(80);

        // Creates the typeface from a font file bundled in the app's assets folder.
        typeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf");

        // Bold style is requested on top of the loaded font for the compare label only.
        compareButton.setTypeface(typeface, Typeface.BOLD);

        // execute runs onPreExecute synchronously on this thread before returning, so the 200 by
        // 200 base is scaled from the baseBitmap just set; the overlay buttons get their
        // thumbnails later, in onPostExecute.
        new OverlayLoadTask().execute();

        // Back closes the screen without touching PhotoEditor.sharedBitmap, so any overlay applied
        // here is discarded.
        findViewById(R.id.btn_bck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap decodes the overlay at full resolution instead of reusing the 200 by 200
        // thumbnail copy, so the preview keeps the photo's full size. The blend uses the current
        // alphaValue, so a new overlay appears at whatever opacity the slider already shows.
        overlayButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o1);
                // The previous previewBitmap is replaced, not blended on further, so switching
                // overlays never stacks them: each tap yields base plus exactly one overlay.
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                // The seek bar is shown only after an overlay exists, since its handler blends
                // with overlayBitmap.
                seekBar.setVisibility(View.VISIBLE);
            }
        });

        // Buttons 2 through 30 repeat the first handler exactly, each decoding the drawable with
        // its own number.
        overlayButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o2);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o3);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o4);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o5);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o6);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o7);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o8);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o9);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o10);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o11);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o12);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o13);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o14);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o15);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o16);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o17);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o18);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o19);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o20);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o21);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o22);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o23);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o24);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o25);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o26);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o27);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o28);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o29);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        overlayButton30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.o30);
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);

                seekBar.setVisibility(View.VISIBLE);
            }
        });

        // Every progress step re-blends the full-size base and the current overlay on the UI
        // thread, so a drag produces one full-size blend per step.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                // The new value is stored before blending so later overlay taps reuse it; the
                // thumbnails already on the buttons are not redrawn.
                alphaValue = progress;
                // Starts again from baseBitmap rather than the last preview, so opacity changes
                // replace each other instead of building up; for example, moving from 80 to 200
                // gives a blend at 200, not 80 plus 200.
                previewBitmap = blendOverlay(baseBitmap, overlayBitmap, alphaValue);
                previewView.setImageBitmap(previewBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
            }
        });

        // Done is the only path that writes a result back to the shared field.
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands over the last blend, or the original photo if no overlay was picked, for
                // the next reader of PhotoEditor.sharedBitmap, then closes the screen.
                PhotoEditor.sharedBitmap = previewBitmap;
                finish();
            }
        });

        // Press-and-hold comparison: the original photo is shown while the finger is down and the
        // blend returns when it lifts.
        compareButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only the preview view changes; previewBitmap stays intact, so releasing
                        // the button brings the same blend back.
                        previewView.setImageBitmap(baseBitmap);
                        break;
                    // A cancelled gesture restores the preview as a release does.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        previewView.setImageBitmap(previewBitmap);
                        break;
                }
                // Consuming every event, ACTION_DOWN included, is what makes the view receive the
                // matching release or cancel; returning false on the press would leave the
                // original photo showing.
                return true;
            }
        });
    }

    /**
     * Builds thirty thumbnails off the UI thread. onPreExecute scales the base on the UI thread,
     * doInBackground decodes, scales, blends and frames each overlay on a worker thread, and
     * onPostExecute sets the results as button backgrounds back on the UI thread. The fields carry
     * bitmaps from one phase to the next.
     */
    public class OverlayLoadTask extends AsyncTask<Void, Void, Void>{

        /**
         * The base photo at 200 by 200; all thirty thumbnails blend against this one copy.
         */
        public Bitmap scaledBase;

        /**
         * Overlays decoded from resources and then scaled to 200 by 200, matching scaledBase so
         * the thumbnail blends are cheap.
         */
        public Bitmap  scaledOverlay1,
                scaledOverlay2,
                scaledOverlay3,
                scaledOverlay4,
                scaledOverlay5,
                scaledOverlay6,
                scaledOverlay7,
                scaledOverlay8,
                scaledOverlay9,
                scaledOverlay10,
                scaledOverlay11,
                scaledOverlay12,
                scaledOverlay13,
                scaledOverlay14,
                scaledOverlay15,
                scaledOverlay16,
                scaledOverlay17,
                scaledOverlay18,
                scaledOverlay19,
                scaledOverlay20,
                scaledOverlay21,
                scaledOverlay22,
                scaledOverlay23,
                scaledOverlay24,
                scaledOverlay25,
                scaledOverlay26,
                scaledOverlay27,
                scaledOverlay28,
                scaledOverlay29,
                scaledOverlay30;

        /**
         * Final thumbnails of 206 by 206 pixels: the 200 by 200 blend plus a 3 pixel white frame
         * on each side.
         */
        public Bitmap borderedOverlay1,
                borderedOverlay2,
                borderedOverlay3,
                borderedOverlay4,
                borderedOverlay5,
                borderedOverlay6,
                borderedOverlay7,
                borderedOverlay8,
                borderedOverlay9,
                borderedOverlay10,
                borderedOverlay11,
                borderedOverlay12,
                borderedOverlay13,
                borderedOverlay14,
                borderedOverlay15,
                borderedOverlay16,
                borderedOverlay17,
                borderedOverlay18,
                borderedOverlay19,
                borderedOverlay20,
                borderedOverlay21,
                borderedOverlay22,
                borderedOverlay23,
                borderedOverlay24,
                borderedOverlay25,
                borderedOverlay26,
                borderedOverlay27,
                borderedOverlay28,
                borderedOverlay29,
                borderedOverlay30;

        /**
         * Runs on the UI thread inside execute, so baseBitmap is read here before any background
         * work begins.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Scales to exactly 200 by 200 without keeping the aspect ratio, so a 1080 by 1440
            // photo is squashed horizontally. Filtering is off, giving nearest-neighbour sampling.
            scaledBase = Bitmap.createScaledBitmap(baseBitmap, 200, 200, false);
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Each overlay is first decoded at full size and then replaced by its scaled copy; the
            // full-size decode is no longer referenced after the second line, so it can be
            // reclaimed.
            scaledOverlay1 = BitmapFactory.decodeResource(getResources(), R.drawable.o1);
            scaledOverlay1 = Bitmap.createScaledBitmap(scaledOverlay1, 200, 200, false);

            scaledOverlay2 = BitmapFactory.decodeResource(getResources(), R.drawable.o2);
            scaledOverlay2 = Bitmap.createScaledBitmap(scaledOverlay2, 200, 200, false);

            scaledOverlay3 = BitmapFactory.decodeResource(getResources(), R.drawable.o3);
            scaledOverlay3 = Bitmap.createScaledBitmap(scaledOverlay3, 200, 200, false);

            scaledOverlay4 = BitmapFactory.decodeResource(getResources(), R.drawable.o4);
            scaledOverlay4 = Bitmap.createScaledBitmap(scaledOverlay4, 200, 200, false);

            scaledOverlay5 = BitmapFactory.decodeResource(getResources(), R.drawable.o5);
            scaledOverlay5 = Bitmap.createScaledBitmap(scaledOverlay5, 200, 200, false);

            scaledOverlay6 = BitmapFactory.decodeResource(getResources(), R.drawable.o6);
            scaledOverlay6 = Bitmap.createScaledBitmap(scaledOverlay6, 200, 200, false);

            scaledOverlay7 = BitmapFactory.decodeResource(getResources(), R.drawable.o7);
            scaledOverlay7 = Bitmap.createScaledBitmap(scaledOverlay7, 200, 200, false);

            scaledOverlay8 = BitmapFactory.decodeResource(getResources(), R.drawable.o8);
            scaledOverlay8 = Bitmap.createScaledBitmap(scaledOverlay8, 200, 200, false);

            scaledOverlay9 = BitmapFactory.decodeResource(getResources(), R.drawable.o9);
            scaledOverlay9 = Bitmap.createScaledBitmap(scaledOverlay9, 200, 200, false);

            scaledOverlay10 = BitmapFactory.decodeResource(getResources(), R.drawable.o10);
            scaledOverlay10 = Bitmap.createScaledBitmap(scaledOverlay10, 200, 200, false);

            scaledOverlay11 = BitmapFactory.decodeResource(getResources(), R.drawable.o11);
            scaledOverlay11 = Bitmap.createScaledBitmap(scaledOverlay11, 200, 200, false);

            scaledOverlay12 = BitmapFactory.decodeResource(getResources(), R.drawable.o12);
            scaledOverlay12 = Bitmap.createScaledBitmap(scaledOverlay12, 200, 200, false);

            scaledOverlay13 = BitmapFactory.decodeResource(getResources(), R.drawable.o13);
            scaledOverlay13 = Bitmap.createScaledBitmap(scaledOverlay13, 200, 200, false);

            scaledOverlay14 = BitmapFactory.decodeResource(getResources(), R.drawable.o14);
            scaledOverlay14 = Bitmap.createScaledBitmap(scaledOverlay14, 200, 200, false);

            scaledOverlay15 = BitmapFactory.decodeResource(getResources(), R.drawable.o15);
            scaledOverlay15 = Bitmap.createScaledBitmap(scaledOverlay15, 200, 200, false);

            scaledOverlay16 = BitmapFactory.decodeResource(getResources(), R.drawable.o16);
            scaledOverlay16 = Bitmap.createScaledBitmap(scaledOverlay16, 200, 200, false);

            scaledOverlay17 = BitmapFactory.decodeResource(getResources(), R.drawable.o17);
            scaledOverlay17 = Bitmap.createScaledBitmap(scaledOverlay17, 200, 200, false);

            scaledOverlay18 = BitmapFactory.decodeResource(getResources(), R.drawable.o18);
            scaledOverlay18 = Bitmap.createScaledBitmap(scaledOverlay18, 200, 200, false);

            scaledOverlay19 = BitmapFactory.decodeResource(getResources(), R.drawable.o19);
            scaledOverlay19 = Bitmap.createScaledBitmap(scaledOverlay19, 200, 200, false);

            scaledOverlay20 = BitmapFactory.decodeResource(getResources(), R.drawable.o20);
            scaledOverlay20 = Bitmap.createScaledBitmap(scaledOverlay20, 200, 200, false);

            scaledOverlay21 = BitmapFactory.decodeResource(getResources(), R.drawable.o21);
            scaledOverlay21 = Bitmap.createScaledBitmap(scaledOverlay21, 200, 200, false);

            scaledOverlay22 = BitmapFactory.decodeResource(getResources(), R.drawable.o22);
            scaledOverlay22 = Bitmap.createScaledBitmap(scaledOverlay22, 200, 200, false);

            scaledOverlay23 = BitmapFactory.decodeResource(getResources(), R.drawable.o23);
            scaledOverlay23 = Bitmap.createScaledBitmap(scaledOverlay23, 200, 200, false);

            scaledOverlay24 = BitmapFactory.decodeResource(getResources(), R.drawable.o24);
            scaledOverlay24 = Bitmap.createScaledBitmap(scaledOverlay24, 200, 200, false);

            scaledOverlay25 = BitmapFactory.decodeResource(getResources(), R.drawable.o25);
            scaledOverlay25 = Bitmap.createScaledBitmap(scaledOverlay25, 200, 200, false);

            scaledOverlay26 = BitmapFactory.decodeResource(getResources(), R.drawable.o26);
            scaledOverlay26 = Bitmap.createScaledBitmap(scaledOverlay26, 200, 200, false);

            scaledOverlay27 = BitmapFactory.decodeResource(getResources(), R.drawable.o27);
            scaledOverlay27 = Bitmap.createScaledBitmap(scaledOverlay27, 200, 200, false);

            scaledOverlay28 = BitmapFactory.decodeResource(getResources(), R.drawable.o28);
            scaledOverlay28 = Bitmap.createScaledBitmap(scaledOverlay28, 200, 200, false);

            scaledOverlay29 = BitmapFactory.decodeResource(getResources(), R.drawable.o29);
            scaledOverlay29 = Bitmap.createScaledBitmap(scaledOverlay29, 200, 200, false);

            scaledOverlay30 = BitmapFactory.decodeResource(getResources(), R.drawable.o30);
            scaledOverlay30 = Bitmap.createScaledBitmap(scaledOverlay30, 200, 200, false);

            // alphaValue is read on the worker thread at this moment, so the thumbnails show the
            // overlays at the opacity in effect while the task runs, which is 80 unless the slider
            // has already moved.
            borderedOverlay1 = blendOverlay(scaledBase, scaledOverlay1, alphaValue);
            // Adding 3 pixels on every side turns each 200 by 200 blend into a 206 by 206 framed
            // thumbnail.
            borderedOverlay1 = addBorder(borderedOverlay1, 3, Color.WHITE);

            borderedOverlay2 = blendOverlay(scaledBase, scaledOverlay2, alphaValue);
            borderedOverlay2 = addBorder(borderedOverlay2, 3, Color.WHITE);

            borderedOverlay3 = blendOverlay(scaledBase, scaledOverlay3, alphaValue);
            borderedOverlay3 = addBorder(borderedOverlay3, 3, Color.WHITE);

            borderedOverlay4 = blendOverlay(scaledBase, scaledOverlay4, alphaValue);
            borderedOverlay4 = addBorder(borderedOverlay4, 3, Color.WHITE);

            borderedOverlay5 = blendOverlay(scaledBase, scaledOverlay5, alphaValue);
            borderedOverlay5 = addBorder(borderedOverlay5, 3, Color.WHITE);

            borderedOverlay6 = blendOverlay(scaledBase, scaledOverlay6, alphaValue);
            borderedOverlay6 = addBorder(borderedOverlay6, 3, Color.WHITE);

            borderedOverlay7 = blendOverlay(scaledBase, scaledOverlay7, alphaValue);
            borderedOverlay7 = addBorder(borderedOverlay7, 3, Color.WHITE);

            borderedOverlay8 = blendOverlay(scaledBase, scaledOverlay8, alphaValue);
            borderedOverlay8 = addBorder(borderedOverlay8, 3, Color.WHITE);

            borderedOverlay9 = blendOverlay(scaledBase, scaledOverlay9, alphaValue);
            borderedOverlay9 = addBorder(borderedOverlay9, 3, Color.WHITE);

            borderedOverlay10 = blendOverlay(scaledBase, scaledOverlay10, alphaValue);
            borderedOverlay10 = addBorder(borderedOverlay10, 3, Color.WHITE);

            borderedOverlay11 = blendOverlay(scaledBase, scaledOverlay11, alphaValue);
            borderedOverlay11 = addBorder(borderedOverlay11, 3, Color.WHITE);

            borderedOverlay12 = blendOverlay(scaledBase, scaledOverlay12, alphaValue);
            borderedOverlay12 = addBorder(borderedOverlay12, 3, Color.WHITE);

            borderedOverlay13 = blendOverlay(scaledBase, scaledOverlay13, alphaValue);
            borderedOverlay13 = addBorder(borderedOverlay13, 3, Color.WHITE);

            borderedOverlay14 = blendOverlay(scaledBase, scaledOverlay14, alphaValue);
            borderedOverlay14 = addBorder(borderedOverlay14, 3, Color.WHITE);

            borderedOverlay15 = blendOverlay(scaledBase, scaledOverlay15, alphaValue);
            borderedOverlay15 = addBorder(borderedOverlay15, 3, Color.WHITE);

            borderedOverlay16 = blendOverlay(scaledBase, scaledOverlay16, alphaValue);
            borderedOverlay16 = addBorder(borderedOverlay16, 3, Color.WHITE);

            borderedOverlay17 = blendOverlay(scaledBase, scaledOverlay17, alphaValue);
            borderedOverlay17 = addBorder(borderedOverlay17, 3, Color.WHITE);

            borderedOverlay18 = blendOverlay(scaledBase, scaledOverlay18, alphaValue);
            borderedOverlay18 = addBorder(borderedOverlay18, 3, Color.WHITE);

            borderedOverlay19 = blendOverlay(scaledBase, scaledOverlay19, alphaValue);
            borderedOverlay19 = addBorder(borderedOverlay19, 3, Color.WHITE);

            borderedOverlay20 = blendOverlay(scaledBase, scaledOverlay20, alphaValue);
            borderedOverlay20 = addBorder(borderedOverlay20, 3, Color.WHITE);

            borderedOverlay21 = blendOverlay(scaledBase, scaledOverlay21, alphaValue);
            borderedOverlay21 = addBorder(borderedOverlay21, 3, Color.WHITE);

            borderedOverlay22 = blendOverlay(scaledBase, scaledOverlay22, alphaValue);
            borderedOverlay22 = addBorder(borderedOverlay22, 3, Color.WHITE);

            borderedOverlay23 = blendOverlay(scaledBase, scaledOverlay23, alphaValue);
            borderedOverlay23 = addBorder(borderedOverlay23, 3, Color.WHITE);

            borderedOverlay24 = blendOverlay(scaledBase, scaledOverlay24, alphaValue);
            borderedOverlay24 = addBorder(borderedOverlay24, 3, Color.WHITE);

            borderedOverlay25 = blendOverlay(scaledBase, scaledOverlay25, alphaValue);
            borderedOverlay25 = addBorder(borderedOverlay25, 3, Color.WHITE);

            borderedOverlay26 = blendOverlay(scaledBase, scaledOverlay26, alphaValue);
            borderedOverlay26 = addBorder(borderedOverlay26, 3, Color.WHITE);

            borderedOverlay27 = blendOverlay(scaledBase, scaledOverlay27, alphaValue);
            borderedOverlay27 = addBorder(borderedOverlay27, 3, Color.WHITE);

            borderedOverlay28 = blendOverlay(scaledBase, scaledOverlay28, alphaValue);
            borderedOverlay28 = addBorder(borderedOverlay28, 3, Color.WHITE);

            borderedOverlay29 = blendOverlay(scaledBase, scaledOverlay29, alphaValue);
            borderedOverlay29 = addBorder(borderedOverlay29, 3, Color.WHITE);

            borderedOverlay30 = blendOverlay(scaledBase, scaledOverlay30, alphaValue);
            borderedOverlay30 = addBorder(borderedOverlay30, 3, Color.WHITE);


            // The task has no result type; its output lives in the bordered fields read by
            // onPostExecute.
            return null;
        }

        /**
         * Runs on the UI thread once doInBackground returns; view properties such as backgrounds
         * may only be changed from that thread.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Passing the resources lets BitmapDrawable use the screen density, and the button
            // stretches the 206 by 206 image to its own bounds.
            overlayButton1.setBackground(new BitmapDrawable(getResources(), borderedOverlay1));
            overlayButton2.setBackground(new BitmapDrawable(getResources(), borderedOverlay2));
            overlayButton3.setBackground(new BitmapDrawable(getResources(), borderedOverlay3));
            overlayButton4.setBackground(new BitmapDrawable(getResources(), borderedOverlay4));
            overlayButton5.setBackground(new BitmapDrawable(getResources(), borderedOverlay5));
            overlayButton6.setBackground(new BitmapDrawable(getResources(), borderedOverlay6));
            overlayButton7.setBackground(new BitmapDrawable(getResources(), borderedOverlay7));
            overlayButton8.setBackground(new BitmapDrawable(getResources(), borderedOverlay8));
            overlayButton9.setBackground(new BitmapDrawable(getResources(), borderedOverlay9));
            overlayButton10.setBackground(new BitmapDrawable(getResources(), borderedOverlay10));
            overlayButton11.setBackground(new BitmapDrawable(getResources(), borderedOverlay11));
            overlayButton12.setBackground(new BitmapDrawable(getResources(), borderedOverlay12));
            overlayButton13.setBackground(new BitmapDrawable(getResources(), borderedOverlay13));
            overlayButton14.setBackground(new BitmapDrawable(getResources(), borderedOverlay14));
            overlayButton15.setBackground(new BitmapDrawable(getResources(), borderedOverlay15));
            overlayButton16.setBackground(new BitmapDrawable(getResources(), borderedOverlay16));
            overlayButton17.setBackground(new BitmapDrawable(getResources(), borderedOverlay17));
            overlayButton18.setBackground(new BitmapDrawable(getResources(), borderedOverlay18));
            overlayButton19.setBackground(new BitmapDrawable(getResources(), borderedOverlay19));
            overlayButton20.setBackground(new BitmapDrawable(getResources(), borderedOverlay20));
            overlayButton21.setBackground(new BitmapDrawable(getResources(), borderedOverlay21));
            overlayButton22.setBackground(new BitmapDrawable(getResources(), borderedOverlay22));
            overlayButton23.setBackground(new BitmapDrawable(getResources(), borderedOverlay23));
            overlayButton24.setBackground(new BitmapDrawable(getResources(), borderedOverlay24));
            overlayButton25.setBackground(new BitmapDrawable(getResources(), borderedOverlay25));
            overlayButton26.setBackground(new BitmapDrawable(getResources(), borderedOverlay26));
            overlayButton27.setBackground(new BitmapDrawable(getResources(), borderedOverlay27));
            overlayButton28.setBackground(new BitmapDrawable(getResources(), borderedOverlay28));
            overlayButton29.setBackground(new BitmapDrawable(getResources(), borderedOverlay29));
            overlayButton30.setBackground(new BitmapDrawable(getResources(), borderedOverlay30));
        }
    }

    /**
     * Returns a new bitmap larger than bmp by borderSize pixels on each edge. It fills the whole
     * canvas with borderColor and then draws bmp offset by borderSize, so only a frame of that
     * colour stays visible. For example, 200 by 200 with size 3 gives 206 by 206, with the image
     * covering pixels 3 through 202 in each direction. The input bitmap is only read.
     */
    public Bitmap addBorder(Bitmap bmp, int borderSize, int borderColor) {
        // Each dimension grows by twice the border because it is added on both sides; the pixel
        // config is taken from bmp.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        // Painting the full canvas first and covering the middle afterwards leaves exactly a
        // borderSize frame; in the reverse order the fill would hide the image.
        canvas.drawColor(borderColor);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);
        return bmpWithBorder;
    }

    /**
     * Draws base and then overlay, with the given alpha, into a new ARGB_8888 bitmap the size of
     * base; neither input is changed. Both layers get the full canvas as bounds, so an overlay of
     * any size is stretched to cover the base. At alpha 80 an opaque overlay pixel makes up
     * 80/255, about 31 percent, of the result, so a base red of 200 under an overlay red of 0
     * comes out near 137.
     */
    public Bitmap blendOverlay(Bitmap base, Bitmap overlay, int alpha) {

        // A fresh bitmap for each call, which is why callers can start again from the unchanged
        // base every time.
        Bitmap transitionalBitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);

        // set drawables
        Drawable baseDrawable = new BitmapDrawable(base);
        // Layer order in the array below sets draw order: the base is painted first and the
        // overlay over it.
        Drawable overlaid = new BitmapDrawable(overlay);

        // apply the given alpha to the overlay
        overlaid.setAlpha(alpha);

        // combine in layerdrawable object
        LayerDrawable bgDrawable = new LayerDrawable(new Drawable[] { baseDrawable, overlaid });

        // create new canvas which accepts the bitmap as target
        Canvas overlappingCanvas = new Canvas(transitionalBitmap);

        // set bounds for the layers
        bgDrawable.setBounds(0, 0, overlappingCanvas.getWidth(), overlappingCanvas.getHeight());

        // draw
        bgDrawable.draw(overlappingCanvas);
        // The caller owns the returned bitmap; the base and overlay passed in are left untouched
        // for reuse.
        return transitionalBitmap;
    }

    /**
     * Only delegates to the superclass; no bitmap, task or ad view is released here.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
