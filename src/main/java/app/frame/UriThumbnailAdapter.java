package app.frame;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selmerex.newbornbabyphotoframe.CustomSquareFrameLayout;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;

import java.util.List;

public class UriThumbnailAdapter extends ArrayAdapter<Uri> {

    public Context context;

    public UriThumbnailAdapter(Context context, List<Uri> uris) {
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
            d.c.a.g_2 thumbnailRequest = d.c.a.j.a_20(context).a(uri.toString());
            thumbnailRequest.a(0.1f);
            thumbnailRequest.a(d.c.a.v.e.e_2.a_20);
            thumbnailRequest.a_22();
            thumbnailRequest.a_27 = R.drawable.no_image;
            thumbnailRequest.a(R.drawable.no_image);
            thumbnailRequest.a(holder.thumbnail);
            holder.loadedUri = uri;
        }

        return convertView;
    }

    public class ViewHolder {
        public CustomSquareFrameLayout frameContainer;
        public CustomSquareImageView thumbnail;
        public Uri loadedUri;

        public ViewHolder(View view) {
            frameContainer = (CustomSquareFrameLayout) view.findViewById(R.id.root);
            thumbnail = (CustomSquareImageView) view.findViewById(R.id.thumbnail_image);
        }

    }

}
