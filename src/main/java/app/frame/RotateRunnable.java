/*
 * Rotates the image view to the negative of the stored angle when run, but only for magnitudes 0,
 * 90, 180 or 360; any other angle leaves the view unchanged.
 */
package app.frame;

import android.widget.ImageView;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

public class RotateRunnable implements Runnable {

    public final float angle;
    public final ImageView imageView;

    public RotateRunnable(CreatePictureActivity createPictureActivity, float angle, ImageView galleryImageView) {
        this.angle = angle;
        imageView = galleryImageView;
    }

    @Override
    public void run() {
        float abs = Math.abs(angle);
        if (abs == 90 || abs == 180 || abs == 0.0f || abs == 360f) {
            imageView.setRotation(-angle);
        }
    }
}
