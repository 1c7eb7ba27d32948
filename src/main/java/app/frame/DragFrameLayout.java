package app.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.DragEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * A photo slot of the frame editor. Its tag is the drawable id of the slot mask: the photo is drawn
 * only where the mask is opaque. A photo dragged from another slot and dropped here swaps places
 * with this slot's photo.
 */
public class DragFrameLayout extends FrameLayout {
    public Bitmap mask;
    public Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DragFrameLayout(Context context) {
        super(context);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no Integer tag there is no mask. A zero size would fail both the layer and the
        // scaled mask, so such slots draw unmasked.
        if (!(getTag() instanceof Integer) || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Children draw into an offscreen layer so that DST_IN clips only this slot's photo, not
        // whatever lies beneath the slot.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // The mask is decoded and scaled only when the slot's size changes, not on every frame.
        if (mask == null || mask.getWidth() != getWidth() || mask.getHeight() != getHeight()) {
            mask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), (Integer) getTag()),
                    getWidth(), getHeight(), true);
        }
        // DST_IN keeps the drawn photo only where the mask is opaque.
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        // Only a drop carrying a View, onto a slot that holds a photo, swaps photos. The true
        // returned for every other event keeps this view receiving the drag.
        if (event.getAction() == DragEvent.ACTION_DROP && event.getLocalState() instanceof View
                && getChildCount() > 0) {
            View from = (View) event.getLocalState();
            ((CreatePictureActivity) getContext()).swapPhotos((Integer) from.getTag(), (Integer) getChildAt(0).getTag());
        }
        return true;
    }
}
