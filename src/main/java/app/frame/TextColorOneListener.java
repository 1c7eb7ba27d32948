/*
 * Parses the palette colour string at the tapped position and passes it to the text activity's
 * applyColor with 1 as the second argument. The position must lie within the palette, and the
 * string must be one Color.parseColor accepts.
 */
package app.frame;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.selmerex.newbornbabyphotoframe.TextActivity;

public class TextColorOneListener implements AdapterView.OnItemClickListener {
    public final TextActivity activity;
    public final ColorPalette palette;

    public TextColorOneListener(TextActivity activity, ColorPalette palette) {
        this.activity = activity;
        this.palette = palette;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {
        this.activity.applyColor(Color.parseColor(this.palette.colors[position]), 1);
    }
}
