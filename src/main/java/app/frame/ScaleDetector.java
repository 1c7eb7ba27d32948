package app.frame;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-pointer pinch and rotate detector. While two pointers are down it measures their span
 * (the vector from the first to the second) and their midpoint (the focus), in the view's own
 * coordinates, and reports them to its ScaleListener: onBegin when the second pointer goes down,
 * onScale on each move. The previous span is the one at onBegin, or at the last onScale that
 * returned true; a listener returning false measures every step from the start of the gesture.
 */
public class ScaleDetector {
    public ScaleListener listener;
    public boolean inProgress;
    public float focusX;
    public float focusY;
    public AngleTracker currentSpanVector = new AngleTracker();
    public float currentSpanX;
    public float currentSpanY;
    public float previousSpanX;
    public float previousSpanY;
    // -1 means not yet computed for this event; the listener fills them from the span components.
    public float currentSpan = -1;
    public float previousSpan = -1;
    public float scaleFactor = -1;

    public ScaleDetector(ScaleListener listener) {
        this.listener = listener;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return onTouchEvent(view, event);
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            // Moves with fewer than two pointers, or after onBegin refused, are ignored.
            if (inProgress && event.getPointerCount() >= 2) {
                measure(event, -1);
                // previous is advanced only when the listener accepts this step.
                if (listener.onScale(view, this)) {
                    previousSpanX = currentSpanX;
                    previousSpanY = currentSpanY;
                }
            }
            return true;
        }
        // Any other change of pointers ends the gesture; it begins again while two pointers stay down.
        inProgress = false;
        // On ACTION_POINTER_UP the lifting pointer is still in the event, so its index is left out
        // of the count and the measure.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        // Example: with three pointers down and one lifting, count is 2, and the gesture restarts
        // with the remaining two.
        int count = event.getPointerCount() - (skip >= 0 ? 1 : 0);
        // ACTION_DOWN, ACTION_UP and ACTION_CANCEL only end the gesture; they never begin one.
        if (count >= 2 && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)) {
            measure(event, skip);
            previousSpanX = currentSpanX;
            previousSpanY = currentSpanY;
            // If the listener refuses, moves are ignored until the pointers change again.
            inProgress = listener.onBegin(view, this);
        }
        return true;
    }

    // Span and focus of the first two pointers, leaving out the pointer at index skip.
    private void measure(MotionEvent event, int skip) {
        // Example: skip 0 uses pointers 1 and 2, skip 1 uses 0 and 2, and any other skip uses 0
        // and 1.
        int a = skip == 0 ? 1 : 0;
        int b = (skip == 0 || skip == 1) ? 2 : 1;
        currentSpanX = event.getX(b) - event.getX(a);
        currentSpanY = event.getY(b) - event.getY(a);
        focusX = (event.getX(a) + event.getX(b)) / 2;
        focusY = (event.getY(a) + event.getY(b)) / 2;
        currentSpanVector.set(currentSpanX, currentSpanY);
        // Reset on every measure, so values from the last event are never reused.
        currentSpan = -1;
        previousSpan = -1;
        scaleFactor = -1;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public AngleTracker getCurrentVector() {
        return currentSpanVector;
    }

    /**
     * By default a gesture begins, but onScale returns false, so the previous span stays at the
     * gesture's start.
     */
    public static class ScaleListener {
        public boolean onBegin(View view, ScaleDetector detector) {
            return onScaleBegin(view, detector);
        }

        public boolean onScaleBegin(View view, ScaleDetector detector) {
            return true;
        }

        public boolean onScale(View view, ScaleDetector detector) {
            return false;
        }
    }
}
