/*
 * Lists frame thumbnails loaded by drawable name and reports taps to a listener. A tap passes the
 * holder's current position and name to onFrameSelected, then stores that position in
 * selectedIndex and rebinds all rows so only that row shows the mark. selectByName and
 * setSelectedIndex move the mark from outside without calling the listener.
 */
package app.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.selmerex.newbornbabyphotoframe.R;

/**
 * RecyclerView adapter for frame thumbnails.
 */
public class FrameImageAdapter extends
		RecyclerView.Adapter<FrameImageAdapter.FrameViewHolder> {
	/**
	 * 500 leaves no row marked unless the list has more than 500 names.
	 */
	public int selectedIndex = 500;
	public String[] frameNames;
	/**
	 * Must be set before any tap, because the click handler calls it without a null check.
	 */
	public OnFrameSelectedListener listener;
	public Context context;

	public class FrameViewHolder extends RecyclerView.ViewHolder {
		public ImageView thumbnail;
		public ImageView selectedMark;

		public FrameViewHolder(View view) {
			super(view);
			thumbnail = (ImageView) view.findViewById(R.id.imageView1);
			selectedMark = (ImageView) view.findViewById(R.id.view_image);
			thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onFrameSelected(getAdapterPosition(), frameNames[getAdapterPosition()]);
					outer().selectedIndex = getAdapterPosition();
					notifyDataSetChanged();

				}
			});
		}

		final FrameImageAdapter outer() {
			return FrameImageAdapter.this;
		}
	}

	@Override
	public FrameImageAdapter.FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.recycler_list_item, parent, false);
		// Return the ViewHolder
		return new FrameImageAdapter.FrameViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(final FrameImageAdapter.FrameViewHolder holder, final int position) {
		// Resolves the name to a drawable id at bind time; getIdentifier returns 0 when no
		// drawable has that name.
		int id = context.getResources().getIdentifier(frameNames[position],
				"drawable", context.getPackageName());
		RequestBuilder<Drawable> loadFrameImage = Glide
				.with(context).load(Integer.valueOf(id));
		loadFrameImage.thumbnail(0.6f);
		loadFrameImage.diskCacheStrategy(DiskCacheStrategy.NONE);
		// Both caches are off, so every bind decodes the resource again.
		loadFrameImage.skipMemoryCache(true);
		loadFrameImage.dontAnimate();
		// Decoded at 150 by 150 pixels and center-cropped to fill the cell; no_image shows while
		// loading and on error.
		loadFrameImage.override(150, 150);
		loadFrameImage.centerCrop();
		loadFrameImage.placeholder(R.drawable.no_image);
		loadFrameImage.error(R.drawable.no_image);
		loadFrameImage.into(holder.thumbnail);
		holder.selectedMark.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
	}

	public FrameImageAdapter(Context c, String[] filenames) {
		context = c;
		frameNames = filenames;
	}

	/**
	 * Linear search for the first equal name; for example, 'b' in {'a','b'} sets index 1. With no
	 * match the old index stays but rows are still rebound, and a null fileName throws
	 * NullPointerException.
	 */
	public void selectByName(String fileName)
	{
		for (int i = 0; i < frameNames.length; i++)
		{
			if (fileName.equals(frameNames[i])) {
				selectedIndex = i;
				break;
			}
		}
		notifyDataSetChanged();
	}

	public interface OnFrameSelectedListener {
		public void onFrameSelected(int position, String frameName);
	}

	@Override
	public int getItemCount() {
		return frameNames.length;
	}

	public void setSelectedIndex(int newIndex)
	{
		selectedIndex = newIndex;
		notifyDataSetChanged();
	}

}
