package app.frame;

import com.astuetz.PagerSlidingTabStrip;
import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * Re-selecting a tab does nothing; the activity argument is not kept.
 */
public class TabPageListener implements PagerSlidingTabStrip.OnTabReselectedListener {

    public TabPageListener(CreatePictureActivity createPictureActivity) {
    }

    @Override
    public void onTabReselected(int position) {

    }
}
