package app.frame;

import android.view.View;

import com.selmerex.newbornbabyphotoframe.TextActivity;

public class TextOptionClickListener implements View.OnClickListener {
    public final TextActivity activity;

    public TextOptionClickListener(TextActivity activity) {
        this.activity = activity;
    }
    // Opens a color picker starting at the shadow color and applies the chosen color
    public void onClick(View v) {
        new i.a.g_2(this.activity, this.activity.shadowColor, new i.a.g_2.a_2() {
            public void a(i.a.g_2 dialog) {
            }
            public void a(i.a.g_2 dialog, int color) {
                // applyOption receives option code 2 with the color; shadowColor only sets the
                // picker's starting color here.
                activity.applyOption(color, 2);
            }
        }).a_28.show();
    }
}
