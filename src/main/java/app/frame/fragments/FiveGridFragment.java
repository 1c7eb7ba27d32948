package app.frame.fragments;

/**
 * Shows the "FiveGrid" sticker set in the saved language; a tap reports page 3.
 */
public class FiveGridFragment extends StickerGridFragment {

    public FiveGridFragment() {
        // Page 3 must stay the index of fiveGridImages in stickerImages().
        super("FiveGrid", 3);
    }
}
