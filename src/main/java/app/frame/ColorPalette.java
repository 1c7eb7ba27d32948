package app.frame;

import android.content.Context;

/** The text screen's colour swatches: a ColorAdapter over a fixed list of hex colours. */
public class ColorPalette extends ColorAdapter {
    /**
     * A swatch's position in the palette is its index in this array.
     */
    public static final String[] PALETTE = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"};

    public ColorPalette(Context context) {
        super(context, PALETTE);
    }
}
