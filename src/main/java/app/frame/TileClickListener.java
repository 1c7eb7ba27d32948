package app.frame;

import android.view.View;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;

/**
 * Marks the clicked tile as selected and hands its drawable to the editor as the background tile.
 */
public class TileClickListener implements View.OnClickListener {
    public final TileAdapter adapter;
    public final int position;

    public TileClickListener(TileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        // Rebinding every row hides the old marker and shows the new one in one pass.
        adapter.notifyDataSetChanged();
        // Only the editor activity takes the tile. In any other context, the click just moves the
        // marker.
        if (adapter.context instanceof CreatePictureActivity) {
            ((CreatePictureActivity) adapter.context).setTile(adapter.images[position], true);
        }
    }
}
