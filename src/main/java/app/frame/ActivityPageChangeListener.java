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
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Keeps the activity's current page equal to the selected page index.
     */
    @Override
    public void onPageSelected(int arg0) {
        activity.currentPage = arg0;
    }

}
