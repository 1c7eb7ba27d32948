package app.frame.fragments;

/**
 * Shows the "ZeroGrid" sticker set in the saved language; a tap reports page 11.
 */
public class ZeroGridFragment extends StickerGridFragment {

    public ZeroGridFragment() {
        // Page 11 must stay the index of zeroGridImages in stickerImages().
        super("ZeroGrid", 11);
    }
}
