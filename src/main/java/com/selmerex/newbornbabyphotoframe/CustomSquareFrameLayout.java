/*
 * Keeps the frame layout square by giving its measured height the same value as its width. It also
 * passes the width as the new height when the size changes, so children sized from onSizeChanged
 * see a square.
 */
package com.selmerex.newbornbabyphotoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout
{


    public CustomSquareFrameLayout(Context context) {
        super(context);
    }

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout is measured normally first, then the measured size is replaced with the width
     * value for both dimensions, so the height the parent offers is ignored.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * The reported height is swapped for the width before the base class handles the change.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }

}
