package com.selmerex.newbornbabyphotoframe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.EditText;

public class AutoFitEditText extends EditText
{
    public interface Measurer
    {
    }

    final class MeasuredArea implements Measurer
    {
        public final RectF measuredRect = new RectF();

        /**
         * Check if the font size "size" fits the available space
         */
        boolean fits(int size, RectF availableSpace)
        {
            // paint is created only in setTypeface. Each probe resizes that shared copy rather
            // than the view's own paint.
            paint.setTextSize(size);
            String string = getText().toString();

            // For one line, the height is a single line's font spacing and the width is the
            // unwrapped text width. No wrapping is considered.
            if (getMaxLines() == 1)
            {
                measuredRect.bottom = paint.getFontSpacing();
                measuredRect.right = paint.measureText(string);
            }
            else
            {
                // The layout must use the same spacing values that setLineSpacing stored, or the
                // measured height will differ from the drawn height.
                StaticLayout layout = new StaticLayout(string, paint, textWidth,
                        Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, true);
                // -1 means no line limit. Otherwise, a size that needs more lines than allowed
                // fails whatever the area.
                if (getMaxLines() != -1)
                {
                    if (layout.getLineCount() > getMaxLines())
                        return false;
                }
                measuredRect.bottom = layout.getHeight();

                int actualWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++)
                {
                    if (actualWidth < layout.getLineWidth(i))
                    {
                        actualWidth = (int) layout.getLineWidth(i);
                    }
                }
                measuredRect.right = actualWidth;
            }

