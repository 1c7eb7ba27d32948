package app.frame.fragments;

/**
 * Shows the "Twenty" sticker set in the saved language; a tap reports page 19.
 */
public class TwentyGridFragment extends StickerGridFragment {

    public TwentyGridFragment() {
        // Page 19 has no names row, so the drawable is always placed.
        super("Twenty", 19);
    }
}
