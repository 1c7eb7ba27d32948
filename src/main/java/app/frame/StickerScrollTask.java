package app.frame;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

public class StickerScrollTask implements Runnable{
    public final CreatePictureActivity activity;

    public StickerScrollTask(CreatePictureActivity activity) {
        this.activity = activity;
    }

    /**
     * Same action as StickerScrollRunnable; scrollView is read at run time.
     */
    public void run() {
        activity.stickerScrollView(activity.scrollView);
    }
}
