/*
 * A DragItemAdapter over (id, canvas view) pairs: the Long is each row's stable id and the view
 * supplies the image the row shows.
 */
package app.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.selmerex.newbornbabyphotoframe.R;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/**
 * Rows of the layer list: one per canvas item, showing its image; a row is dragged by its image.
 */
public class LayerListAdapter extends DragItemAdapter<Pair<Long, View>, LayerListAdapter.ViewHolder> {

    public LayerListAdapter(ArrayList<Pair<Long, View>> items) {
        setItemList(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View item = mItemList.get(position).second;
        // A view that is not an ImageView leaves the row blank; an ImageView passes its own
        // Drawable instance, so the row shows the same object the canvas draws.
        holder.image.setImageDrawable(item instanceof ImageView ? ((ImageView) item).getDrawable() : null);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The pair's Long has to be unique across rows, since the drag list tracks rows by this
        // id.
        return mItemList.get(position).first;
    }

    public static class ViewHolder extends DragItemAdapter.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            // R.id.backimg is the drag handle, and false turns off starting a drag by long press.
            super(itemView, R.id.backimg, false);
            image = (ImageView) itemView.findViewById(R.id.backimg);
        }
    }
}
