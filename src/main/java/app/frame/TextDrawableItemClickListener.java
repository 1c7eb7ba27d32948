/*
 * Handles a tap on a texture grid. The tapped position picks a drawable named btxt plus the
 * position, which becomes the selected texture, the plain colour is reset to 0, and the preview
 * shows that drawable decoded to the container's size.
 */
package app.frame;

import android.view.View;
import android.widget.AdapterView;

import com.selmerex.newbornbabyphotoframe.TextActivity;

public class TextDrawableItemClickListener implements AdapterView.OnItemClickListener {
    public final TextActivity activity;

    public TextDrawableItemClickListener(TextActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.previewView.setVisibility(View.VISIBLE);
        String selectedTexture="btxt"+String.valueOf(position);
        // getIdentifier returns 0 when no drawable has that name; for example, position 12 looks
        // up btxt12, so each grid position needs a matching drawable.
        int drawableId = activity.getResources().getIdentifier(selectedTexture, "drawable", activity.getPackageName());

        activity.selectedTexture=selectedTexture;
        // A colour of 0 together with a texture name marks the texture as the active fill, the
        // reverse of choosing a plain colour.
        activity.textColor=0;
        activity.previewView.setImageBitmap(TabTitles.decodeScaledResource(activity,drawableId,activity.containerView.getWidth(),activity.containerView.getHeight()));
    }
}
