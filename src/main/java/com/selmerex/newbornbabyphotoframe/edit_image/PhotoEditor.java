/*
 * Hub screen of the photo editor: it loads one picture, shows it, and starts a separate tool
 * activity for each kind of edit. On ACTION_SEND the picture comes from another app's share: it is
 * resolved to a file path, downsampled, cached as PNG, read back and scaled to the screen. On
 * ACTION_MAIN it comes from CreatePictureActivity.pictureBitmap. The field bitmap keeps that
 * starting picture for the compare button, while the static sharedBitmap holds the working copy
 * that tools such as OrientationActivity read and replace, and onResume redisplays it. Done copies
 * sharedBitmap back to CreatePictureActivity and reports through the handler taken at creation.
 */
package com.selmerex.newbornbabyphotoframe.edit_image;

import ads.core.app.config.AdConfig;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import app.frame.StickerCatalog;
import app.frame.TabTitles;
import app.frame.fragments.EditResultHandler;

import java.io.FileOutputStream;

/**
 * Tool buttons start their activities and, when a loaded interstitial is waiting, show it over the
 * new screen. Crop also receives a layout height as an extra.
 */
public class PhotoEditor extends Activity {

    public Animation bottomUpAnimation, blinkAnimation;

    public Typeface typeface;
    public Button enhancerButton, cropButton, orientationButton, effectsButton,
            framesButton, stickersButton, textButton, doneButton,
            compareButton, overlaysButton, borderButton;
    public RelativeLayout footerLayout, forCalRelativeLayout;
    public HorizontalScrollView scrollView;
    public ImageView blinkImageView;
    /**
     * Static, so it outlives this activity and keeps an earlier session's picture until onCreate
     * assigns it. OrientationActivity reads it on start and writes it on Done.
     */
    public static Bitmap sharedBitmap;

