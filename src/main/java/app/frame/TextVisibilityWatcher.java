/*
 * Text watcher on the activity's input that toggles the hint view; of its three callbacks, only
 * onTextChanged does anything.
 */
package app.frame;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selmerex.newbornbabyphotoframe.TextActivity;

public class TextVisibilityWatcher implements TextWatcher{
    public final TextActivity activity;

    public TextVisibilityWatcher(TextActivity activity) {
        this.activity = activity;
    }
    public void afterTextChanged(Editable s) {
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    // The hint is shown only while the text is empty
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses the full current text, not the changed range, so deleting the last
        // character shows the hint again and typing one hides it.
        if(s.length()==0){
            activity.hintView.setVisibility(View.VISIBLE);
        }else{
            activity.hintView.setVisibility(View.GONE);
        }
    }
}
