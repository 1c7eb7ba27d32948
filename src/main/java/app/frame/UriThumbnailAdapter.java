/*
 * Binds a list of image Uris to square grid tiles with Glide. Rows are reused through a ViewHolder
 * that remembers which Uri it last loaded, so rebinding with the same Uri starts no new request.
 */
package app.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selmerex.newbornbabyphotoframe.CustomSquareFrameLayout;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;

import java.util.List;

public class UriThumbnailAdapter extends ArrayAdapter<Uri> {

    public Context context;

    public UriThumbnailAdapter(Context context, List<Uri> uris) {
        // Layout id 0 is passed because getView inflates the row itself.
        super(context, 0, uris);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.picker_grid_item_gallery_thumbnail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Uri uri = getItem(position);

        // Just reset the image if it's a different URI
        if (holder.loadedUri == null || !holder.loadedUri.equals(uri)) {
            // Loads from the Uri's string form. thumbnail(0.1f) first shows a copy at a tenth of
            // the size while the full image loads.
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(uri.toString());
            thumbnailRequest = thumbnailRequest.thumbnail(0.1f);
            thumbnailRequest = thumbnailRequest.dontAnimate();
            thumbnailRequest = thumbnailRequest.centerCrop();
            thumbnailRequest = thumbnailRequest.placeholder(R.drawable.no_image);
            thumbnailRequest = thumbnailRequest.error(R.drawable.no_image);
            thumbnailRequest.into(holder.thumbnail);
            // Recorded after the request is queued. A recycled row bound to a different Uri fails
            // the check above and reloads.
            holder.loadedUri = uri;
        }

        return convertView;
    }

    public class ViewHolder {
        public CustomSquareFrameLayout frameContainer;
        public CustomSquareImageView thumbnail;
        public Uri loadedUri;

        /**
         * Looks up both views once, when the row is inflated, so getView needs no findViewById
         * calls when a row is reused.
         */
        public ViewHolder(View view) {
            frameContainer = (CustomSquareFrameLayout) view.findViewById(R.id.root);
            thumbnail = (CustomSquareImageView) view.findViewById(R.id.thumbnail_image);
        }

    }

}
