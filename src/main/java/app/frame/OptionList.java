/*
 * Builds one square ImageView per drawable id inside a single LinearLayout and sends each tap,
 * with the option's index, to whatever listener is set at that moment.
 */
package app.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of drawable options; a tap reports the option's view and position.
 */
public class OptionList extends HorizontalScrollView {
    /**
     * The only direct child, as HorizontalScrollView allows just one; every option goes in here.
     */
    public LinearLayout row;
    public OnOptionClickListener listener;

    public OptionList(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setOptions(int[] drawableIds, int sizePx) {
        // Clearing first makes each call replace the strip rather than append to it.
        row.removeAllViews();
        for (int i = 0; i < drawableIds.length; i++) {
            // A final copy of i for the anonymous listener to capture.
            final int position = i;
            ImageView item = new ImageView(getContext());
            item.setImageResource(drawableIds[i]);
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.setPadding(4, 4, 4, 4);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the listener may be set before or after setOptions;
                    // with none set, taps do nothing.
                    if (listener != null) {
                        listener.onOptionClick(v, position);
                    }
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(sizePx, sizePx));
        }
    }

    public void setOnOptionClickListener(OnOptionClickListener l) {
        listener = l;
    }

    public interface OnOptionClickListener {
        void onOptionClick(View v, int position);
    }
}
