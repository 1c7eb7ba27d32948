package app.frame.fragments;

/**
 * Shows the "Eightteen" sticker set in the saved language; a tap reports page 17.
 */
public class EightteenGridFragment extends StickerGridFragment {

    public EightteenGridFragment() {
        // Page 17 must stay the index of eighteenImages in stickerImages().
        super("Eightteen", 17);
    }
}
