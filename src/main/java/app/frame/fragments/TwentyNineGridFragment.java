package app.frame.fragments;

/**
 * Shows the "TwentyNine" sticker set in the saved language; a tap reports page 28.
 */
public class TwentyNineGridFragment extends StickerGridFragment {

    public TwentyNineGridFragment() {
        // Page 28 has no names row, so the drawable is always placed.
        super("TwentyNine", 28);
    }
}
