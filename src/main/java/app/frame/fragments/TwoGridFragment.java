package app.frame.fragments;

/**
 * Shows the "TwoGrid" sticker set in the saved language; a tap reports page 2.
 */
public class TwoGridFragment extends StickerGridFragment {

    public TwoGridFragment() {
        // Page 2 must stay the index of twoGridImages in stickerImages().
        super("TwoGrid", 2);
    }
}
