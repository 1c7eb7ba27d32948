package app.frame.fragments;

/**
 * Shows the "ForthtinGrid" sticker set in the saved language; a tap reports page 15.
 */
public class ForthtinGridFragment extends StickerGridFragment {

    public ForthtinGridFragment() {
        // Page 15 must stay the index of fourteenGridImages in stickerImages().
        super("ForthtinGrid", 15);
    }
}
