package app.frame;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the options dialog; the activity or fragment argument is not stored.
 */
public class CancelOptionsListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelOptionsListener(Object host, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
