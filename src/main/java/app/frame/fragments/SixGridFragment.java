package app.frame.fragments;

/**
 * Shows the "SixGrid" sticker set in the saved language; a tap reports page 5.
 */
public class SixGridFragment extends StickerGridFragment {

    public SixGridFragment() {
        // Page 5 must stay the index of sixGridImages in stickerImages().
        super("SixGrid", 5);
    }
}
