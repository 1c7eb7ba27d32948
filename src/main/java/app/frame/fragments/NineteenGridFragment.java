package app.frame.fragments;

/**
 * Shows the "Nineteen" sticker set in the saved language; a tap reports page 18.
 */
public class NineteenGridFragment extends StickerGridFragment {

    public NineteenGridFragment() {
        // Page 18 has no names row, so the drawable is always placed.
        super("Nineteen", 18);
    }
}
