/*
 * Shows template thumbnails for a list of FrameItems, loading each item's path either as a file on
 * disk or as a raw resource name, chosen by the constructor's mode flag. A tap on a row other than
 * the marked one reports the item to the listener, marks that row and rebinds all rows. Taps on
 * the marked row, or with no listener set, do nothing. setSelectedIndex moves the mark without
 * notifying the listener.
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

import java.io.File;
import java.util.List;

/**
 * RecyclerView adapter for template thumbnails.
 */
public class TemplateAdapter extends
		RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
	/**
	 * 500 leaves no row marked unless the list is longer than that.
	 */
	public int selectedIndex = 500;
	public OnTemplateSelectedListener listener;
	public List<FrameItem> items;
	public Context context;
	public boolean useFiles = false;

	public class TemplateViewHolder extends RecyclerView.ViewHolder {
		public ImageView thumbnail;
		public ImageView selectedMark;

		public TemplateViewHolder(View view) {
			super(view);
			thumbnail = (ImageView) view.findViewById(R.id.imageView1);
			selectedMark = (ImageView) view.findViewById(R.id.view_image);
			thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Re-tapping the marked row is ignored, so the listener hears only of a
					// change.
					if ((outer().listener != null)
							&& (getAdapterPosition() != outer().selectedIndex)) {
						listener.onTemplateSelected(getAdapterPosition(), outer().items.get(getAdapterPosition()));
						outer().selectedIndex = getAdapterPosition();
						notifyDataSetChanged();
					}
				}
			});
		}

		final TemplateAdapter outer() {
			return TemplateAdapter.this;
		}
	}

	@Override
	public TemplateAdapter.TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.template_list_item, parent, false);
		// Return the ViewHolder
		return new TemplateAdapter.TemplateViewHolder(rowView);
	}

	@Override
	public void onBindViewHolder(final TemplateAdapter.TemplateViewHolder holder, final int position) {
		Object img = null;
		int id = 0;
		// In file mode path is a filesystem path; otherwise it is a raw resource name, and
		// getIdentifier gives 0 when none matches.
		if (useFiles) {
			img = new File(items.get(position).path);
		} else {
			id = context.getResources().getIdentifier(
					items.get(position).path, "raw", context.getPackageName());
		}

		RequestBuilder<Drawable> loadFrameImage = Glide
				.with(context).load(!useFiles ? id : img);
		loadFrameImage.diskCacheStrategy(DiskCacheStrategy.NONE);
		loadFrameImage.skipMemoryCache(true);
		loadFrameImage.dontAnimate();
		// Decoded at 300 by 300 pixels with no disk or memory caching, so each bind reloads the
		// source.
		loadFrameImage.override(300, 300);
		loadFrameImage.centerCrop();
		loadFrameImage.placeholder(R.drawable.no_image);
		loadFrameImage.error(R.drawable.no_image);
		loadFrameImage.into(holder.thumbnail);
		holder.selectedMark.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
	}

	public TemplateAdapter(Context c, List<FrameItem> fileItems, boolean isFileMode) {
		context = c;
		items = fileItems;
		useFiles = isFileMode;
	}

	public interface OnTemplateSelectedListener {
		public void onTemplateSelected(int position, FrameItem item);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setSelectedIndex(int newIndex)
	{
		selectedIndex = newIndex;
		notifyDataSetChanged();
	}

}
