/*
 * Touch handler that lets a view be dragged, pinch-scaled and rotated. Each event first goes to an
 * optional interceptor, then the view is raised and the event is fed to the scale detector and an
 * optional tap detector before one-finger moves translate the view. For bordered stickers without
 * a visible border, hitTest draws the view into a bitmap on ACTION_DOWN, and a touch on a fully
 * transparent pixel makes onTouch return false for that gesture. The snapshot and hitCheckPending
 * fields carry that decision from DOWN through MOVE to UP, where the rotation also snaps to nearby
 * right angles.
 */
package app.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selmerex.newbornbabyphotoframe.PictureTouchListener;
import com.selmerex.newbornbabyphotoframe.StickerSelectionListener;

public class MultiTouchListener implements View.OnTouchListener {
    /**
     * Set on ACTION_DOWN when the touch landed on a transparent pixel. While it is set, MOVE
     * events pass through, and the next UP clears it.
     */
    public boolean hitCheckPending = false;
    public GestureDetector tapDetector = null;
    /**
     * Both angleTrackingEnabled and rotationEnabled must be true for a pinch to rotate the view.
     * With scaleEnabled false, the scale factor is fixed at 1.
     */
    public boolean angleTrackingEnabled = true;
    public boolean rotationEnabled = false;
    public boolean scaleEnabled = true;
    public boolean translateEnabled = true;
    public boolean scaleAroundTouch = false;
    public SelectionListener selectionListener = null;
    /**
     * Finger whose movement drives translation; it is INVALID_POINTER_ID after UP or CANCEL until
     * the next DOWN.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public ScaleDetector scaleDetector = new ScaleDetector(new ScaleRotateListener());
    /**
     * Bounds on the scale set in onScale; for example, a view at 6x pinched by a factor of 2 stays
     * at 8x.
     */
    public float maxScale = 8.0f;
    public float minScale = 0.5f;
    public TouchInterceptor touchInterceptor = null;
    /**
     * Bitmap of the view drawn on ACTION_DOWN; later MOVE and UP tests read pixels from it.
     */
    public Bitmap snapshot;
    /**
     * Start point in view coordinates, set on DOWN or reset to the remaining finger after a
     * pointer lifts; MOVE translates by the offset from it.
     */
    public float downX;
    public float downY;



    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (touchInterceptor != null) {
            // The interceptor must be a PictureTouchListener, since it is cast before use. A true
            // result returns false at once, without raising the view or calling the detectors.
            if (((PictureTouchListener) touchInterceptor).onTouch(view, event)) {
                Log.i("MOVE_TESTs", "Return false");

                return false;
            }

        }
        view.bringToFront();

        // The scale detector sees every event that gets this far, including those translation
        // ignores, so its pinch state stays in step.
        scaleDetector.onTouchEvent(view, event);
        if (tapDetector != null) {
            tapDetector.onTouchEvent(event);
        }
        // With translation off, the event is still consumed after scaling and tap detection have
        // run.
        if (!translateEnabled) {
            return true;
        }



        int i;
        // ACTION_POINTER_DOWN has no case here and goes straight to the final return true.
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                Log.i("MOVE_TEST", "ACTION_DOWN  X : " + event.getX() + "  Y : " + event.getY());

                if ((view instanceof BorderedStickerView)) {
                    // A DOWN on a transparent pixel returns before selection, border display or
                    // recording the start point.
                    if (hitTest(view, event)) {
                        return false;
                    }

                }

                // selectionListener must be a StickerSelectionListener, since it is cast here and
                // again on ACTION_UP.
                if (selectionListener != null) {
                    ((StickerSelectionListener) selectionListener).onTouchDown(view);
                }


                if ((view instanceof BorderView)) {
                    ((BorderView) view).setBorderVisibility(true);
                }

                if ((view instanceof BorderedStickerView)) {
                    ((BorderedStickerView) view).setBorderVisibility(true);
                }

                downX = event.getX();
                downY = event.getY();
                activePointerId = event.getPointerId(0);

