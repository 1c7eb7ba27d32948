package app.frame.fragments;

/**
 * Shows the "OneGrid" sticker set in the saved language; a tap reports page 7.
 */
public class OneGridFragment extends StickerGridFragment {

    public OneGridFragment() {
        // Page 7 must stay the index of oneGridImages in stickerImages().
        super("OneGrid", 7);
    }
}
