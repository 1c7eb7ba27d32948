package app.frame.fragments;

/**
 * Shows the "ThartinGrid" sticker set in the saved language; a tap reports page 14.
 */
public class ThartinGridFragment extends StickerGridFragment {

    public ThartinGridFragment() {
        // Page 14 must stay the index of thirteenGridImages in stickerImages().
        super("ThartinGrid", 14);
    }
}
