package app.frame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.View;

import com.selmerex.newbornbabyphotoframe.R;

// Static helpers shared by the screens: styled tab titles and bitmap sizing.
public final class TabTitles {

    private TabTitles() {
    }

    public static CharSequence getTitle(Context context, Typeface typeface, int strRes) {
        // strRes must be a string resource id.
        return styledTitle(typeface, context.getString(strRes));
    }

    // The text drawn in the given typeface.
    public static CharSequence styledTitle(final Typeface typeface, String text) {
        SpannableString title = new SpannableString(text);
        title.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
                // Subpixel positioning is added to the paint's existing flags rather than
                // replacing them.
                paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Drawing uses the same typeface as measuring, so the measured width matches the
                // drawn text.
                updateMeasureState(paint);
            }
        }, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;
    }

    // Sets the height in pixels of the activity's tab bar (R.id.tabHost).
    public static void setTabHeight(Activity activity, int height) {
        View tabHost = activity.findViewById(R.id.tabHost);
        // Throws if the activity has no R.id.tabHost or it has no layout params yet.
        tabHost.getLayoutParams().height = height;
        tabHost.requestLayout();
    }

    // The drawable resource decoded and stretched to w x h.
    public static Bitmap decodeScaledResource(Context context, int drawableId, int w, int h) {
        // Decoded at full size, then stretched to exactly w x h, so the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), drawableId), w, h, true);
    }

    // The image file decoded with a power-of-two subsampling that keeps its longer side below 2 x maxSide.
    public static Bitmap decodeBitmap(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // maxSide must be above zero for the loop to end. Example: 4000 wide with maxSide 1000
        // gives sample 4, so the result is 1000 wide. If the bounds cannot be read, sample stays
        // 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    // The bitmap scaled to fit inside maxW x maxH, keeping its aspect ratio.
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxW, int maxH) {
        // The smaller ratio makes both sides fit. Example: 400x200 into 100x100 gives scale 0.25,
        // so 100x50.
        float scale = Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight());
        // Each side is at least 1 pixel, since createScaledBitmap rejects 0.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    // The centre w x h of the bitmap (a bitmap turned by a rotation grows around its centre);
    // a smaller bitmap is scaled up first, so the result is always exactly w x h.
    public static Bitmap fitBitmap(Bitmap bitmap, int w, int h) {
        if (bitmap.getWidth() < w || bitmap.getHeight() < h) {
            // The larger ratio makes both sides cover w x h. Example: 50x100 into 100x100 gives
            // scale 2, so 100x200.
            float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            // max with w and h stops rounding from leaving a side one pixel short.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(w, Math.round(bitmap.getWidth() * scale)),
                    Math.max(h, Math.round(bitmap.getHeight() * scale)), true);
        }
        // Integer halves centre the crop; with an odd surplus, the extra pixel is left on the
        // right or bottom.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }
}
