/*
 * Click handler for a text option whose chosen colour reaches the activity only through
 * applyOption with the fixed second argument 2; a cancel leaves every setting as it was.
 */
package app.frame;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

import com.selmerex.newbornbabyphotoframe.TextActivity;

public class TextOptionClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public TextOptionClickListener(TextActivity activity) {
        this.activity = activity;
    }
    // Opens a color picker starting at the shadow color and applies the chosen color
    public void onClick(View v) {
        new AmbilWarnaDialog(this.activity, this.activity.shadowColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog dialog) {
            }
            public void onOk(AmbilWarnaDialog dialog, int color) {
                activity.applyOption(color, 2);
            }
        }).show();
    }
}
