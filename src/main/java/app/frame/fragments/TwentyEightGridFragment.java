package app.frame.fragments;

/**
 * Shows the "TwentyEight" sticker set in the saved language; a tap reports page 27.
 */
public class TwentyEightGridFragment extends StickerGridFragment {

    public TwentyEightGridFragment() {
        // Page 27 has no names row, so the drawable is always placed.
        super("TwentyEight", 27);
    }
}
