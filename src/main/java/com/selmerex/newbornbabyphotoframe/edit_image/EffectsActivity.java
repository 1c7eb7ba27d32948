/*
 * Lets the user pick one of 25 GPU image effects for the photo held in PhotoEditor.sharedBitmap,
 * tune it with a slider, and write the filtered result back to that same static field. onCreate
 * loads the shared bitmap into a GPUImageView, adds a banner ad, binds each effect button to
 * applyFilter, and starts FilterThumbnailTask, which renders a small preview of every effect off
 * the main thread and then paints those previews onto the buttons. applyFilter, the seek bar
 * listener and the done button share currentFilter, filterAdjuster and gpuImageView. applyFilter
 * installs a filter and its adjuster, the slider drives that adjuster, and done captures whatever
 * the view renders at that moment. While the compare button is held down, an ImageView holding the
 * unfiltered photo is shown over the edited view.
 */
package com.selmerex.newbornbabyphotoframe.edit_image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.selmerex.newbornbabyphotoframe.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.frame.editor.filter.FilterAdjuster;
import com.frame.editor.filter.FilterType;

import ads.core.app.config.AdConfig;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Full-screen effects screen. Every view reference is kept in a public field so the listeners and
 * the inner thumbnail task can reach it after onCreate has run.
 */
public class EffectsActivity extends Activity {

	/**
	 * Footer holding the effect buttons. It is hidden during setup and then slid in with
	 * slideUpAnimation.
	 */
	public RelativeLayout footerLayout;
	/**
	 * The same Bitmap object as PhotoEditor.sharedBitmap when onCreate runs, not a copy. The live
	 * view, the thumbnail task and the compare overlay all read from it.
	 */
	public Bitmap photo;
	/**
	 * Live preview of the photo. Its current filter is what the done button captures.
	 */
	public GPUImageView gpuImageView;
	/**
	 * Buttons 1 to 25 are bound to R.id.e1 to R.id.e25. A button's click handler and its thumbnail
	 * slot in FilterThumbnailTask use the same effect, so these lists must stay in one order.
	 */
	public Button done, filter1b, filter2b, filter3b, filter4b, filter5b,
			filter6b, filter7b, filter8b, filter9b, filter10b, filter11b,
			filter12b, filter13b, filter14b, filter15b, filter16b, filter17b,
			filter18b, filter19b, filter20b, filter21b, filter22b, filter23b,
			filter24b, filter25b;
	/**
	 * Slider whose progress feeds the active filter's adjuster. It is hidden when the filter has
	 * no adjuster.
	 */
	public SeekBar intensitySeekBar;
	public Typeface typeface;
	/**
	 * Separate offscreen GPUImage, created in FilterThumbnailTask.onPreExecute and used only to
	 * render the button previews. Thumbnail work therefore never changes the filter on
	 * gpuImageView.
	 */
	public GPUImage filterManager;
	/**
	 * Filter currently installed on gpuImageView. It is null until the first effect button is
	 * pressed, and that null is what lets the first applyFilter call pass its check.
	 */
	public GPUImageFilter currentFilter;
	/**
	 * Wraps currentFilter and is rebuilt by applyFilter on each filter change. Its adjuster member
	 * is null for filters with nothing to adjust.
	 */
	public FilterAdjuster filterAdjuster;
	public Button compareButton;
	public ImageView originalImageView;
	public Animation slideUpAnimation;

