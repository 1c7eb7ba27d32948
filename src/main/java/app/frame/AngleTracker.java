package app.frame;

import android.graphics.PointF;

/** A 2-D vector, e.g. the span between two fingers. */
public class AngleTracker extends PointF {

    // The angle in degrees, -180 to 180, that turns from onto to.
    public static float angleBetween(AngleTracker from, AngleTracker to) {
        // Each atan2 is in -180..180, so their difference can reach ±360. Example: from at 170 and
        // to at -170 gives -340, which folds to 20.
        double degrees = Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }

    public static float difference(AngleTracker from, AngleTracker to) {
        // Same value as angleBetween.
        return angleBetween(from, to);
    }
}
