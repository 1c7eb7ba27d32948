package app.frame;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Page turn animation: the page leaving fades and shrinks a little.
public class PageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Clamped, so pages one width or more away look the same. Example: at 0.5 the page has
        // alpha 0.75 and scale 0.95; at 1 or beyond, alpha 0.5 and scale 0.9.
        float offset = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - offset / 2);
        page.setScaleX(1f - offset / 10);
        page.setScaleY(1f - offset / 10);
    }
}
