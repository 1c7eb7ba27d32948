package app.frame.fragments;

/**
 * Shows the "ElavinGrid" sticker set in the saved language; a tap reports page 8.
 */
public class ElavinGridFragment extends StickerGridFragment {

    public ElavinGridFragment() {
        // Page 8 must stay the index of elevenGridImages in stickerImages().
        super("ElavinGrid", 8);
    }
}
