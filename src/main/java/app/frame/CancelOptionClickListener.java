/*
 * Click handler that closes the dialog it was built with and takes no other action.
 */
package app.frame;

import android.app.Dialog;
import android.view.View;

public class CancelOptionClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelOptionClickListener(final Object activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        dialog.dismiss();
    }
}
