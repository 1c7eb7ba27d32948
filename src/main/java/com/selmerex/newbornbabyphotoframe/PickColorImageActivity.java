/*
 * Full-screen colour picker over the static CreatePictureActivity.colorSourceBitmap: touching or
 * dragging samples the pixel under the finger into selectedColor and a preview swatch. Done
 * returns the colour with the incoming way and visiPosition values as a RESULT_OK result. Back
 * finishes without setting one, so the caller gets the default cancelled result.
 */
package com.selmerex.newbornbabyphotoframe;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class PickColorImageActivity extends Activity {

	public String way;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		PickColorImageActivity.this.finish();
	}

	public int selectedColor = -1;
	public float touchX;
	public float touchY;
	public int brushSize;
	public int position = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.dialog_color1);
		way = getIntent().getStringExtra("way");
		position = getIntent().getIntExtra("visiPosition", 0);
		// Without a color extra this is 0, which is transparent, so the swatch starts empty.
		selectedColor = getIntent().getIntExtra("color", 0);

		brushSize = 55;
		final ImageView imgBase = (ImageView) findViewById(R.id.img_base);

		// The static bitmap must be set before this activity starts, because every touch samples
		// it directly.
		imgBase.setImageBitmap(CreatePictureActivity.colorSourceBitmap);
		final ImageView imgDone = (ImageView) findViewById(R.id.img_done);
		final ImageView imgBack = (ImageView) findViewById(R.id.img_back);
		final ImageView putColorView = (ImageView) findViewById(R.id.img_putcolor);
		putColorView.setBackgroundColor(selectedColor);
		imgBase.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					touchX = event.getX();
					touchY = event.getY();
					// Touch coordinates are used directly as bitmap pixel coordinates; outside the
					// bitmap, negative ones included, getPixel throws IllegalArgumentException,
					// and selectedColor becomes transparent while the swatch keeps the last colour
					// shown.
					try {
						selectedColor = CreatePictureActivity.colorSourceBitmap.getPixel(
								(int) touchX, (int) touchY);
						putColorView.setBackgroundColor(selectedColor);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						selectedColor = Color.TRANSPARENT;
					}
					break;

				case MotionEvent.ACTION_MOVE:
					touchX = event.getX();
					touchY = event.getY();
					try {
						selectedColor = CreatePictureActivity.colorSourceBitmap.getPixel(
								(int) touchX, (int) touchY);
						putColorView.setBackgroundColor(selectedColor);
					} catch (IllegalArgumentException e) {

						e.printStackTrace();
						selectedColor = Color.TRANSPARENT;
					}
					break;

				case MotionEvent.ACTION_UP:
					break;
				}
				// Returning true keeps the gesture, so ACTION_MOVE events keep arriving while the
				// finger drags.
				return true;
			}
		});
		imgDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				// The position sent back is the visiPosition extra received at start, which lets
				// the caller match the colour to its target.
				i.putExtra("color", selectedColor);
				i.putExtra("way", way);
				i.putExtra("position", position);
				setResult(RESULT_OK, i);
				PickColorImageActivity.this.finish();
			}
		});
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PickColorImageActivity.this.onBackPressed();
			}
		});
	}
}
