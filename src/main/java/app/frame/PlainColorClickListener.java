/*
 * Click handler that lets the user choose a plain text colour in a colour picker seeded with the
 * current colour; cancelling changes nothing.
 */
package app.frame;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.selmerex.newbornbabyphotoframe.TextActivity;

public class PlainColorClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public PlainColorClickListener(TextActivity activity) {
        this.activity = activity;
    }
    // Opens a color picker; the chosen color becomes the plain text colour, shown in the fill preview
    public void onClick(View v) {
        new AmbilWarnaDialog(this.activity, activity.textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog dialog) {
            }
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Setting the texture to "0" and clearing the preview image switch the preview
                // from a texture to a solid colour fill, the reverse of what choosing a texture
                // does.
                activity.selectedTexture="0";
                activity.textColor=color;
                activity.previewView.setImageBitmap(null);
                activity.previewView.setBackgroundColor(activity.textColor);
                activity.previewView.setVisibility(View.VISIBLE);
            }
        }).show();
    }
}
