/*
 * Shows colour swatches from a string array and reports taps to a listener. Each holder wires its
 * click handler when created. A tap reports the colour at the holder's current position, stores
 * that position in selectedIndex and rebinds every row, so only that row shows the mark.
 */
package app.frame;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.newbornbabyphotoframe.R;

/**
 * RecyclerView adapter for color swatches.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
	public String[] colors;
	/**
	 * Starting at 500, no row is marked in any list of 500 or fewer colours until a tap or
	 * setSelectedIndex.
	 */
	public int selectedIndex = 500;
	/**
	 * Must be assigned before the first tap, since the click handler calls it without a null
	 * check.
	 */
	public ColorPickerAdapter.ColorChangeListener listener;

	public class ColorViewHolder extends RecyclerView.ViewHolder {
		public ImageView swatch;
		public ImageView selectedMark;

		public ColorViewHolder(View view) {
			super(view);
			swatch = (ImageView) view.findViewById(R.id.imageView1);
			selectedMark = (ImageView) view.findViewById(R.id.view_image);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String selectedColor = outer().colors[getAdapterPosition()];
					listener.onColorChanged(selectedColor);
					outer().selectedIndex = getAdapterPosition();
					notifyDataSetChanged();
				}
			});
		}

		final ColorPickerAdapter outer() {
			return ColorPickerAdapter.this;
		}
	}

	public interface ColorChangeListener {
		public void onColorChanged(String hexColor);
	}

	@Override
	public ColorPickerAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_list_item,
				parent, false);
		// Return the ViewHolder
		return new ColorPickerAdapter.ColorViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(final ColorPickerAdapter.ColorViewHolder holder, final int position) {
		// Color.parseColor throws IllegalArgumentException for a string that is neither a '#' hex
		// form nor a colour name it knows.
		holder.swatch.setBackgroundColor(Color.parseColor(colors[position]));
		holder.selectedMark.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
	}

	public ColorPickerAdapter(Context c, String[] array) {
		colors = array;
	}

	@Override
	public int getItemCount() {
		return colors.length;
	}

	public void setSelectedIndex(int newIndex)
	{
		selectedIndex = newIndex;
		notifyDataSetChanged();
	}
}
