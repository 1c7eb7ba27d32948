package app.frame;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the touch interface of the picture hit test that MultiTouchListener consults first.
 */
public final class TouchHandler {

    /**
     * No instances; the class only names the nested interface.
     */
    private TouchHandler() {
    }

    /**
     * Returns true when it has handled the event, so MultiTouchListener leaves the view alone.
     */
    public interface OnTouchListener extends MultiTouchListener.TouchInterceptor {
        boolean onTouch(View v, MotionEvent event);
    }
}
