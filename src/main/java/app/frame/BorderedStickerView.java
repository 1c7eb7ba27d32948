package app.frame;

import android.content.Context;

/** A sticker on the editor's canvas; while its border is hidden, touches on its transparent pixels pass through. */
public class BorderedStickerView extends BorderView {

    public BorderedStickerView(Context context) {
        super(context);
    }

    /**
     * Whether the border is currently drawn.
     */
    public boolean getBorderVisbilty() {
        return borderVisible;
    }
}
