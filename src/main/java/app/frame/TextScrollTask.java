package app.frame;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

public class TextScrollTask implements Runnable {
    public final CreatePictureActivity activity;

    public TextScrollTask(CreatePictureActivity activity) {
        this.activity = activity;
    }

    /**
     * Same action as TextScrollRunnable; scrollView is read at run time.
     */
    public void run() {
        activity.textScrollView(activity.scrollView);
    }
}
