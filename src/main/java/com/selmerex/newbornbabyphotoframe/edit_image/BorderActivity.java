/*
 * Lets the user add a solid-colour frame around the shared editor bitmap and preview it before
 * accepting. The image is read from PhotoEditor.sharedBitmap. Each change of width or colour
 * rebuilds the frame with addBorder from the untouched original, so frames never stack. The result
 * goes back to PhotoEditor.sharedBitmap only when Done is pressed, and the back button leaves the
 * shared bitmap as it was. While Compare is held, the preview shows the unframed image.
 */
package com.selmerex.newbornbabyphotoframe.edit_image;

import yuku.ambilwarna.AmbilWarnaDialog;
import ads.core.app.config.AdConfig;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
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

public class BorderActivity  extends Activity {


    /**
     * originalBitmap is never redrawn. borderedBitmap holds the latest framed render and starts as
     * the original, so Compare and Done still have an image if the first addBorder call fails.
     */
    public Bitmap originalBitmap,borderedBitmap;
    public ImageView previewImage;
    public Button compareButton,doneButton,colorButton;
    public Typeface  typeface;
    /**
     * Packed ARGB colour that is passed both to Canvas.drawColor and to the colour picker as its
     * starting colour.
     */
    public int borderColor= -4738125;
    /**
     * Frame thickness in pixels on every side, kept in step with the seek bar progress (0..100).
     */
    public int borderWidth= 5;

    public Animation slideUpAnimation;
    public RelativeLayout footerLayout;
    public SeekBar borderWidthSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title-bar feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_borber);

        // The banner is added in code to the placeholder, which must be a RelativeLayout for this
        // cast to work.
        View view = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.bannerAdUnitId);

        ((RelativeLayout) view).addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
        adRequestBuilder.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
        adView.loadAd(adRequestBuilder.build());

        footerLayout= (RelativeLayout) this.findViewById(R.id.footer);

        footerLayout.setVisibility(View.INVISIBLE);


        previewImage = (ImageView) this.findViewById(R.id.image);
        doneButton = (Button) this.findViewById(R.id.done);
        colorButton= (Button) this.findViewById(R.id.color_button);
        borderWidthSeekBar= (SeekBar) this.findViewById(R.id.seek);
        compareButton = (Button) this.findViewById(R.id.compare);


        // The footer slides up with this animation as it is made visible.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bottom_up);


        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // The bitmap is handed over through a static field set by the editor screen.
        originalBitmap = PhotoEditor.sharedBitmap;
        borderedBitmap=originalBitmap;
        // Catching Error as well as Exception also covers an OutOfMemoryError from allocating the
        // larger bitmap. If that happens, the preview is simply not set.
        try {
            borderedBitmap= addBorder(originalBitmap,borderWidth,borderColor);
            previewImage.setImageBitmap(borderedBitmap);
        } catch (Error e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The range is set before the listener is attached, so this setProgress does not trigger a
        // second render.
        borderWidthSeekBar.setMax(100);
        borderWidthSeekBar.setProgress(borderWidth);
        typeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
        compareButton.setTypeface(typeface, Typeface.BOLD);

        this.findViewById(R.id.btn_bck).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current colour. On OK it rebuilds from the original
                // bitmap, keeping the current width.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(BorderActivity.this, borderColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        try {
                            borderColor=color;
                            borderedBitmap=addBorder(originalBitmap,borderWidth,borderColor);
                            previewImage.setImageBitmap(borderedBitmap);
                        } catch (Error e) {
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });

                dialog.show();
            }
        });

        borderWidthSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    borderWidth=progress;
                    borderedBitmap=addBorder(originalBitmap,borderWidth,borderColor);
                    previewImage.setImageBitmap(borderedBitmap);
                } catch (Error e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only place the framed result is published to the editor.
                PhotoEditor.sharedBitmap=borderedBitmap;
                finish();

            }
        });
        // Returning true consumes the gesture so that UP and CANCEL still arrive. The original
        // shows while the button is pressed, and the framed image returns on release.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        previewImage.setImageBitmap(originalBitmap);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        previewImage.setImageBitmap(borderedBitmap);
                        break;
                }
                return true;
            }
        });
        }

    /**
     * Creates a bitmap larger by twice borderSize in each dimension, fills it with the colour and
     * draws the original at (borderSize, borderSize). For example, 100x80 with size 5 becomes
     * 110x90 with a 5px frame. A size of 0 gives a same-size copy.
     */
    public Bitmap addBorder(Bitmap original, int borderSize, int color) {
        Bitmap canvaBitmap = Bitmap.createBitmap(
            original.getWidth() + borderSize * 2, original.getHeight() + borderSize * 2,
            original.getConfig());
        Canvas canvas = new Canvas(canvaBitmap);
        canvas.drawColor(color);
        canvas.drawBitmap(original, borderSize, borderSize, null);
        return canvaBitmap;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
