/*
 * Binds frames to grid tiles, loading each frame's image from a raw resource named by its path.
 * Rows are recycled through a ViewHolder that also remembers the last Uri loaded, so rebinding the
 * same item skips the image load. In the default category, the first cell shows a create-button
 * tile instead of a thumbnail.
 */
package app.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;

import java.util.List;

public class FrameThumbnailAdapter extends ArrayAdapter<FrameItem> {

    public Context context;
    public boolean purchased = true;
    public boolean defaultCategory = true;

    public FrameThumbnailAdapter(Context context, List<FrameItem> frames, boolean defaultCategory, boolean purchased) {
        // Layout id 0 is passed because getView inflates its own layout.
        super(context, 0, frames);
        this.context = context;
        this.defaultCategory = defaultCategory;
        this.purchased = purchased;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.picker_grid_item_gallery_thumbnail, null);
            holder = new ViewHolder();
            holder.thumbnail = (CustomSquareImageView) convertView
                    .findViewById(R.id.thumbnail_image);
            holder.createButtonFrame = (RelativeLayout) convertView.findViewById(R.id.btn_cFrame);
            holder.lockIcon = (ImageView) convertView.findViewById(R.id.ic_lock);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set both views, because a recycled row may carry the other state.
        if(defaultCategory) {
            if(position == 0){
                holder.thumbnail.setVisibility(View.GONE);
                holder.createButtonFrame.setVisibility(View.VISIBLE);

            }
            else{
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.createButtonFrame.setVisibility(View.GONE);

            }
        }
        if(!purchased)
            holder.lockIcon.setVisibility(View.VISIBLE);
        FrameItem item = getItem(position);
        Uri uri = Uri.parse(item.path);
        // Just reset the image if it's a different URI
        if (holder.loadedUri == null || !holder.loadedUri.equals(uri)) {
            {
                holder.loadedUri = uri;
            // loadedUri is set before the load starts, so even a failed load is not retried for
            // the same item on a recycled row.
            try {

                // item.path is looked up as a raw resource name in this package, and the resulting
                // id is what gets loaded. The Uri parsed above serves only as the key for the
                // reuse check.
                RequestBuilder<Drawable> request = Glide.with(context).load(Integer.valueOf(context.getResources().getIdentifier(item.path,"raw", context.getPackageName())));
                // Uses no disk or memory caching and decodes images at 220 by 300, center-cropped.
                // no_image shows while loading and on failure.
                request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request = request.skipMemoryCache(true);
                request = request.dontAnimate();
                request = request.override(220, 300);
                request = request.centerCrop();
                request = request.placeholder(R.drawable.no_image);
                request = request.error(R.drawable.no_image);
                request.into(holder.thumbnail);

            }
            catch(Exception ex) {
                // Failures are logged together with the row position.
                Log.i("error is", ex.getMessage() + " ," + position);
            }
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public CustomSquareImageView thumbnail;
        public Uri loadedUri;
        public RelativeLayout createButtonFrame;
        public ImageView lockIcon;

    }
}
