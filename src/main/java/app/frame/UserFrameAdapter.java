package app.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;

import java.util.ArrayList;

// The grid of the user's saved designs: each cell shows the design's image file.
public class UserFrameAdapter extends ArrayAdapter<FrameItem> {

    public Context context;

    public UserFrameAdapter(Context context, ArrayList<FrameItem> frames) {
        // Resource 0 is never inflated, because getView always supplies its own layout.
        super(context, 0, frames);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; the Glide call below replaces whatever image it showed.
        if (convertView == null) {
            // Inflated without a parent, so the grid's default cell layout params apply.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.picker_grid_item_gallery_thumbnail, null);
        }
        CustomSquareImageView thumbnail = (CustomSquareImageView) convertView.findViewById(R.id.thumbnail_image);
        // The path is a file path or a file:// URI; Glide takes either.
        Glide.with(context).load(getItem(position).path).thumbnail(0.1f).dontAnimate().centerCrop()
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(thumbnail);
        return convertView;
    }
}
