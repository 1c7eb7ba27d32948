/*
 * Feeds a list of colour strings to an adapter view, showing each one as a swatch. getView
 * inflates a row or reuses a recycled one, then paints the row image's background with the colour
 * parsed for that position, and getItem hands back the same colour as a packed int.
 */
package app.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selmerex.newbornbabyphotoframe.R;

public class ColorAdapter extends BaseAdapter {

    public Context context;
    public final String[] colors;

    public class ViewHolder {
        public ImageView thumbnail;
    }

    public ColorAdapter(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    public int getCount() {
        return colors.length;
    }

    public Object getItem(int position) {
        // Returns the packed ARGB int from Color.parseColor, which throws IllegalArgumentException
        // on a string it can't parse; for example "#FF0000" gives opaque red.
        return Color.parseColor(colors[position]);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.btxt_lst_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.grid_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.thumbnail.setBackgroundColor(Color.parseColor(colors[position]));

        return convertView;
    }
}