    public ImageView imageView;
    /**
     * The picture as loaded, before any tool ran. After creation only the compare button puts it
     * back on screen.
     */
    public Bitmap bitmap;
    /**
     * Read once in onCreate from CreatePictureActivity's static field, so a handler assigned there
     * later is not seen by this instance.
     */
    public EditResultHandler pictureCallback;
    /**
     * Stays null when StickerCatalog.canShowAds is false at creation; every tool click checks for
     * null before touching it.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window settings must come before setContentView, which is where
        // requestWindowFeature stops being allowed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_photoeditor);

        // Loading starts on creation so an ad may be ready by the first tool tap. The load runs
        // asynchronously, which is why each show is guarded by isLoaded.
        if (StickerCatalog.canShowAds(PhotoEditor.this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

            adRequestBuilder2.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
            adRequestBuilder2.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
            adRequestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            interstitialAd.loadAd(adRequestBuilder2.build());


        }

        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);

        pictureCallback = CreatePictureActivity.resultHandler;

        forCalRelativeLayout = (RelativeLayout) findViewById(R.id.forcalrel);

        enhancerButton = (Button) findViewById(R.id.enhancer);
        cropButton = (Button) findViewById(R.id.crop);
        orientationButton = (Button) findViewById(R.id.orientation);
        effectsButton = (Button) findViewById(R.id.effects);
        overlaysButton = (Button) findViewById(R.id.overlays);
        framesButton = (Button) findViewById(R.id.frames);
        borderButton = (Button) findViewById(R.id.border);
        stickersButton = (Button) findViewById(R.id.stickers);
        textButton = (Button) findViewById(R.id.text);
        doneButton = (Button) findViewById(R.id.done);
        compareButton = (Button) findViewById(R.id.compare);
        imageView = (ImageView) findViewById(R.id.image);

        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        // The blinking image is a hint over the scrolling tool strip; it keeps blinking until the
        // first scroll hides it.
        blinkImageView = (ImageView) findViewById(R.id.img_blink);

        bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(bottomUpAnimation);
        blinkImageView.startAnimation(blinkAnimation);

        // The launching intent's action decides where the picture comes from. For any action other
        // than SEND or MAIN, bitmap stays null, so the view starts empty and sharedBitmap keeps
        // its earlier value.
        Intent intent = getIntent();
        // code for intent start
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_SEND)) {
            // A share that fails to load must not leave an earlier picture for onResume and Done.
            sharedBitmap = null;
            // EXTRA_STREAM holds the shared URI. When it is missing, the whole load is skipped and
            // both fields stay null.
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            try {

                if (imageUri != null) {
                    String picturePath = null;

                    ContentResolver contentResolver = getContentResolver();

                    // For a content URI, the MediaStore DATA column gives a file path. When the
                    // resolver returns no cursor, the URI's own path is used as the file path.
                    Cursor cursor = contentResolver.query(imageUri, null,
                            null, null, null);
                    if (cursor == null) {
                        picturePath = imageUri.getPath();
                    } else {
                        // The cursor is closed in finally even if reading the column throws; that
                        // exception then reaches the outer catch.
                        cursor.moveToFirst();
                        int index = cursor
                                .getColumnIndex(MediaStore.MediaColumns.DATA);
                        try {
                            picturePath = cursor.getString(index);
                        } finally {
                            cursor.close();
                        }
                    }
                    // The shared image is decoded with power-of-two subsampling so that its longer
                    // side is below 1600 (see TabTitles.decodeBitmap), written as PNG to this
                    // fixed file in the app's cache (shared storage's root is not writable from
                    // Android 10 on), then read back. A second share overwrites the same file.
                    String path = getCacheDir()
                            + "/MUS.png";

                    FileOutputStream out;

                    try {
                        Bitmap decoded = TabTitles.decodeBitmap(picturePath, 800);

                        // The stream is closed before the decodeFile call below reads the PNG back.
                        out = new FileOutputStream(path);

                        // PNG is lossless and ignores the quality argument of 100, so the picture
                        // read back matches the decoded one pixel for pixel.
                        decoded.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (Exception e) {
                        // A failed decode or write goes to the outer catch, so the fixed file,
                        // which can hold an earlier share's picture, is not read back.
                        throw e;
                    }

                    // Reached once the PNG is written; a failure leaves sharedBitmap null.
                    bitmap = BitmapFactory.decodeFile(path);

                    // The screen size in pixels is the box the picture is scaled into below.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    float width = metrics.widthPixels;
                    float height = metrics.heightPixels;

                    float bitMapWidth = bitmap.getWidth();

                    float bitMapHeight = bitmap.getHeight();

                    float ratiowh = bitMapWidth / bitMapHeight;

                    float ratiohw = bitMapHeight / bitMapWidth;

                    float wid = width;

                    float hei = height;
                    // Fit to the screen width or height, keeping the aspect ratio
                    if (bitMapWidth > width || !(bitMapHeight > height)
                            && (ratiowh > 0.75F || !(ratiohw > 1.5F))) {
                        // && binds tighter than ||, so width is matched in two cases: when the
                        // picture is wider than the screen, or when it fits in height and its
                        // height-to-width ratio is at most 1.5 (a width-to-height ratio above 0.75
                        // already implies that). On a 1080x1920 screen a 1600x1200 picture comes
                        // here: hei = 1080 x 0.75 = 810, giving 1080x810. An 800x1000 picture is
                        // enlarged to 1080x1350.
                        hei = width * ratiohw;
                    } else {
                        // Otherwise height is matched. A 900x2000 picture on that screen is not
                        // wider than it and does not fit its height, so wid = 1920 x 0.45 = 864,
                        // giving 864x1920.
                        wid = height * ratiowh;
                    }

                    // The casts truncate the float sizes, and filter false samples pixels without
                    // smoothing, whether the picture shrinks or grows.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) wid,
                            (int) hei, false);

                    // Both fields now point at the same scaled picture, so compare shows no
                    // difference until a tool replaces sharedBitmap.
                    sharedBitmap = bitmap;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (action.equals(Intent.ACTION_MAIN)) {

            // On MAIN, the picture already prepared by CreatePictureActivity is used as is, with
            // no rescaling.
            bitmap = CreatePictureActivity.pictureBitmap;
            sharedBitmap = bitmap;
        }
        // onResume always follows onCreate and shows sharedBitmap, so that field decides what is
        // on screen once the activity is visible.
        imageView.setImageBitmap(bitmap);

        // code for intent end

        typeface = Typeface.createFromAsset(this.getAssets(), "Aspergit.otf");

        doneButton.setTypeface(typeface, Typeface.BOLD);
        compareButton.setTypeface(typeface, Typeface.BOLD);
        enhancerButton.setTypeface(typeface, Typeface.BOLD);
        cropButton.setTypeface(typeface, Typeface.BOLD);
        orientationButton.setTypeface(typeface, Typeface.BOLD);
        effectsButton.setTypeface(typeface, Typeface.BOLD);
        overlaysButton.setTypeface(typeface, Typeface.BOLD);
        borderButton.setTypeface(typeface, Typeface.BOLD);
        framesButton.setTypeface(typeface, Typeface.BOLD);
        stickersButton.setTypeface(typeface, Typeface.BOLD);
        textButton.setTypeface(typeface, Typeface.BOLD);

        View adMobView = findViewById(R.id.adMobView);

        AdView adView = new AdView(PhotoEditor.this);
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

        findViewById(R.id.btn_bck).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // The ViewTreeObserver belongs to the whole view tree, so a scroll of any view in this
        // window hides the hint, not only the tool strip. Later calls just repeat the hiding.
        final OnScrollChangedListener changedListener = new OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                blinkImageView.clearAnimation();
                blinkImageView.setVisibility(View.GONE);

            }
        };

        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                changedListener);

        enhancerButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The tool activity starts first, so a shown interstitial appears above it. While
                // ads are allowed, a fresh ad object is then created and loaded for the next tap.
                // If the ad has not loaded yet, nothing is shown and the same object is checked
                // again on the next tap.
                startActivity(new Intent(PhotoEditor.this, CBSSActivity.class));
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        if (StickerCatalog.canShowAds(PhotoEditor.this)) {
                            interstitialAd = new InterstitialAd(PhotoEditor.this);
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                            adRequestBuilder2.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
                            adRequestBuilder2.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
                            adRequestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                            interstitialAd.loadAd(adRequestBuilder2.build());
                        }

                    }

                }
            }
        });

        cropButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // "forcal" carries that layout's height in pixels. It is read at click time, after
                // layout has run.
                Intent intent = new Intent(PhotoEditor.this, CropActivity.class);
                intent.putExtra("forcal", forCalRelativeLayout.getHeight());
                startActivity(intent);
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        if (StickerCatalog.canShowAds(PhotoEditor.this)) {
                            interstitialAd = new InterstitialAd(PhotoEditor.this);
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                            adRequestBuilder2.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
                            adRequestBuilder2.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
                            adRequestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                            interstitialAd.loadAd(adRequestBuilder2.build());
                        }

                    }

                }

            }
        });

        orientationButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(PhotoEditor.this,
                        OrientationActivity.class));
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        if (StickerCatalog.canShowAds(PhotoEditor.this)) {
                            interstitialAd = new InterstitialAd(PhotoEditor.this);
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                            adRequestBuilder2.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
                            adRequestBuilder2.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
                            adRequestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                            interstitialAd.loadAd(adRequestBuilder2.build());
                        }

                    }

                }
            }
        });

        effectsButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(PhotoEditor.this,
                        EffectsActivity.class));
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        if (StickerCatalog.canShowAds(PhotoEditor.this)) {
                            interstitialAd = new InterstitialAd(PhotoEditor.this);
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                            adRequestBuilder2.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
                            adRequestBuilder2.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
                            adRequestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                            interstitialAd.loadAd(adRequestBuilder2.build());
                        }

                    }

                }
            }
        });

        overlaysButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(PhotoEditor.this,
                        OverlaysActivity.class));
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        if (StickerCatalog.canShowAds(PhotoEditor.this)) {
                            interstitialAd = new InterstitialAd(PhotoEditor.this);
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                            adRequestBuilder2.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
                            adRequestBuilder2.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
                            adRequestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                            interstitialAd.loadAd(adRequestBuilder2.build());
                        }

                    }

                }
            }
        });

        framesButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(PhotoEditor.this,
                        FramesActivity.class));
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        if (StickerCatalog.canShowAds(PhotoEditor.this)) {
                            interstitialAd = new InterstitialAd(PhotoEditor.this);
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                            adRequestBuilder2.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
                            adRequestBuilder2.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
                            adRequestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                            interstitialAd.loadAd(adRequestBuilder2.build());
                        }

                    }

                }
            }
        });

        borderButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(PhotoEditor.this, BorderActivity.class));
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        if (StickerCatalog.canShowAds(PhotoEditor.this)) {
                            interstitialAd = new InterstitialAd(PhotoEditor.this);
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();

                            adRequestBuilder2.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
                            adRequestBuilder2.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
                            adRequestBuilder2.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                            interstitialAd.loadAd(adRequestBuilder2.build());
                        }

                    }

                }
            }
        });

        stickersButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


            }
        });

        textButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


            }
        });



        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Hands the edited bitmap back and reports result code 1. pictureCallback comes
                // from a static field and is null when a share from another app opened this screen.
                CreatePictureActivity.pictureBitmap = PhotoEditor.sharedBitmap;
                if (pictureCallback != null) pictureCallback.onEditResult(1);
                finish();
            }
        });

        // Show the original picture while the compare button is held down
        compareButton.setOnTouchListener(new OnTouchListener() {

            // Returning true consumes the press; a view must do so on ACTION_DOWN to receive the
            // MOVE, UP and CANCEL events that follow.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A cancelled press restores the current edit as a release does.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // bitmap is the picture as first loaded, so holding the button shows it
                        // without any tool edits.
                        imageView.setImageBitmap(bitmap);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Movement is ignored, so sliding the finger keeps the original on screen
                        // until release.
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        imageView.setImageBitmap(sharedBitmap);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Runs after onCreate and again whenever a tool activity finishes. Edits a tool wrote into
     * sharedBitmap, such as OrientationActivity's Done, appear here; a tool closed with back
     * leaves the picture unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        imageView.setImageBitmap(sharedBitmap);
    }

    /**
     * Only the platform teardown runs. sharedBitmap is static and still refers to the last picture
     * after this activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
