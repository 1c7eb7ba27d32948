package app.frame.fragments;

/**
 * Shows the "Thirty" sticker set in the saved language; a tap reports page 29.
 */
public class ThirtyGridFragment extends StickerGridFragment {

    public ThirtyGridFragment() {
        // Page 29 has no names row, so the drawable is always placed.
        super("Thirty", 29);
    }
}
