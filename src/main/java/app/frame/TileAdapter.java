/*
 * Shows an array of drawable resource ids as image tiles in a RecyclerView, loading each through
 * Glide into its row and marking at most the row whose position equals selectedIndex. Each bind
 * gives the row's layout a TileClickListener holding this adapter and the position. The marker is
 * set only while binding, so a change to selectedIndex shows once the rows are bound again.
 */
package app.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.selmerex.newbornbabyphotoframe.R;

public class TileAdapter extends RecyclerView.Adapter {

    public int[] images;
    public Context context;
    /**
     * 500 is above any tile index, so no row shows the marker until a click sets this field.
     */
    public int selectedIndex = 500;

    public TileAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Rows are inflated from recycler_adapterbg without attaching to the parent, because
        // RecyclerView adds them itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapterbg, parent, false));
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        // Glide request: the image is the drawable resource at this position, with
        // no_image used as the placeholder and the error image.
        RequestBuilder<Drawable> request = Glide.with(context).load(Integer.valueOf(images[position]));
        request.thumbnail(0.1F);
        request.dontAnimate();
        request.centerCrop();
        request.placeholder(R.drawable.no_image);
        request.error(R.drawable.no_image);
        request.into(viewHolder.itemImage);

        // only the selected item shows its marker
        if (selectedIndex == position)
            viewHolder.viewImage.setVisibility(View.VISIBLE);
        else viewHolder.viewImage.setVisibility(View.INVISIBLE);

        // A new listener is made on every bind, so a bound row always carries its current
        // position.
        viewHolder.itemLayout.setOnClickListener(new TileClickListener(this, position));

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position, and onCreateViewHolder receives the position as
        // viewType.
        return position;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public ImageView viewImage;

        public LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            // The three views are looked up once per holder: the tile image, the marker image and
            // the layout that takes clicks.
            itemImage = (ImageView) itemView.findViewById(R.id.item_image);
            viewImage = (ImageView) itemView.findViewById(R.id.view_image);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.lay);
        }
    }
}
