package app.frame.fragments;

/**
 * Shows the "TwentyFive" sticker set in the saved language; a tap reports page 24.
 */
public class TwentyFiveGridFragment extends StickerGridFragment {

    public TwentyFiveGridFragment() {
        // Page 24 has no names row, so the drawable is always placed.
        super("TwentyFive", 24);
    }
}
