package app.frame.fragments;

/**
 * Shows the "TwentyThree" sticker set in the saved language; a tap reports page 22.
 */
public class TwentyThreeGridFragment extends StickerGridFragment {

    public TwentyThreeGridFragment() {
        // Page 22 has no names row, so the drawable is always placed.
        super("TwentyThree", 22);
    }
}