                break;
            case MotionEvent.ACTION_UP:

                Log.i("MOVE_TEST", "ACTION_UP  X : " + event.getX() + "  Y : " + event.getY());

                if ((view instanceof BorderedStickerView)) {
                    if (hitTest(view, event)) {
                        return false;
                    }
                }
                // Clearing the pointer means MOVE events find no index and do not translate until
                // the next DOWN.
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                if (selectionListener != null) {
                    ((StickerSelectionListener) selectionListener).onTouchUp(view);
                }


                // Snap the rotation to 0, 90 or 180 degrees when within 5 degrees
                float rotationFinal = view.getRotation();
                float rotationNormal_90 = 90;
                float rotationNormal0 = 0;
                float rotationNormal180 = 180;


                // For example, a final rotation of -87 gives |90 - 87| = 3 and becomes -90, 93
                // becomes 90, 176 becomes 180 and -183 becomes -180.
                if (Math.abs(rotationNormal_90 - Math.abs(rotationFinal)) <= 5) {
                    if (rotationFinal > 0) {
                        rotationFinal = rotationNormal_90;
                    } else {
                        rotationFinal = -rotationNormal_90;
                    }
                }

                // Any value from -5 to 5 ends at zero whatever its sign; for example, 4 and -3
                // both become 0.
                if (Math.abs(rotationNormal0 - Math.abs(rotationFinal)) <= 5) {
                    if (rotationFinal > 0) {
                        rotationFinal = rotationNormal0;
                    } else {
                        rotationFinal = -rotationNormal0;
                    }
                }

                // The three windows (85 to 95, -5 to 5 and 175 to 185 in absolute value) do not
                // overlap, so at most one check changes the angle.
                if (Math.abs(rotationNormal180 - Math.abs(rotationFinal)) <= 5) {
                    if (rotationFinal > 0) {
                        rotationFinal = rotationNormal180;
                    } else {
                        rotationFinal = -rotationNormal180;
                    }
                }

                view.setRotation(rotationFinal);
                Log.i("testing", "Final Rotation : " + rotationFinal);

                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("MOVE_TEST", "ACTION_MOVE  X : " + event.getX() + "  Y : " + event.getY());
                if ((view instanceof BorderedStickerView)) {
                    if (hitTest(view, event)) {
                        return false;
                    }
                }

                // Called on every MOVE that is not passed through; the interceptor must be a
                // PictureTouchListener here as well.
                if (touchInterceptor != null) {
                    ((PictureTouchListener) touchInterceptor).startDragIfOpaque(view, event);
                }


                // findPointerIndex returns -1 when the tracked finger is absent from this event,
                // for example after a cancel, and then the view is not moved.
                int pointerIndex_move = event.findPointerIndex(this.activePointerId);

                if (pointerIndex_move != -1) {
                    float x = event.getX(pointerIndex_move);
                    float moveY1 = event.getY(pointerIndex_move);
                    // While a pinch is in progress, the scale listener handles movement, so
                    // single-finger translation is skipped.
                    if (!this.scaleDetector.inProgress) {
                        translateView(view, x - this.downX, moveY1 - this.downY);
                    }
                }



                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if ((view instanceof BorderedStickerView)) {
                    if (hitTest(view, event)) {
                        return false;
                    }
                }

