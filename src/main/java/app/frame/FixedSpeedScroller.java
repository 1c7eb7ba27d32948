/*
 * A Scroller whose two startScroll overloads both pass DURATION, ignoring any duration given.
 */
package app.frame;

import android.content.Context;
import android.widget.Scroller;

// A pager scroller whose page turn always takes the same time.
public class FixedSpeedScroller extends Scroller {
    /**
     * Milliseconds, the unit Scroller takes for duration.
     */
    public static final int DURATION = 500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form would otherwise use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
