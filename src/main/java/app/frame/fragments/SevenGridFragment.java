package app.frame.fragments;

/**
 * Shows the "SevenGrid" sticker set in the saved language; a tap reports page 4.
 */
public class SevenGridFragment extends StickerGridFragment {

    public SevenGridFragment() {
        // Page 4 must stay the index of sevenGridImages in stickerImages().
        super("SevenGrid", 4);
    }
}
