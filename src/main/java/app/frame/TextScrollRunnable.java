/*
 * Runnable that calls the activity's textScrollView with the activity's own scrollView, so the
 * call can be posted to run later.
 */
package app.frame;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

public class TextScrollRunnable implements Runnable{
    public final CreatePictureActivity activity;

    public TextScrollRunnable(CreatePictureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.textScrollView(activity.scrollView);
    }
}
