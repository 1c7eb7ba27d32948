package app.frame.fragments;

/**
 * Shows the "ThirtyOne" sticker set in the saved language; a tap reports page 30.
 */
public class ThirtyOneGridFragment extends StickerGridFragment {

    public ThirtyOneGridFragment() {
        // Page 30 is the last entry of stickerImages(); its drawable is always placed.
        super("ThirtyOne", 30);
    }
}
