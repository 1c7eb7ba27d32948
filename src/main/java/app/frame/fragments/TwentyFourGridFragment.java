package app.frame.fragments;

/**
 * Shows the "TwentyFour" sticker set in the saved language; a tap reports page 23.
 */
public class TwentyFourGridFragment extends StickerGridFragment {

    public TwentyFourGridFragment() {
        // Page 23 has no names row, so the drawable is always placed.
        super("TwentyFour", 23);
    }
}
