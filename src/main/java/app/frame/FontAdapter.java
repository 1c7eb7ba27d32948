/*
 * Grid adapter over an array of font asset paths that tracks one highlighted entry. selectByName
 * moves the highlight to the font whose name matches exactly. getView draws each cell in its
 * typeface and paints the selected cell's background. Entry 0 uses the system default typeface
 * instead of an asset, which matches selectByName treating "default" and the empty string as index
 * 0.
 */
package app.frame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmerex.newbornbabyphotoframe.R;

public class FontAdapter extends BaseAdapter {
    public Context context;
    public final String[] fontNames;
    /**
     * Index of the highlighted font; it starts at 0, the default-typeface entry.
     */
    public int selectedIndex = 0;

    public class ViewHolder {
        public RelativeLayout layout;
        public TextView label;

        public ViewHolder(android.view.View v) {
            this.layout = (RelativeLayout) v.findViewById(R.id.layItem);
            this.label = (TextView) v.findViewById(R.id.grid_text);
        }

    }

    public FontAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    /**
     * The name must not be null, since equals is called on it. For fontNames
     * {"a.ttf","b.ttf","c.ttf"}, selectByName("c.ttf") sets the index to 2, while "x.ttf" leaves
     * the index unchanged.
     */
    public void selectByName(String name) {
        int position = 0;
        if (name.equals("default") || name.equals("")) {
            position = 0;
        } else {
            int i = 0;
            while (true) {
                // Unknown font: keep the current selection, only refresh
                if (i >= this.fontNames.length) {
                    notifyDataSetChanged();
                    return;
                }
                if (name.equals(this.fontNames[i])) {
                    position = i;
                    break;
                }
                i++;
            }
        }
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.fontNames.length;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.fontNames[position];
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0;
    }

    @Override // android.widget.Adapter
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.libtext_grid_assets_main, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        if (position == 0) {
            holder.label.setTypeface(Typeface.DEFAULT);
        } else {
            // Each call loads the typeface from the asset path stored at this position, so every
            // entry after 0 must name a real asset file.
            holder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontNames[position]));
            holder.label.setText("text");
        }
        // The background is reset to transparent first so that each cell starts unhighlighted
        // before the selected one is painted.
        holder.layout.setBackgroundColor(Color.TRANSPARENT);
        if (this.selectedIndex >= 0 && position == this.selectedIndex) {
            holder.layout.setBackgroundColor(Color.parseColor("#525151"));
        }
        return convertView;
    }
}
