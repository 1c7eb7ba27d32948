/*
 * Moves a view with one finger and, when autoRotate is on, turns it with a two-finger twist, then
 * snaps its angle near the right angles on release. onTouch passes each event first to the
 * ScaleDetector, whose RotationScaleListener measures the twist between AngleTracker vectors, and
 * to the optional GestureDetector. It then handles dragging itself, keeping lastX, lastY and
 * activePointerId as state across events. The DragCallback, if set, is told of press, drag and
 * release.
 */
package app.frame;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Allows dragging and rotating views.
 */

public class DragRotateTouchListener implements View.OnTouchListener {
    public float lastX;
    public float lastY;

    /**
     * Id of the finger that drives dragging. Up and cancel reset it to INVALID_POINTER_ID, so a
     * later move finds no pointer and is ignored.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public GestureDetector gestureDetector = null;

    public ScaleDetector scaleDetector = new ScaleDetector(new RotationScaleListener());

    public float maxScale = 8f;
    public float minScale = 0.5f;
    public boolean rotationEnabled = true;
    public boolean autoRotate = false;
    public boolean enabled = true;

    public DragCallback listener = null;

    public interface DragCallback {
        public void onDrag(View view);

        public void onPress(View view);

        public void onRelease(View view);
    }

    public class RotationScaleListener extends ScaleDetector.ScaleListener {

        public float focusX;
        public float focusY;
        public AngleTracker lastVector = new AngleTracker();

        @Override
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();
            // Stores the starting vector so onScale can measure the angle turned against it.
            lastVector.set(detector.getCurrentVector());
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleDetector detector) {
            // Angle turned between the stored vector and the current one; it is forced to 0 when
            // rotationEnabled is false.
            float angleDiff = rotationEnabled ? AngleTracker.difference(lastVector, detector.getCurrentVector()) : 0;
            if (autoRotate) {
                float rotation = view.getRotation();

                rotation += angleDiff;

                // Keeps the rotation within -180..180: for example, 170 plus a 20 degree twist
                // gives 190, which becomes -170.
                if (rotation > 180) {
                    rotation -= 360;
                } else if (rotation < -180) {
                    rotation += 360;
                }

                view.setRotation(rotation);
            }

            return false;
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {

        RelativeLayout parent = (RelativeLayout) view.getParent();

        scaleDetector.onTouch(view, event);

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // The detectors above still get the event when disabled; only the handling below is
        // skipped, and the event is still consumed.
        if (!enabled) {
            return true;
        }
        final int action = event.getAction();
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops the parent from taking over the gesture, e.g. by scrolling, while this
                // view is being touched.
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onPress(view);
                }

                //Bring the view to front
                view.bringToFront();

                //If a view is a BorderView, set border visibility
                if(view instanceof BorderView)
                    ((BorderView)view).setBorderVisibility(true);

                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onDrag(view);
                }

                final int pointerIndex = event.findPointerIndex(activePointerId);
                // No pointer matches activePointerId, e.g. after a cancel, so the move is ignored.
                if (pointerIndex == -1) {
                    return true;
                }

                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);

                //Only move if scaling is not in progress!
                if (!scaleDetector.isInProgress()) {
                    final float dx = x - lastX;
                    final float dy = y - lastY;

                    float[] mappedPoints = new float[]{dx, dy};
                    // Touch coordinates are in the view's own rotated and scaled frame. Mapping
                    // the delta through the view's matrix turns it into the parent's frame, which
                    // is the frame translation uses.
                    view.getMatrix().mapVectors(mappedPoints);

                    view.setTranslationX(view.getTranslationX() + mappedPoints[0]);
                    view.setTranslationY(view.getTranslationY() + mappedPoints[1]);
                }

                break;
            }
            case MotionEvent.ACTION_UP: {

                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (listener != null) {
                    listener.onRelease(view);
                }
                float finalRotation = view.getRotation();

                // Snaps angles within 5 degrees of 0, 90 or 180 on either sign: 87 becomes 90,
                // -176 becomes -180 and 3 becomes 0.
                if(Math.abs(90 - Math.abs(finalRotation)) <= 5)
                    finalRotation = (finalRotation > 0)? 90 : -90;

                if(Math.abs(0 - Math.abs(finalRotation)) <= 5)
                    finalRotation = (finalRotation > 0)? 0f : -0f;

                if(Math.abs(180 - Math.abs(finalRotation)) <= 5)
                    finalRotation = (finalRotation > 0)? 180 : -180;
                view.setRotation(finalRotation);
                Log.i("testing" , "Final Rotation : " + finalRotation);

                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Index of the finger that lifted, taken from the pointer-index bits of the
                // action.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // If the dragging finger lifted, the drag passes to the other of the first two
                    // pointers, and lastX and lastY are rebased on it so the view doesn't jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }

        return true;
    }
}
