/*
 * Stores the tapped palette colour in the text activity's selectedColor as a boxed int and sets
 * its shadowAlpha string to "0". The preview view then shows that colour as its background and is
 * made visible.
 */
package app.frame;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.selmerex.newbornbabyphotoframe.TextActivity;

/**
 * Picks a plain background colour from the palette and clears any shadow.
 */
public class TextPaletteClickListener implements AdapterView.OnItemClickListener {
    public final TextActivity activity;
    public final ColorPalette palette;

    public TextPaletteClickListener(TextActivity activity, ColorPalette palette) {
        this.activity = activity;
        this.palette = palette;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        this.activity.shadowAlpha = "0";
        this.activity.selectedColor = Integer.valueOf(Color.parseColor(this.palette.colors[position]));
        // Clearing the image first lets the background colour show through as the swatch.
        this.activity.colorPreview.setImageBitmap(null);
        this.activity.colorPreview.setBackgroundColor(this.activity.selectedColor.intValue());
        this.activity.colorPreview.setVisibility(View.VISIBLE);
    }
}
