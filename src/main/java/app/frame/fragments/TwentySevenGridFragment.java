package app.frame.fragments;

/**
 * Shows the "TwentySeven" sticker set in the saved language; a tap reports page 26.
 */
public class TwentySevenGridFragment extends StickerGridFragment {

    public TwentySevenGridFragment() {
        // Page 26 has no names row, so the drawable is always placed.
        super("TwentySeven", 26);
    }
}
