/*
 * Runnable that calls the activity's stickerScrollView with the activity's own scrollView, so the
 * call can be posted to run later.
 */
package app.frame;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

public class StickerScrollRunnable implements Runnable{
    public final CreatePictureActivity activity;

    public StickerScrollRunnable(CreatePictureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.stickerScrollView(activity.scrollView);
    }
}
