/*
 * An ImageView whose onDraw adds a blue stroke rectangle over the image while borderVisible is
 * true.
 */
package app.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/** An image on the editor's canvas that draws a border around itself while it is selected. */
public class BorderView extends ImageView {
    /**
     * Public for subclasses; setting it directly skips the invalidate in setBorderVisibility.
     */
    public boolean borderVisible;
    private final Paint borderPaint = new Paint();

    public BorderView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.parseColor("#2196F3"));
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // Inset by 1 px so the 3 px stroke, centred on these edges, stays mostly inside the
            // view.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        }
    }
}