            // Moving the rect to the origin makes contains compare sizes only, because
            // availableRect keeps left and top at 0.
            measuredRect.offsetTo(0, 0);
            if (availableSpace.contains(measuredRect))
                return true;
            else
                return false;
        }
    }

    // Minimum text size for this text view
    public Float          minTextSize;

    // Text view line spacing multiplier
    public float          spacingMult    = 1.0f;

    // Text view additional line spacing
    public float          spacingAdd     = 0.0f;

    /**
     * Maximum number of lines, -1 if not limited
     */
    public int            maxLines;

    /** Default constructor. */
    public AutoFitEditText(Context context)
    {
        // Passing 0 as defStyle applies no default style attribute from the theme.
        this(context, null, 0);
    }

    /** Default constructor. */
    public AutoFitEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // maxLines has no initializer, so a value set by an override during the super constructor
        // survives. 0 here is mapped to -1, meaning unlimited.
        if (maxLines == 0)
        {
            maxLines = -1;
        }

        // 12 sp in pixels: with a font scale of 2.0 this is 24 px.
        minTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        textSize = getTextSize();

        measurer = new MeasuredArea();
        // This is set last, so fitTextSize stays a no-op until measurer exists. Overrides called
        // from the super constructor run before textSizeCache and measurer are assigned.
        initialized = true;
    }

    public boolean       initialized = false;

    /**
     * Measuring tool for the positioning of the characters
     */
    public final Measurer   measurer;

    /**
     * Whether computed text sizes are cached by text length
     */
    public boolean          sizeCacheEnabled = true;

    /**
     * Cache of computed text sizes, keyed by text length
     */
    public final SparseIntArray textSizeCache = new SparseIntArray();

    /**
     * The maximum text size in pixels.
     */
    public float               textSize;

    /**
     * Temp rect used in size adjustments
     */
    public final RectF         availableRect = new RectF();

    public int                 textWidth;

    public TextPaint           paint;

    @Override
    public int getMaxLines()
    {
        return maxLines;
    }

    public final void fitTextSize()
    {
        if (!initialized) // Not ready before the constructor has finished
        {
            return;
        }

        int minSize = Math.round(minTextSize.floatValue());
        int height = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        textWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        // Before the first layout the width is 0 or less, so no search is done.
        if (textWidth <= 0)
        {
            return;
        }

        availableRect.right = textWidth;
        availableRect.bottom = height;

        // searchTextSize treats this bound as exclusive, so one is added. For example, a textSize
        // of 40.7 becomes 41, and the search stops at 40.
        int maxSize = (int) textSize + 1;

        int fontSize;
        if (!sizeCacheEnabled)
        {
            // Do the binary search
            fontSize = searchTextSize(minSize, maxSize, measurer, availableRect);

        }
        else
        {
            // The cache is keyed by length only, so two different texts of equal length share one
            // size.
            int textLength = 0;
            String text = getText().toString();
            if (text != null)
            {
                textLength = text.length();
            }
            fontSize = textSizeCache.get(textLength);
            // SparseIntArray returns 0 for absent keys, so a stored size of 0 is never seen as
            // cached and is searched again.
            if (fontSize == 0) // Cache miss: do search and cache result
            {
                fontSize = searchTextSize(minSize, maxSize, measurer, availableRect);
                textSizeCache.put(textLength, fontSize);
            }
        }

        // This calls the super method because the override would overwrite textSize, the upper
        // bound, with the fitted size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    public Float getMinTextSize()
    {
        return minTextSize;
    }

    /**
     * If enabled, computed text sizes are cached by text length.
     */
    public void setEnableSizeCache(boolean enable)
    {
        this.sizeCacheEnabled = enable;
        textSizeCache.clear();
        fitTextSize();
    }

    @Override
    public void setLines(int lines)
    {
        super.setLines(lines);
        maxLines = lines;
        if (initialized) textSizeCache.clear();
        fitTextSize();
    }

    /**
     * Set the lower text size limit and invalidate the view
     *
     * @param minTextSize
     */
    public void setMinTextSize(Float minTextSize)
    {
        this.minTextSize = minTextSize;
        textSizeCache.clear();
        fitTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult)
    {
        super.setLineSpacing(add, mult);
        this.spacingMult = mult;
        this.spacingAdd = add;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Every cached size depends on the available area, so all of them go stale when the view
        // is resized.
        textSizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh)
        {
            fitTextSize();
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after)
    {
        super.onTextChanged(text, start, before, after);
        fitTextSize();
    }

    /**
     * Set the max lines to shrink to
     *
     * @param maxLines
     */
    @Override
    public void setMaxLines(int maxLines)
    {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        if (initialized) textSizeCache.clear();
        fitTextSize();
    }

    @Override
    public void setSingleLine()
    {
        super.setSingleLine();
        maxLines = 1;
        fitTextSize();
    }

    @Override
    public void setSingleLine(boolean singleLine)
    {
        super.setSingleLine(singleLine);
        maxLines = singleLine ? 1 : -1;
        if (initialized) textSizeCache.clear();
        fitTextSize();
    }

    /**
     * Fit the given text to proper size
     *
     * @param start      Minimum text size
     * @param end        Maximum text size (exclusive)
     * @param measurer   Measuring tool
     * @param availSpace Space the text has to fit in
     * @return Largest text size that fits
     */
    public final int searchTextSize(int start, int end, Measurer measurer, RectF availSpace)
    {
        int result = start;
        // The search runs over [start, end - 1]. If end <= start, the loop never runs and start is
        // returned.
        int low = result, high = end - 1, mid = 0;
        int midValCmp = 0;
        while (low <= high)
        {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            mid = (low + high) >>> 1;
            // Measurer declares no methods, so the measurer passed in must be a MeasuredArea or
            // this cast throws.
            midValCmp = ((MeasuredArea) measurer).fits(mid, availSpace) ? -1 : 1;
            if (midValCmp < 0)
            {
                result = low;
                low = mid + 1;
            }
            else if (midValCmp > 0)
            {
                high = mid - 1;
                result = Math.max(high, start);
            }
            else
            {
                result = mid;
                break;
            }
        }
        return result;
    }

    @Override
    public void setTextSize(int unit, float size)
    {
        Context context = getContext();
        Resources r;

        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();

        textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        textSizeCache.clear();

        fitTextSize();
    }

    /**
     * The size is in scaled pixels, as for any text view, and is stored as the pixel upper bound.
     */
    @Override
    public void setTextSize(float size)
    {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        textSizeCache.clear();

        fitTextSize();
    }

    @Override
    public void setTypeface(Typeface typeface)
    {
        if (paint == null)
        {
            paint = new TextPaint(getPaint());
        }
        paint.setTypeface(typeface);
        super.setTypeface(typeface);
    }
}
