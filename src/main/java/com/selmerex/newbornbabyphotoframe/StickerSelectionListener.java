package com.selmerex.newbornbabyphotoframe;

import android.view.View;

import app.frame.MultiTouchListener;

/** Told when a sticker driven by MultiTouchListener is touched and released. */
public interface StickerSelectionListener extends MultiTouchListener.SelectionListener {
    /**
     * Implementers must also provide every method inherited from
     * MultiTouchListener.SelectionListener.
     */
    void onTouchDown(View view);

    void onTouchUp(View view);
}
