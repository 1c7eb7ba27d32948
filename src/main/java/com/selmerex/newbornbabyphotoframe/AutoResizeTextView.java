package com.selmerex.newbornbabyphotoframe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that auto adjusts text size to fit within the view.
 */
public class AutoResizeTextView extends AppCompatTextView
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
        boolean fits(int size)
        {
            // fitTextSize replaces textPaint with a fresh copy of the view's paint, so typeface
            // changes reach the measurement.
            textPaint.setTextSize(size);

            TransformationMethod tm = getTransformationMethod();

            CharSequence displayedText;
            // This measures the displayed text, for example all caps, rather than the raw text;
            // setAllCaps refits for this reason.
            if (tm != null)
            {
                displayedText = tm.getTransformation(getText(), AutoResizeTextView.this);
            }
            else
            {
                displayedText = getText();
            }

            String string = displayedText.toString();

            if (getMaxLines() == 1)
            {
                measuredRect.bottom = textPaint.getFontSpacing();
                measuredRect.right = textPaint.measureText(string);
            }
            else
            {
                StaticLayout layout = new StaticLayout(string, textPaint, textWidth,
                        Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, true);

                if (getMaxLines() != -1)
                {
                    if (layout.getLineCount() > getMaxLines())
                        return false;
                }

                measuredRect.bottom = layout.getHeight();

                // Lines may only be broken at word break characters
                int lines = layout.getLineCount();
                int result = -1;
                for (int line = 0; line < lines; line++)
                {
                    int lineEnd = layout.getLineEnd(line);
                    // The last line is skipped, and lineEnd > 0 keeps charAt from reading index
                    // -1. A break after any character other than space, hyphen or newline rejects the
                    // size, so words are never split mid-way.
                    if (line < lines - 1 && lineEnd > 0)
                    {
                        char lastWordChar = string.charAt(lineEnd - 1);
                        char current = string.charAt(lineEnd);
                        if (!isWordBreak(lastWordChar))
                        {
                            return false;
                        }
                    }

                    // The line width is right minus left, with each side truncated to int
                    // separately.
                    if (result < layout.getLineRight(line) - layout.getLineLeft(line))
                    {
                        result = (int) layout.getLineRight(line) - (int) layout.getLineLeft(line);
                    }
                }

                measuredRect.right = result;
            }

            measuredRect.offsetTo(0, 0);

            if (availableRect.contains(measuredRect))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    // Minimum text size for this text view
    public float minTextSize;

    // Text view line spacing multiplier
    public float spacingMult = 1.0f;

    // Text view additional line spacing
    public float spacingAdd = 0.0f;

    /**
     * Maximum number of lines, -1 if not limited
     */
    public int maxLines;

    public boolean initialized = false;

    /** Default constructor. */
    public AutoResizeTextView(Context context)
    {
        // The theme's textViewStyle is used as the default style, as for a plain TextView.
        this(context, null, android.R.attr.textViewStyle);
    }

    /** Default constructor. */
    public AutoResizeTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        minTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        textSize = getTextSize();

        // This gets updated based on the text size
        textPaint = new TextPaint(getPaint());

        // maxLines has no initializer, so a value set by an override during the super constructor
        // is kept. 0 becomes -1, meaning unlimited.
        if (maxLines == 0)
        {
            maxLines = -1;
        }

        measurer = new MeasuredArea();
        // Field initializers run after the super constructor, so fitTextSize calls made from it
        // see initialized as false and return.
        initialized = true;
    }

    /**
     * Measuring tool for the positioning of the characters
     */
    public final Measurer measurer;

    /**
     * Paint used to measure the text
     */
    public TextPaint textPaint;

    /**
     * The maximum text size in pixels.
     */
    public float textSize;

    /**
     * Temp rect used in size adjustments
     */
    public final RectF availableRect = new RectF();

    public int textWidth;

    public final void fitTextSize()
    {
        if (!initialized) // Not ready before the constructor has finished
        {
            return;
        }

        // 'one' is the minimum and 'two' the maximum text size
        int one = (int) minTextSize;
        int height = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        textWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        // Before the first layout the width is 0 or less, so fitting is skipped.
        if (textWidth <= 0)
        {
            return;
        }

        // This gets updated based on the text size
        textPaint = new TextPaint(getPaint());

        availableRect.right = textWidth;
        availableRect.bottom = height;

        // For example, a textSize of 48.9 gives 48, and 48 is the largest size probed.
        int two = (int) textSize; // The maximum text size itself is part of the search

        // Do the binary search
        int fontSize = findLargest(measurer, one, two);

        // This calls the super method because the override would overwrite textSize, the upper
        // bound, with the fitted size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * Set the lower text size limit and invalidate the view
     *
     * @param minTextSize
     */
    public void setMinTextSize(float minTextSize)
    {
        this.minTextSize = minTextSize;
        fitTextSize();
    }

    @Override
    public int getMaxLines()
    {
        return maxLines;
    }

    @Override
    public void setLines(int lines)
    {
        super.setLines(lines);
        maxLines = lines;
        fitTextSize();
    }

    /**
     * Only space, hyphen and newline count. fits rejects any size whose line break follows
     * another character.
     */
    public boolean isWordBreak(final char charToCheck)
    {
        // Add any other characters that your language deems to be word breakers.
        if (charToCheck == ' ' || charToCheck == '-' || charToCheck == '\n')
        {
            return true;
        }
        else
            return false;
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

    @Override
    public void setAllCaps(boolean allCaps)
    {
        super.setAllCaps(allCaps);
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
        fitTextSize();
    }

    @Override
    public void setTextSize(float size)
    {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        fitTextSize();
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
        fitTextSize();
    }

    @Override
    public void setTypeface(Typeface typeface)
    {
        super.setTypeface(typeface);
        // The typeface is applied to the view before refitting, because fitTextSize copies the
        // view's paint.
        fitTextSize();
    }

    /**
     * Fit the given text to proper size
     *
     * @param measurer Measuring tool
     * @param start    Minimum text size
     * @param end      Maximum text size
     * @return Largest text size that fits
     */
    private int findLargest(Measurer measurer, int start, int end)
    {
        // If end < start, the loop never runs and start is returned. Example: with start 24, end
        // 47 and 30 the largest fitting size, the probes are 35, 29, 32, 30 and 31, giving 30.
        int low = start, high = end, mid;
        int midValCmp;
        int result = low;
        while (low <= high)
        {
            // Calculate the middle between the highest and the lowest value
            mid = (low + high) >>> 1;

            midValCmp = ((MeasuredArea) measurer).fits(mid) ? -1 : 1;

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
}