	/**
	 * 应用滤镜动作
	 */
	public void applyFilter(GPUImageFilter filter){
		// A filter is installed only when none is installed yet or when its class differs from the
		// current one. A filter of the same class is ignored, and so is null once a filter is set.
		// Tapping the active effect again therefore keeps the slider where the user left it.
		if (currentFilter == null
				|| (filter != null && !currentFilter.getClass().equals(filter.getClass()))) {
			currentFilter = filter;
			gpuImageView.setFilter(currentFilter);
			filterAdjuster = new FilterAdjuster(currentFilter);
			// The slider is hidden when FilterAdjuster finds nothing to adjust for this filter
			// type, so the user is never offered a control that changes nothing.
			intensitySeekBar
					.setVisibility(filterAdjuster.adjuster != null ? View.VISIBLE
							: View.GONE);
			// Each newly chosen effect starts at mid-range: 50 on a bar with the default maximum
			// of 100.
			intensitySeekBar.setProgress(50);
			// setProgress fires no change callback when the bar already reads 50, for example
			// after switching effects without moving the slider. The value is therefore pushed to
			// the new filter here explicitly.
			filterAdjuster.adjust(intensitySeekBar.getProgress());
			gpuImageView.requestRender();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Title removal must be requested before setContentView, or the window rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_effects);
		// The banner is built in code and added into the RelativeLayout placeholder from the
		// layout. The cast fails if that placeholder becomes a different view type.
		View adMobView = findViewById(R.id.adMobView);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AdConfig.bannerAdUnitId);
		((RelativeLayout) adMobView).addView(adView);
		// The two registered test devices receive test ads. Other devices request real ads for
		// AdConfig.bannerAdUnitId.
		AdRequest.Builder builder = new AdRequest.Builder();
		builder
				.addTestDevice("B9104B430A1632270911BC5F9D2EA9FD");
		builder
				.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
		AdRequest adRequest = builder.build();
		adView.loadAd(adRequest);
		

		// The footer stays hidden while its buttons are looked up, and is made visible and
		// animated in only afterwards.
		footerLayout = (RelativeLayout) findViewById(R.id.footer);
		footerLayout.setVisibility(View.INVISIBLE);

		gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);

		done = (Button) findViewById(R.id.done);
		intensitySeekBar = (SeekBar) findViewById(R.id.seek);
		// Matches the 50 used by applyFilter, so the slider already sits mid-range before any
		// effect is chosen.
		intensitySeekBar.setProgress(50);
		compareButton = (Button) findViewById(R.id.compare);

		originalImageView = (ImageView) findViewById(R.id.image1);

		filter1b = (Button) findViewById(R.id.e1);
		filter2b = (Button) findViewById(R.id.e2);
		filter3b = (Button) findViewById(R.id.e3);
		filter4b = (Button) findViewById(R.id.e4);
		filter5b = (Button) findViewById(R.id.e5);
		filter6b = (Button) findViewById(R.id.e6);
		filter7b = (Button) findViewById(R.id.e7);
		filter8b = (Button) findViewById(R.id.e8);
		filter9b = (Button) findViewById(R.id.e9);
		filter10b = (Button) findViewById(R.id.e10);
		filter11b = (Button) findViewById(R.id.e11);
		filter12b = (Button) findViewById(R.id.e12);
		filter13b = (Button) findViewById(R.id.e13);
		filter14b = (Button) findViewById(R.id.e14);
		filter15b = (Button) findViewById(R.id.e15);
		filter16b = (Button) findViewById(R.id.e16);
		filter17b = (Button) findViewById(R.id.e17);
		filter18b = (Button) findViewById(R.id.e18);
		filter19b = (Button) findViewById(R.id.e19);
		filter20b = (Button) findViewById(R.id.e20);
		filter21b = (Button) findViewById(R.id.e21);
		filter22b = (Button) findViewById(R.id.e22);
		filter23b = (Button) findViewById(R.id.e23);
		filter24b = (Button) findViewById(R.id.e24);
		filter25b = (Button) findViewById(R.id.e25);
		// The bottom_up animation is loaded once and played on the footer when it becomes visible.
		slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bottom_up);

		footerLayout.setVisibility(View.VISIBLE);

		footerLayout.startAnimation(slideUpAnimation);

		// PhotoEditor.sharedBitmap must be set before this activity starts; a null value fails at
		// getWidth. The float cast keeps the ratio fractional: a 1200 x 900 photo gives 1.333,
		// where integer division would give 1 and squash the view.
		photo = PhotoEditor.sharedBitmap;
		gpuImageView.setRatio((float) photo.getWidth() / photo.getHeight());
		gpuImageView.setImage(photo);
		originalImageView.setImageBitmap(photo);
		// This view holds the unfiltered photo but stays invisible until the compare button is
		// pressed. INVISIBLE keeps its layout space, so showing it does not shift other views.
		originalImageView.setVisibility(View.INVISIBLE);
		// The bundled font is applied only to the compare button, in bold.
		typeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf");

		compareButton.setTypeface(typeface, Typeface.BOLD);

		// Start process to set filter effects thumbnail
		new FilterThumbnailTask().execute();
		// Back closes the screen without writing to PhotoEditor.sharedBitmap, so the caller keeps
		// the image it had before this screen.
		View backButton = findViewById(R.id.btn_bck);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EffectsActivity.this.finish();
			}
		});
		// Each effect button builds a fresh filter through AdConfig.createFilter and hands it to
		// applyFilter. The extra requestRender redraws even when applyFilter ignores a filter of
		// the same class.
		filter1b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.SEPIA));
				gpuImageView.requestRender();
			}
		});

		filter2b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.HUE));
				gpuImageView.requestRender();
			}
		});

		filter3b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.PIXELATION));
				gpuImageView.requestRender();
			}
		});

		filter4b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.GRAYSCALE));
				gpuImageView.requestRender();
			}
		});

		filter5b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.GAMMA));
				gpuImageView.requestRender();
			}
		});

		filter6b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.POSTERIZE));
				gpuImageView.requestRender();
			}
		});

		filter7b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.EMBOSS));
				gpuImageView.requestRender();
			}
		});

		filter8b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.HIGHLIGHT_SHADOW));
				gpuImageView.requestRender();
			}
		});

		filter9b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.RGB));
				gpuImageView.requestRender();
			}
		});

		filter10b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.MONOCHROME));
				gpuImageView.requestRender();
			}
		});

		filter11b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.WHITE_BALANCE));
				gpuImageView.requestRender();
			}
		});

		filter12b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.VIGNETTE));
				gpuImageView.requestRender();
			}
		});

		filter13b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.TONE_CURVE));
				gpuImageView.requestRender();
			}
		});

		filter14b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.LOOKUP_AMATORKA));
				gpuImageView.requestRender();
			}
		});

		filter15b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.GAUSSIAN_BLUR));
				gpuImageView.requestRender();
			}
		});

		filter16b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.DILATION));
				gpuImageView.requestRender();
			}
		});

		filter17b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.KUWAHARA));
				gpuImageView.requestRender();
			}
		});

		filter18b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.RGB_DILATION));
				gpuImageView.requestRender();
			}
		});

		filter19b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.TOON));
				gpuImageView.requestRender();
			}
		});

		filter20b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.BULGE_DISTORTION));
				gpuImageView.requestRender();
			}
		});

		filter21b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.EXPOSURE));
				gpuImageView.requestRender();
			}
		});

		filter22b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.SWIRL));
				gpuImageView.requestRender();
			}
		});

		filter23b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.FALSE_COLOR));
				gpuImageView.requestRender();
			}
		});

		filter24b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.COLOR_BALANCE));
				gpuImageView.requestRender();
			}
		});

		filter25b.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				applyFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.LEVELS_FILTER_MIN));
				gpuImageView.requestRender();
			}
		});

		// Moving the slider retunes the active filter in place; no new filter is created.
		intensitySeekBar
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
												  int progress, boolean fromUser) {
						// This guard covers the time before any effect is chosen, when
						// filterAdjuster is still null. It also covers filters without an
						// adjuster, for which the slider is hidden anyway.
						if (null != filterAdjuster) {
							FilterAdjuster.Adjuster adjuster = filterAdjuster
									.adjuster;
							if (adjuster != null) {

								adjuster.adjust(progress);
							}
						}
						// The redraw runs even when there is no adjuster; in that case it repaints
						// the unchanged image.
						gpuImageView.requestRender();
					}
				});

		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// capture renders the view's filtered image into a bitmap that replaces the
					// shared one, which is how the chosen effect reaches PhotoEditor. If the wait
					// is interrupted, the stack trace is printed and the screen stays open with
					// the shared bitmap unchanged.
					PhotoEditor.sharedBitmap = gpuImageView.capture();
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});

		compareButton.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press shows the unfiltered photo over the preview. Release or a cancelled
				// gesture hides it again.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					originalImageView.setVisibility(View.VISIBLE);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					originalImageView.setVisibility(View.INVISIBLE);
					break;
				}
				// Returning true consumes ACTION_DOWN. That is required for the later ACTION_UP or
				// ACTION_CANCEL to reach this listener, so the original image is hidden again on
				// release.
				return true;
			}

		});

	}

	/**
	 * Builds the 25 button previews. onPreExecute prepares a shared small source on the main
	 * thread, and doInBackground renders each effect off the main thread. onPostExecute, back on
	 * the main thread, sets the results as button backgrounds, because views may only be changed
	 * there.
	 */
	public class FilterThumbnailTask extends AsyncTask<Void, Void, Void> {

		/**
		 * One preview slot per effect, listed in the same order as filter1b to filter25b.
		 */
		public Bitmap sepiaThumbnail,
				hueThumbnail,
				pixelationThumbnail,
				grayscaleThumbnail,
				gammaThumbnail,
				posterizeThumbnail,
				embossThumbnail,
				highlightShadowThumbnail,
				rgbThumbnail,
				monochromeThumbnail,
				whiteBalanceThumbnail,
				vignetteThumbnail,
				toneCurveThumbnail,
				lookupAmatorkaThumbnail,
				gaussianBlurThumbnail,
				dilationThumbnail,
				kuwaharaThumbnail,
				rgbDilationThumbnail,
				toonThumbnail,
				bulgeDistortionThumbnail,
				exposureThumbnail,
				swirlThumbnail,
				falseColorThumbnail,
				colorBalanceThumbnail,
				levelsFilterThumbnail;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// One scaled bitmap is shared by all 25 slots as their common source. The fixed 200 x
			// 200 size ignores aspect ratio: a 1200 x 900 photo is scaled by 1/6 across and 2/9
			// down. Passing false selects plain sampling rather than bilinear filtering.
			levelsFilterThumbnail = colorBalanceThumbnail = falseColorThumbnail = swirlThumbnail = exposureThumbnail = bulgeDistortionThumbnail = toonThumbnail = kuwaharaThumbnail = dilationThumbnail = rgbDilationThumbnail = gaussianBlurThumbnail = lookupAmatorkaThumbnail = toneCurveThumbnail = vignetteThumbnail = whiteBalanceThumbnail = monochromeThumbnail = rgbThumbnail = highlightShadowThumbnail = embossThumbnail = posterizeThumbnail = gammaThumbnail = grayscaleThumbnail = pixelationThumbnail = hueThumbnail = sepiaThumbnail = Bitmap.createScaledBitmap(photo, 200, 200, false);
			// Created here on the main thread, before doInBackground renders through it.
			filterManager = new GPUImage(getApplicationContext());
		}
		@Override
		public Void doInBackground(Void... arg0) {

			// Each block sets one filter, renders the shared 200 x 200 source through it, and adds
			// a 3 pixel white frame. The filter order here must match the order of filter1b to
			// filter25b in onPostExecute and in the click handlers, or buttons would show the
			// preview of a different effect.
			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.SEPIA));
			// Assigning the result back to this slot leaves the other 24 slots still pointing at
			// the shared source bitmap.
			sepiaThumbnail = filterManager.getBitmapWithFilterApplied(sepiaThumbnail);
			// The 200 x 200 preview becomes 206 x 206, with a 3 pixel white frame on every side.
			sepiaThumbnail = addBorder(sepiaThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.HUE));
			hueThumbnail = filterManager.getBitmapWithFilterApplied(hueThumbnail);
			hueThumbnail = addBorder(hueThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.PIXELATION));
			pixelationThumbnail = filterManager.getBitmapWithFilterApplied(pixelationThumbnail);
			pixelationThumbnail = addBorder(pixelationThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.GRAYSCALE));
			grayscaleThumbnail = filterManager.getBitmapWithFilterApplied(grayscaleThumbnail);
			grayscaleThumbnail = addBorder(grayscaleThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.GAMMA));
			gammaThumbnail = filterManager.getBitmapWithFilterApplied(gammaThumbnail);
			gammaThumbnail = addBorder(gammaThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.POSTERIZE));
			posterizeThumbnail = filterManager.getBitmapWithFilterApplied(posterizeThumbnail);
			posterizeThumbnail = addBorder(posterizeThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.EMBOSS));
			embossThumbnail = filterManager.getBitmapWithFilterApplied(embossThumbnail);
			embossThumbnail = addBorder(embossThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.HIGHLIGHT_SHADOW));
			highlightShadowThumbnail = filterManager
					.getBitmapWithFilterApplied(highlightShadowThumbnail);
			highlightShadowThumbnail = addBorder(highlightShadowThumbnail, 3,
					Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.RGB));
			rgbThumbnail = filterManager.getBitmapWithFilterApplied(rgbThumbnail);
			rgbThumbnail = addBorder(rgbThumbnail, 3, Color.WHITE);


			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.MONOCHROME));
			monochromeThumbnail = filterManager.getBitmapWithFilterApplied(monochromeThumbnail);
			monochromeThumbnail = addBorder(monochromeThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.WHITE_BALANCE));
			whiteBalanceThumbnail = filterManager.getBitmapWithFilterApplied(whiteBalanceThumbnail);
			whiteBalanceThumbnail = addBorder(whiteBalanceThumbnail, 3,
					Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.VIGNETTE));
			vignetteThumbnail = filterManager.getBitmapWithFilterApplied(vignetteThumbnail);
			vignetteThumbnail = addBorder(vignetteThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.TONE_CURVE));
			toneCurveThumbnail = filterManager.getBitmapWithFilterApplied(toneCurveThumbnail);
			toneCurveThumbnail = addBorder(toneCurveThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.LOOKUP_AMATORKA));
			lookupAmatorkaThumbnail = filterManager
					.getBitmapWithFilterApplied(lookupAmatorkaThumbnail);
			lookupAmatorkaThumbnail = addBorder(lookupAmatorkaThumbnail, 3,
					Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.GAUSSIAN_BLUR));
			gaussianBlurThumbnail = filterManager.getBitmapWithFilterApplied(gaussianBlurThumbnail);
			gaussianBlurThumbnail = addBorder(gaussianBlurThumbnail, 3,
					Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.DILATION));
			dilationThumbnail = filterManager.getBitmapWithFilterApplied(dilationThumbnail);
			dilationThumbnail = addBorder(dilationThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.KUWAHARA));
			kuwaharaThumbnail = filterManager.getBitmapWithFilterApplied(kuwaharaThumbnail);
			kuwaharaThumbnail = addBorder(kuwaharaThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.RGB_DILATION));
			rgbDilationThumbnail = filterManager.getBitmapWithFilterApplied(rgbDilationThumbnail);
			rgbDilationThumbnail = addBorder(rgbDilationThumbnail, 3,
					Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.TOON));
			toonThumbnail = filterManager.getBitmapWithFilterApplied(toonThumbnail);
			toonThumbnail = addBorder(toonThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.BULGE_DISTORTION));
			bulgeDistortionThumbnail = filterManager
					.getBitmapWithFilterApplied(bulgeDistortionThumbnail);
			bulgeDistortionThumbnail = addBorder(bulgeDistortionThumbnail, 3,
					Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.EXPOSURE));
			exposureThumbnail = filterManager.getBitmapWithFilterApplied(exposureThumbnail);
			exposureThumbnail = addBorder(exposureThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.SWIRL));
			swirlThumbnail = filterManager.getBitmapWithFilterApplied(swirlThumbnail);
			swirlThumbnail = addBorder(swirlThumbnail, 3, Color.WHITE);


			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.FALSE_COLOR));
			falseColorThumbnail = filterManager.getBitmapWithFilterApplied(falseColorThumbnail);
			falseColorThumbnail = addBorder(falseColorThumbnail, 3, Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this, FilterType.COLOR_BALANCE));
			colorBalanceThumbnail = filterManager.getBitmapWithFilterApplied(colorBalanceThumbnail);
			colorBalanceThumbnail = addBorder(colorBalanceThumbnail, 3,
					Color.WHITE);

			filterManager.setFilter(AdConfig.createFilter(EffectsActivity.this,
					FilterType.LEVELS_FILTER_MIN));
			levelsFilterThumbnail = filterManager
					.getBitmapWithFilterApplied(levelsFilterThumbnail);
			levelsFilterThumbnail = addBorder(levelsFilterThumbnail, 3,
					Color.WHITE);

			// The Void result is null; onPostExecute reads the previews from the task's fields
			// instead.
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Buttons keep the backgrounds from their layout until this runs. Passing getResources
			// gives each drawable the screen's density.
			filter1b.setBackground(new BitmapDrawable(getResources(),sepiaThumbnail));
			filter2b.setBackground(new BitmapDrawable(getResources(),hueThumbnail));
			filter3b.setBackground(new BitmapDrawable(getResources(),pixelationThumbnail));
			filter4b.setBackground(new BitmapDrawable(getResources(),grayscaleThumbnail));
			filter5b.setBackground(new BitmapDrawable(getResources(),gammaThumbnail));
			filter6b.setBackground(new BitmapDrawable(getResources(),posterizeThumbnail));
			filter7b.setBackground(new BitmapDrawable(getResources(),embossThumbnail));
			filter8b.setBackground(new BitmapDrawable(getResources(),highlightShadowThumbnail));
			filter9b.setBackground(new BitmapDrawable(getResources(),rgbThumbnail));
			filter10b.setBackground(new BitmapDrawable(getResources(),monochromeThumbnail));
			filter11b.setBackground(new BitmapDrawable(getResources(),whiteBalanceThumbnail));
			filter12b.setBackground(new BitmapDrawable(getResources(),vignetteThumbnail));
			filter13b.setBackground(new BitmapDrawable(getResources(),toneCurveThumbnail));
			filter14b.setBackground(new BitmapDrawable(getResources(),lookupAmatorkaThumbnail));
			filter15b.setBackground(new BitmapDrawable(getResources(),gaussianBlurThumbnail));
			filter16b.setBackground(new BitmapDrawable(getResources(),dilationThumbnail));
			filter17b.setBackground(new BitmapDrawable(getResources(),kuwaharaThumbnail));
			filter18b.setBackground(new BitmapDrawable(getResources(),rgbDilationThumbnail));
			filter19b.setBackground(new BitmapDrawable(getResources(),toonThumbnail));
			filter20b.setBackground(new BitmapDrawable(getResources(),bulgeDistortionThumbnail));
			filter21b.setBackground(new BitmapDrawable(getResources(),exposureThumbnail));
			filter22b.setBackground(new BitmapDrawable(getResources(),swirlThumbnail));
			filter23b.setBackground(new BitmapDrawable(getResources(),falseColorThumbnail));
			filter24b.setBackground(new BitmapDrawable(getResources(),colorBalanceThumbnail));
			filter25b.setBackground(new BitmapDrawable(getResources(), levelsFilterThumbnail));
		}
	}
	/**
	 * Returns a new bitmap that is 2 x borderWidth larger in each dimension. It is filled with
	 * borderColor, and the source is then drawn at offset (borderWidth, borderWidth), leaving a
	 * frame of that width on every side. For example, 200 x 200 with a width of 3 gives 206 x 206,
	 * with the source covering pixels 3 to 202. The source bitmap itself is only read, and the
	 * result takes the source's config.
	 */
	public Bitmap addBorder(Bitmap resource, int borderWidth, int borderColor) {
		Bitmap newBitmap = Bitmap.createBitmap(resource.getWidth()
				+ borderWidth * 2, resource.getHeight() + borderWidth * 2,
				resource.getConfig());
		Canvas newCanvas = new Canvas(newBitmap);
		newCanvas.drawColor(borderColor);
		newCanvas.drawBitmap(resource, borderWidth, borderWidth, null);
		return newBitmap;
	}
	/**
	 * Adds nothing beyond the base class teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
