/*
 * Handles the confirming button of an exit prompt. It first closes the prompt, then either leaves
 * the editing activity or, when the activity is on a free template, shows a notice dialog whose
 * only button closes the notice.
 */
package app.frame;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.R;

public class ExitDialogClickListener implements View.OnClickListener {
    public final CreatePictureActivity activity;
    public final Dialog dialog;

    public ExitDialogClickListener(CreatePictureActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        // The prompt is dismissed before either branch, so it never stays open under the notice.
        dialog.dismiss();
        if(activity.isFreeTemplate){
            final Dialog exitDialog = new Dialog(activity);
            exitDialog.setContentView(R.layout.exitalert_dialog);
            exitDialog.setCancelable(true);

            TextView headerText = (TextView)exitDialog.findViewById(R.id.header_text);
            TextView msgText = (TextView)exitDialog.findViewById(R.id.msg);
            TextView btnYes = (TextView)exitDialog.findViewById(R.id.yes);
            TextView btnNo = (TextView)exitDialog.findViewById(R.id.no);

            Resources resources=activity.getResources();
            headerText.setText(resources.getString(R.string.template_alert_title));
            msgText.setText(resources.getString(R.string.freetemplate_alert_msg));
            btnNo.setText(resources.getString(R.string.ok));
            // With yes hidden, the relabelled no button (OK) is the only button left; back still
            // closes the dialog because it is cancelable.
            btnYes.setVisibility(View.GONE);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            // The window animation is set before show so that opening uses that style too.
            exitDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
            exitDialog.show();
        }else{
            activity.exitActivity();
        }
    }
}
