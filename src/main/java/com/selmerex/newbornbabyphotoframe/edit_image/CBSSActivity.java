/*
 * Applies contrast, brightness, saturation and sharpen adjustments to the shared editor bitmap
 * through a GPUImageView, which carries one filter at a time. To stack adjustments, starting to
 * drag a slider other than the last one released first captures the current render. That capture
 * is loaded into a new GPUImageView, baking the previous adjustment in before the new filter is
 * set. A per-slider flag records which slider was released last and therefore whether a capture is
 * needed. Done captures the view into PhotoEditor.sharedBitmap, and Compare shows a hidden
 * ImageView holding the unedited source.
 */
package com.selmerex.newbornbabyphotoframe.edit_image;

import ads.core.app.config.AdConfig;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selmerex.newbornbabyphotoframe.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.frame.editor.filter.FilterAdjuster;
import com.frame.editor.filter.FilterType;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class CBSSActivity extends Activity {

    /**
     * This view is swapped for a new instance on every capture, so code must read this field each
     * time rather than keep a reference.
     */
    public GPUImageView gpuImageView;
    public RelativeLayout gpuContainer;
    public ImageView originalImageView;
    // true when the current render has to be captured before this adjustment starts
    public Boolean needsBrightnessSnapshot=true,needsContrastSnapshot=true, needsSaturationSnapshot=true,needsSharpenSnapshot=true;


    /**
     * The input bitmap, which stays unmodified. It is shown only through the compare overlay.
     */
    public Bitmap sourceBitmap;
    public Button compareButton, doneButton;
    public SeekBar brightnessSeekBar, contrastSeekBar, saturationSeekBar,sharpenSeekBar;
    public TextView contrastText, brightnessText, saturationText, sharpenText;
    public Typeface typeface;

    /**
     * The filter currently set on the view. adjuster is built from it in applyFilter, and its
     * listener, when present, receives slider progress.
     */
    public GPUImageFilter currentFilter;
    public FilterAdjuster adjuster;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_cbss);

        View view = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.bannerAdUnitId);

        ((RelativeLayout) view).addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B9378DFFE4AEFA748626765E734B356A");
        adRequestBuilder.addTestDevice("B0136794CE6A45AD3828954308EC7B4C");
        adView.loadAd(adRequestBuilder.build());


        gpuImageView=(GPUImageView)findViewById(R.id.gpuimage);
        gpuContainer= (RelativeLayout) findViewById(R.id.rel);
        contrastSeekBar = (SeekBar) this.findViewById(R.id.coseek);
        brightnessSeekBar = (SeekBar) this.findViewById(R.id.brseek);
        saturationSeekBar = (SeekBar) this.findViewById(R.id.saseek);
        sharpenSeekBar = (SeekBar) this.findViewById(R.id.shseek);
        doneButton = (Button) this.findViewById(R.id.done);
        compareButton = (Button) this.findViewById(R.id.compare);
        originalImageView= (ImageView) findViewById(R.id.image1);


        // Each slider starts at the midpoint of the default 0..100 range. No listeners are
        // attached yet, so no filter is applied here.
        contrastSeekBar.setProgress(50);
        brightnessSeekBar.setProgress(50);
        saturationSeekBar.setProgress(50);
        sharpenSeekBar.setProgress(50);

        contrastText = (TextView) this.findViewById(R.id.cotext);
        brightnessText = (TextView) this.findViewById(R.id.brtext);
        saturationText = (TextView) this.findViewById(R.id.satext);
        sharpenText= (TextView) this.findViewById(R.id.shtext);
        typeface = Typeface.createFromAsset(getAssets(),"Aspergit.otf");
        compareButton.setTypeface(typeface, Typeface.BOLD);
        contrastText.setTypeface(typeface, Typeface.BOLD);
        brightnessText.setTypeface(typeface, Typeface.BOLD);
        saturationText.setTypeface(typeface, Typeface.BOLD);
        sharpenText.setTypeface(typeface, Typeface.BOLD);

        sourceBitmap = PhotoEditor.sharedBitmap;
        // The view's ratio follows the image, for example 800x600 gives 1.333.
        gpuImageView.setRatio((float)sourceBitmap.getWidth()/sourceBitmap.getHeight());
        gpuImageView.setImage(sourceBitmap);
        originalImageView.setImageBitmap(sourceBitmap);
        // This overlay of the source stays hidden except while Compare is pressed.
        originalImageView.setVisibility(View.INVISIBLE);

        this.findViewById(R.id.btn_bck).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        contrastSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {

            // Marks contrast as the last slider released. Another contrast drag keeps working on
            // the same base, while starting any other slider first bakes the contrast result in.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                needsContrastSnapshot=false;
                needsBrightnessSnapshot=true;
                needsSaturationSnapshot=true;
                needsSharpenSnapshot=true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // True on the very first drag (all flags start true) and whenever another slider
                // was released last. The capture includes the previous filter, and the new view
                // starts from that bitmap.
                if (needsContrastSnapshot) {
                    Bitmap tempBitmap= null;
                    try {
                        tempBitmap = gpuImageView.capture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The old view is removed and the new one is added to the same container, so
                    // the new view takes its place on screen.
                    gpuContainer.removeAllViews();
                    gpuImageView=new GPUImageView(getApplicationContext());
                    gpuImageView.setRatio((float)tempBitmap.getWidth()/tempBitmap.getHeight());
                    gpuImageView.setImage(tempBitmap);
                    gpuImageView.requestRender();
                    gpuContainer.addView(gpuImageView);
                }
                // If the previous filter was also contrast, applyFilter keeps it and its adjuster.
                // Otherwise a contrast filter is set on the current view.
                applyFilter(AdConfig.createFilter(CBSSActivity.this, FilterType.CONTRAST));
                gpuImageView.requestRender();

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is forwarded only once an adjuster with a listener exists. Changes made
                // before any drag just re-render.
                if(adjuster!=null){
                    if(adjuster.listener!=null){
                        adjuster.listener.onValueChanged(progress);
                    }
                }
                gpuImageView.requestRender();

            }
        });

        brightnessSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness becomes the live adjustment. The other three sliders will capture
                // before applying their own filter.
                needsContrastSnapshot=true;
                needsBrightnessSnapshot=false;
                needsSaturationSnapshot=true;
                needsSharpenSnapshot=true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Same capture-and-replace step as contrast, so the brightness filter runs on the
                // baked-in result.
                if (needsBrightnessSnapshot) {
                    Bitmap tempBitmap= null;
                    try {
                        tempBitmap = gpuImageView.capture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    gpuContainer.removeAllViews();
                    gpuImageView=new GPUImageView(getApplicationContext());
                    gpuImageView.setRatio((float)tempBitmap.getWidth()/tempBitmap.getHeight());
                    gpuImageView.setImage(tempBitmap);
                    gpuImageView.requestRender();
                    gpuContainer.addView(gpuImageView);
                }
                applyFilter(AdConfig.createFilter(CBSSActivity.this, FilterType.BRIGHTNESS));
                gpuImageView.requestRender();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The adjuster here belongs to whichever filter was applied last, and that filter
                // receives the progress value.
                if(adjuster!=null){
                    if(adjuster.listener!=null){
                        adjuster.listener.onValueChanged(progress);
                    }
                }
                gpuImageView.requestRender();

            }
        });

        saturationSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saturation stays the live adjustment until another slider is grabbed.
                needsContrastSnapshot=true;
                needsBrightnessSnapshot=true;
                needsSaturationSnapshot=false;
                needsSharpenSnapshot=true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (needsSaturationSnapshot) {
                    Bitmap tempBitmap= null;
                    try {
                        tempBitmap = gpuImageView.capture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    gpuContainer.removeAllViews();
                    gpuImageView=new GPUImageView(getApplicationContext());
                    gpuImageView.setRatio((float)tempBitmap.getWidth()/tempBitmap.getHeight());
                    gpuImageView.setImage(tempBitmap);
                    gpuImageView.requestRender();
                    gpuContainer.addView(gpuImageView);
                }
                // A saturation filter replaces the current one unless saturation was also the last
                // filter applied.
                applyFilter(AdConfig.createFilter(CBSSActivity.this, FilterType.SATURATION));

                gpuImageView.requestRender();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(adjuster!=null){
                    if(adjuster.listener!=null){
                        adjuster.listener.onValueChanged(progress);
                    }
                }
                gpuImageView.requestRender();

            }
        });
        sharpenSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Marks sharpen as last released, so a following sharpen drag needs no capture.
                needsContrastSnapshot=true;
                needsBrightnessSnapshot=true;
                needsSaturationSnapshot=true;
                needsSharpenSnapshot=false;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (needsSharpenSnapshot) {
                    Bitmap tempBitmap= null;
                    try {
                        tempBitmap = gpuImageView.capture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    gpuContainer.removeAllViews();
                    gpuImageView=new GPUImageView(getApplicationContext());
                    gpuImageView.setRatio((float)tempBitmap.getWidth()/tempBitmap.getHeight());
                    gpuImageView.setImage(tempBitmap);
                    gpuImageView.requestRender();
                    gpuContainer.addView(gpuImageView);
                }
                // The sharpen filter is set on whichever GPUImageView is current after the
                // optional capture.
                applyFilter(AdConfig.createFilter(CBSSActivity.this,FilterType.SHARPEN));
                gpuImageView.requestRender();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(adjuster!=null){
                    if(adjuster.listener!=null){
                        adjuster.listener.onValueChanged(progress);
                    }
                }
                gpuImageView.requestRender();

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The capture includes all baked adjustments plus the live filter. If it is
                    // interrupted, the screen stays open and the shared bitmap keeps its old
                    // value.
                    PhotoEditor.sharedBitmap=gpuImageView.capture();
                    finish();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning true keeps the touch stream so the overlay is hidden again on UP or CANCEL.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        originalImageView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        originalImageView.setVisibility(View.INVISIBLE);
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Replaces the filter when none is set or when the new one has a different class, and builds a
     * fresh adjuster for it. Examples: contrast then contrast keeps the existing filter and
     * adjuster, while contrast then brightness installs the brightness filter. A null argument is
     * ignored once a filter exists.
     */
    public void applyFilter(GPUImageFilter effectFilter) {
        if (currentFilter == null || (effectFilter != null && !currentFilter.getClass().equals(effectFilter.getClass()))) {
            currentFilter = effectFilter;
            gpuImageView.setFilter(currentFilter);
            adjuster =new FilterAdjuster(currentFilter);
        }
    }


    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
