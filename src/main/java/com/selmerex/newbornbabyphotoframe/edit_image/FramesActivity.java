/*
 * Lets the user lay one of thirty frame images over a photo, preview the result and hand it back.
 * The photo arrives through the static PhotoEditor.sharedBitmap, which onCreate reads once as the
 * untouched source. Each frame button decodes its drawable and composites it over that source with
 * overlayBitmaps, storing the result in currentBitmap and showing it. The compare button swaps the
 * view between source and framed image while pressed. The done button writes currentBitmap back to
 * PhotoEditor.sharedBitmap before closing, the back button closes without writing, and a banner ad
 * is loaded into a placeholder container at startup.
 */
package com.selmerex.newbornbabyphotoframe.edit_image;

import ads.core.app.config.AdConfig;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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

import com.selmerex.newbornbabyphotoframe.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * onCreate re-reads PhotoEditor.sharedBitmap each time it runs, so a recreated instance starts
 * from whatever that field holds at that moment, with no frame selected.
 */
public class FramesActivity extends Activity {

	/**
	 * originalBitmap is the unframed source and is never reassigned after onCreate. currentBitmap
	 * starts as the same object and is replaced by each frame composite, so it is both what the
	 * view shows and what the done button hands back.
	 */
	public Bitmap currentBitmap, originalBitmap;
	public Animation slideUpAnimation;
	public RelativeLayout footerLayout;
	public ImageView imageView;
	public Button doneButton, compareButton;
	public Typeface customTypeface;
	/**
	 * Button fN is wired to drawable R.drawable.fN for N from 1 to 30, so the layout ids and the
	 * drawable names have to correspond one to one for each button to show its own frame.
	 */
	public Button frame1Button,frame2Button,frame3Button,frame4Button,frame5Button,frame6Button,frame7Button,frame8Button,frame9Button,frame10Button,frame11Button,frame12Button,frame13Button,frame14Button,frame15Button,frame16Button,frame17Button,frame18Button,frame19Button,frame20Button,frame21Button,frame22Button,frame23Button,frame24Button,frame25Button,frame26Button,frame27Button,frame28Button,frame29Button,frame30Button;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// has been set; together with the fullscreen flag below it removes the title bar and the
		// status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_frames);
		
		// The layout provides only an empty container, and the banner is built in code and added
		// to it; the view with id adMobView has to be a RelativeLayout, or the cast below throws
		// ClassCastException.
		View admobView = findViewById(R.id.adMobView);
		AdView adMobAdView = new AdView(this);
        // Size and unit id are both set before loadAd, since the ads library needs them before any
        // request is made.
        adMobAdView.setAdSize(AdSize.BANNER);
        adMobAdView.setAdUnitId(AdConfig.bannerAdUnitId);
        ((RelativeLayout) admobView).addView(adMobAdView);

        // Devices registered here as test devices receive test ads instead of live ones; every
        // other device gets normal ads.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B9104B430A1632270911BC5F9D2EA9FD");
        adRequestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
        // Loading is asynchronous, so the rest of onCreate carries on without waiting for the
        // banner.
        adMobAdView.loadAd(adRequestBuilder.build());

        
		footerLayout = (RelativeLayout)findViewById(R.id.footer);
		footerLayout.setVisibility(View.INVISIBLE);
		imageView = (ImageView)findViewById(R.id.image);
		doneButton = (Button)findViewById(R.id.done);
		compareButton = (Button)findViewById(R.id.compare);
		frame1Button = (Button)findViewById(R.id.f1);
		frame2Button = (Button)findViewById(R.id.f2);
		frame3Button = (Button)findViewById(R.id.f3);
		frame4Button = (Button)findViewById(R.id.f4);
		frame5Button = (Button)findViewById(R.id.f5);
		frame6Button = (Button)findViewById(R.id.f6);
		frame7Button = (Button)findViewById(R.id.f7);
		frame8Button = (Button)findViewById(R.id.f8);
		frame9Button = (Button)findViewById(R.id.f9);
		frame10Button = (Button)findViewById(R.id.f10);
		frame11Button = (Button)findViewById(R.id.f11);
		frame12Button = (Button)findViewById(R.id.f12);
		frame13Button = (Button)findViewById(R.id.f13);
		frame14Button = (Button)findViewById(R.id.f14);
		frame15Button = (Button)findViewById(R.id.f15);
		frame16Button = (Button)findViewById(R.id.f16);
		frame17Button = (Button)findViewById(R.id.f17);
		frame18Button = (Button)findViewById(R.id.f18);
		frame19Button = (Button)findViewById(R.id.f19);
		frame20Button = (Button)findViewById(R.id.f20);
		frame21Button = (Button)findViewById(R.id.f21);
		frame22Button = (Button)findViewById(R.id.f22);
		frame23Button = (Button)findViewById(R.id.f23);
		frame24Button = (Button)findViewById(R.id.f24);
		frame25Button = (Button)findViewById(R.id.f25);
		frame26Button = (Button)findViewById(R.id.f26);
		frame27Button = (Button)findViewById(R.id.f27);
		frame28Button = (Button)findViewById(R.id.f28);
		frame29Button = (Button)findViewById(R.id.f29);
		frame30Button = (Button)findViewById(R.id.f30);

		slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
		
		// The footer was set INVISIBLE right after it was found; it becomes visible here in the
		// same step that starts the bottom_up animation on it.
		footerLayout.setVisibility(View.VISIBLE);
		footerLayout.startAnimation(slideUpAnimation);

		// The photo comes from the previous screen through a static field. If it is null, the
		// image view starts empty and every frame tap fails inside overlayBitmaps, where the
		// NullPointerException is caught and printed by the handler.
		originalBitmap = PhotoEditor.sharedBitmap;
		// Because currentBitmap starts as the very same object, pressing done without picking a
		// frame passes the original bitmap back unchanged.
		currentBitmap = originalBitmap;
		imageView.setImageBitmap(originalBitmap);
		// The typeface is loaded from the app's assets once and is applied only to the compare
		// button, in bold style.
		customTypeface = Typeface.createFromAsset(this.getAssets(), "Aspergit.otf");
		
		compareButton.setTypeface(customTypeface, Typeface.BOLD);
		
		
		// Closing through this button leaves PhotoEditor.sharedBitmap as it was, so any frame
		// chosen on this screen is discarded.
		findViewById(R.id.btn_bck).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});

		
		
		// Every frame button follows this same pattern with its own drawable. Each composite
		// starts from originalBitmap rather than currentBitmap, so frames replace each other
		// instead of stacking: picking f3 and then f7 leaves the photo with f7 only.
		frame1Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// The drawable is decoded again on every tap and not kept. decodeResource may
					// scale it for the screen density, but overlayBitmaps stretches it to the
					// photo anyway, so its decoded size never changes the size of the result.
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});
		
		frame2Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f2);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame3Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f3);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame4Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f4);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame5Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f5);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame6Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f6);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame7Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f7);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame8Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f8);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame9Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f9);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame10Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f10);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame11Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f11);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame12Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f12);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame13Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f13);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame14Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f14);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame15Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f15);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame16Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f16);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame17Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f17);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame18Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f18);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame19Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f19);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame20Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f20);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame21Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f21);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame22Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f22);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame23Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f23);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame24Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f24);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame25Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f25);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame26Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f26);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame27Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f27);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame28Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f28);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		frame29Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f29);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});
		// The last of the thirty frame buttons; like the others, it changes the displayed image
		// only after the composite has been built successfully.
		frame30Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Bitmap FrameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f30);
					currentBitmap = overlayBitmaps(originalBitmap,FrameBitmap);
					imageView.setImageBitmap(currentBitmap);
				}catch(Error|Exception e){
					e.printStackTrace();
				}
			}
		});

		doneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writing back through the shared static field is how the result leaves this
				// activity. The next reader of PhotoEditor.sharedBitmap gets the framed image, or
				// the unchanged original if no frame was chosen.
				PhotoEditor.sharedBitmap = currentBitmap;
				finish();
			}
		});
		
		// Press-and-hold comparison: the original is shown while the finger is down and the framed
		// image comes back on release or when the gesture is cancelled.
		compareButton.setOnTouchListener(new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Other actions, such as moves while the finger stays down, fall through the switch
			// and leave the displayed image as it is.
			switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	imageView.setImageBitmap(originalBitmap);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            	imageView.setImageBitmap(currentBitmap);
            	break;
             }
			// Returning true for the down event is what makes the view receive the later up or
			// cancel event. It also means the button's ordinary click and pressed-state handling
			// does not run for these touches.
			return true;
		}
		});
	}

	//To overlay two bitmap one on another
	public Bitmap overlayBitmaps(Bitmap photo, Bitmap frame) {
	    // The output takes the photo's exact size in 32-bit ARGB, whatever the frame's size: a
	    // 1200x900 photo gives a 1200x900 result of 1200*900*4 = 4,320,000 bytes. A null photo
	    // throws NullPointerException here, before anything is allocated.
	    Bitmap bmOverlay = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
	    Drawable[] layers = new Drawable[2];
	    // Layer order sets drawing order. Index 0 is drawn first, so the photo is the bottom layer
	    // and shows through wherever the frame's pixels are transparent.
	    layers[0] = new BitmapDrawable(photo);
	    layers[1] = new BitmapDrawable(frame);
	    LayerDrawable layerDrawable = new LayerDrawable(layers);
	    Canvas canvas = new Canvas(bmOverlay);
	    // Both layers get the whole canvas as bounds, so each is stretched to fill it. With an
	    // 800x600 photo and a 1000x1000 frame, the frame is drawn at 800x600, squeezed more in
	    // height than in width, while the photo is drawn at its own size.
	    layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	    // Drawing into the canvas fills bmOverlay and leaves both input bitmaps unmodified, which
	    // is why originalBitmap can be reused as the base for every frame.
	    layerDrawable.draw(canvas);
	    return bmOverlay;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