                // Extracts the index of the lifted finger from the pointer-index bits of the
                // action.
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(pointerIndex) == this.activePointerId) {
                    // When the tracked finger lifts, tracking moves to index 1 if the lifted one
                    // was 0, or else to 0. The start point is reset to that finger so the view
                    // does not jump.
                    i = pointerIndex == 0 ? 1 : 0;
                    this.downX = event.getX(i);
                    this.downY = event.getY(i);
                    this.activePointerId = event.getPointerId(i);
                    break;
                }

                break;
        }
        return true;
    }

    /**
     * Adds an offset to the view's translation after mapping it through the view's matrix, so a
     * move measured in the view's scaled and rotated coordinates becomes a parent-space shift. For
     * example, at scale 2 with no rotation, a local move of 10 px shifts the view by 20 px.
     */
    public static void translateView(View view, float tx, float ty) {
        float[] mappedVector = new float[]{tx, ty};
        view.getMatrix().mapVectors(mappedVector);
        view.setTranslationX(view.getTranslationX() + mappedVector[0]);
        view.setTranslationY(view.getTranslationY() + mappedVector[1]);
    }

    /**
     * The setters return this so that configuration calls can be chained.
     */
    public MultiTouchListener setTapDetector(GestureDetector tapDetector) {
        this.tapDetector = tapDetector;
        return this;
    }

    public MultiTouchListener setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    public MultiTouchListener setTouchInterceptor(TouchInterceptor interceptor) {
        this.touchInterceptor = interceptor;
        return this;
    }

    public MultiTouchListener setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
        return this;
    }

    // Returns true when the touch lands on a transparent pixel of the view, so the touch passes through
    public boolean hitTest(View v, MotionEvent event) {

        try {
            Log.i("MOVE_TESTs", "touch test: " + v.getX() + " / " + v.getY());

            // While the border is showing, every pixel counts as a hit and nothing passes through.
            if (((BorderedStickerView) v).getBorderVisbilty()) {
                return false;
            }

            // After a transparent DOWN, MOVE events pass through without reading pixels again, and
            // the UP ends the pass-through and recycles the snapshot.
            if ((event.getAction() == MotionEvent.ACTION_MOVE) && this.hitCheckPending) {
                return true;
            } else if ((event.getAction() == MotionEvent.ACTION_UP) && this.hitCheckPending) {
                this.hitCheckPending = false;

                // The next DOWN allocates a fresh snapshot before any pixel is read.
                if (this.snapshot != null) {
                    this.snapshot.recycle();
                }

                return true;
            }

            int x;
            int y;

            int location[] = new int[2];
            // The touch is measured from the view's on-screen corner, and the view's rotation is
            // then undone about that corner. For example, at 90 degrees, a touch 30 px right of
            // the corner maps to (0, -30), which falls outside and counts as a hit.
            v.getLocationOnScreen(location);

            x = (int) ((event.getRawX() - location[0]));
            y = (int) ((event.getRawY() - location[1]));


            float rotation = v.getRotation();
            Matrix transform = new Matrix();
            transform.postRotate(-rotation);

            int alpha;

            float[] pts = {x, y};
            transform.mapPoints(pts);


            x = (int) pts[0];
            y = (int) pts[1];


            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hitCheckPending = false;
                // The bitmap has the view's unscaled size, because draw renders the view without
                // its own scale or rotation.
                snapshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(snapshot);
                v.draw(canvas);

                // Correct the touch point for the view's scale
                float scaleFactorX = snapshot.getWidth() / (snapshot.getWidth() * v.getScaleX());
                // For example, at scale 2 both factors are 0.5, so a touch 100 px from the corner
                // reads pixel 50.
                float scaleFactorY = snapshot.getHeight() / (snapshot.getHeight() * v.getScaleX());

                x *= scaleFactorX;
                y *= scaleFactorY;
            }

            // A point outside the bitmap counts as a hit, not as pass-through.
            if (x < 0 || y < 0 || x > snapshot.getWidth() || y > snapshot.getHeight()) {
                return false;
            }

            // The whole ARGB value is compared, so only a pixel value of exactly 0 passes the
            // touch through.
            alpha = snapshot.getPixel(x, y);


            boolean result = (alpha == 0);

            // Only the DOWN result decides whether the rest of the gesture passes through.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hitCheckPending = result;
            }

            return result;
        } catch (Exception e) {
            return false;
        } catch (OutOfMemoryError e) {
            return false;
        }
    }

    public MultiTouchListener setScaleAroundTouch(boolean scaleAroundTouch) {
        this.scaleAroundTouch = scaleAroundTouch;
        return this;
    }

    /**
     * Applies pinch gestures. onBegin stores the focus point and the starting finger vector; each
     * onScale then derives scale, rotation and translation relative to those start values.
     */
    public class ScaleRotateListener extends ScaleDetector.ScaleListener {
        public float startX;
        public float startY;
        public AngleTracker startVector = new AngleTracker();

        ScaleRotateListener() {
        }

        @Override
        public boolean onBegin(View view, ScaleDetector detector) {

            startX = detector.focusX;
            startY = detector.focusY;
            startVector.set(detector.currentSpanVector);

            return true;
        }

        @Override
        public boolean onScale(View view, ScaleDetector detector) {
            float px;
            float py;
            float scaleFactor;
            if (scaleEnabled) {
                // The scale factor is computed once from the span lengths and cached on the detector
                if (detector.scaleFactor == -1.0f) {
                    if (detector.currentSpan == -1.0f) {
                        detector.currentSpan = (float) Math.sqrt(detector.currentSpanY * detector.currentSpanY + detector.currentSpanX * detector.currentSpanX);
                    }
                    if (detector.previousSpan == -1.0f) {
                        detector.previousSpan = (float) Math.sqrt(detector.previousSpanY * detector.previousSpanY + detector.previousSpanX * detector.previousSpanX);
                    }
                    // For example, fingers now 300 px apart that were 200 px apart give a factor
                    // of 1.5.
                    detector.scaleFactor = detector.currentSpan / detector.previousSpan;
                }
                scaleFactor = detector.scaleFactor;
            } else {
                scaleFactor = 1.0f;
            }
            // Rotation is measured from the span vector at onBegin to the current one, and is 0
            // when angle tracking is off.
            float rotation = angleTrackingEnabled ? AngleTracker.angleBetween(startVector, detector.currentSpanVector) : 0;
            float tx = translateEnabled ? detector.focusX - startX : 0;
            float ty = translateEnabled ? detector.focusY - startY : 0;
            px = startX;
            py = startY;
            // The pivot move, focus translation and scaling are applied only when scaleAroundTouch
            // is set; otherwise only the rotation below can change the view.
            if (scaleAroundTouch) {
                // Moving the pivot alone would shift where the view is drawn. The screen position
                // of local (0,0) is therefore taken before and after, and the translation absorbs
                // the difference so the view stays in place.
                if ((view.getPivotX() != px) || (view.getPivotY() != py)) {
                    float[] mappedVector = new float[]{0.0f, 0.0f};
                    view.getMatrix().mapPoints(mappedVector);
                    view.setPivotX(px);
                    view.setPivotY(py);
                    float[] mappedVector2 = new float[]{0.0f, 0.0f};
                    view.getMatrix().mapPoints(mappedVector2);
                    float tx2 = mappedVector2[0] - mappedVector[0];
                    float ty2 = mappedVector2[1] - mappedVector[1];
                    view.setTranslationX(view.getTranslationX() - tx2);
                    view.setTranslationY(view.getTranslationY() - ty2);
                }

                translateView(view, tx, ty);

                // For example, scale 1.2 times factor 0.3 gives 0.36, which is raised to minScale
                // 0.5.
                float scale = Math.max(minScale, Math.min(maxScale, view.getScaleX() * scaleFactor));
                view.setScaleX(scale);
                view.setScaleY(scale);
            }


            if (rotationEnabled) {
                rotation += view.getRotation();
                // Keeps the angle within -180 to 180; for example, 170 plus 20 gives 190, stored
                // as -170.
                if (rotation > 180) {
                    rotation -= 360;
                } else if (rotation < -180) {
                    rotation += 360;
                }

                Log.i("testing", "Rotation : " + rotation);
                view.setRotation(rotation);

            }

            return false;
        }
    }

    /**
     * Both interfaces have no methods; this listener casts them to concrete types before calling
     * anything on them.
     */
    public interface SelectionListener {
    }

    public interface TouchInterceptor {
    }
}
