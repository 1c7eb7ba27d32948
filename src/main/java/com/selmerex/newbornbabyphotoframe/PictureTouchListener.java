package com.selmerex.newbornbabyphotoframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.frame.DragFrameLayout;
import app.frame.TabTitles;
import app.frame.TouchHandler;

/**
 * Touch handler for the photo slot image views: a touch that starts on a fully transparent pixel
 * of the slot mask is consumed so the photo does not move, while an opaque touch is passed on.
 */
public class PictureTouchListener implements TouchHandler.OnTouchListener {

    public boolean transparent;
    public Bitmap bitmap;
    CreatePictureActivity activity;

    public PictureTouchListener(CreatePictureActivity activity){

        transparent = true;
        this.activity = activity;

    }

    /**
     * Starts a system drag of view only when a single pointer lands on a non-zero pixel of the
     * activity's picture bitmap. Any exception is printed and the drag is skipped.
     */
    public void startDragIfOpaque(View view, MotionEvent event){

        try
        {


            if(event.getPointerCount() ==1)
            {
                // Raw screen coordinates become picture-local ones by subtracting the layout's
                // left and top edges plus a 50dp offset that the code treats as the height of the
                // area above the layout. For example, with rawY 400, top 100 and 50dp equal to
                // 150px, Y is 150.
                int X = (int)(event.getRawX() - activity.pictureLayout.getLeft () );
                int Y = (int)(event.getRawY() - (activity.pictureLayout.getTop () + TabTitles.dpToPx(activity, 50)));


                // The upper bounds are exclusive, so only pixels inside the picture are read.
                if (X >= 0 && Y >= 0 && X < activity.pictureWidth && Y < activity.pictureHeight)
                {
                    // A pixel value of 0 means fully transparent black in ARGB. Any other value,
                    // even a nearly transparent one, counts as opaque.
                    if (activity.pictureBitmap.getPixel(X, Y) != 0)
                    {
                        view.startDrag(null /* data to be dragged */,
                                new View.DragShadowBuilder(view)/* drag shadow builder */,
                                view/* local data about the drag and drop operation*/,
                                0 /* flags*/);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Any touched ImageView becomes the shared selection. Its tag must hold an Integer index
        // into itemList, or the cast and the lookup throw.
        if (v instanceof ImageView)
        {
            CreatePictureActivity.selectedImageView = (ImageView) v;
            int index = (Integer) CreatePictureActivity.selectedImageView.getTag();
            activity.selectedIndex = index;
            CreatePictureActivity.selectedItem = activity.itemList.get(index);

            // 0x33 alpha (about 20%) green tint that marks the selected view.
            int color = 0x3300FF00;
            CreatePictureActivity.selectedImageView.setColorFilter(color);
        }

        // Transparency is only tested for single-finger touches. Multi-touch gestures skip the
        // test and return false.
        if (event.getPointerCount() == 1){


            try
            {


                // Assumes the view sits inside a DragFrameLayout that is two levels below a
                // RelativeLayout. Any other hierarchy throws ClassCastException, and the catch
                // then swallows it.
                DragFrameLayout frame = (DragFrameLayout) v.getParent();
                RelativeLayout container = (RelativeLayout) frame.getParent().getParent();

                // The touch point becomes frame-local by removing the frame's position, the
                // container's edge and, for Y, the same 50dp top offset.
                int X = (int)(event.getRawX() -(  frame.getX () + container.getLeft ()) );
                int Y = (int)(event.getRawY() - (   frame.getY () + container.getTop () +TabTitles.dpToPx(activity,50)) );

                Log.i("MOVE_TESTs",""+v.getTag()+"  touched positions: "+X+" / "+Y + " "+ transparent);

                // The mask bitmap is rebuilt on every ACTION_DOWN so the hit test matches the
                // frame's current size and rotation. The frame's tag must be an Integer drawable
                // resource id.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    int w = frame.getWidth();
                    int h = frame.getHeight();
                    float rot = frame.getRotation();

                    bitmap = BitmapFactory.decodeResource(activity.getResources(), (Integer) frame.getTag());

                    // The bitmap is scaled to the frame size first and then rotated by the frame's
                    // rotation, so the pixels line up with what is drawn on screen.
                    bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rot);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

                    bitmap = TabTitles.fitBitmap(bitmap,w,h);

                    // The exclusive bounds keep the read inside the bitmap. A touch outside it
                    // leaves `transparent` holding its previous value.
                    if (X >= 0 && Y >= 0 && X < bitmap.getWidth() && Y < bitmap.getHeight())
                    {
                        int px = bitmap.getPixel(X, Y);
                        // The result of this test decides the handling of the MOVE and UP events
                        // that follow.
                        transparent = px == 0;

                        Log.i("MOVE_TESTs", "Color  " + transparent + "  " + bitmap.getWidth() + "  " + bitmap.getHeight());

                    }
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    // Returning true consumes the move, so a touch that started on a transparent
                    // area never drags the photo.
                    if (transparent) {

                        return true;
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    if (transparent) {

                        // The flag is reset on ACTION_UP so the next gesture is not treated as
                        // transparent unless its own ACTION_DOWN finds a transparent pixel.
                        transparent = false;

                        return true ;
                    }
                }


            }
            catch (Exception e) {

            }

        }

        // Opaque touches, multi-touch and failed lookups all fall through here unconsumed.
        return false;
    }

}
