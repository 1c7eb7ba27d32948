package app.frame.fragments;

/**
 * Shows the "FiftinGrid" sticker set in the saved language; a tap reports page 6.
 */
public class FiftinGridFragment extends StickerGridFragment {

    public FiftinGridFragment() {
        // Page 6 must stay the index of fifteenGridImages in stickerImages().
        super("FiftinGrid", 6);
    }
}
