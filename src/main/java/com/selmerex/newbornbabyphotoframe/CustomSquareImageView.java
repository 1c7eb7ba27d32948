/*
 * Shows an image in a square view whose measured height always equals its measured width. The
 * height the parent offers is ignored, so the image area grows and shrinks with the width alone.
 */
package com.selmerex.newbornbabyphotoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomSquareImageView extends ImageView
{


    public CustomSquareImageView(Context context) {
        super(context);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * After normal measuring, the width value from the parent is set as both dimensions, which
     * makes the view square.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

}
