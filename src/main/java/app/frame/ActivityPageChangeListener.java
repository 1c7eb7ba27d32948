/*
 * Keeps the activity's currentPage field in step with a ViewPager by copying each newly selected
 * page index into it; the scroll-state and scroll-offset callbacks are left empty.
 */
package app.frame;

import androidx.viewpager.widget.ViewPager;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * Activity page change listener.
 */

public class ActivityPageChangeListener implements ViewPager.OnPageChangeListener {
	public final CreatePictureActivity activity;

    public ActivityPageChangeListener(CreatePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A plain field write with no redraw, so code reading currentPage afterwards sees the new
        // index.
        activity.currentPage = position;
    }

}
