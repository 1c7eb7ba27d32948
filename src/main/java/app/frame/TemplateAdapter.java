package app.frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.newbornbabyphotoframe.R;

import java.io.File;
import java.util.List;

/**
 * RecyclerView adapter for template thumbnails.
 */
public class TemplateAdapter extends
		RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
	/**
	 * 500 means "nothing selected" as long as there are fewer than 501 templates.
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
					// Clicking the selected item again, or clicking with no listener set, does
					// nothing.
					if ((outer().listener != null)
							&& (b() != outer().selectedIndex)) {
						listener.onTemplateSelected(b(), outer().items.get(b()));
						outer().selectedIndex = b();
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
		// File mode loads from a path on disk; otherwise the path is taken as a raw resource name,
		// and an unknown name gives id 0.
		if (useFiles) {
			img = new File(items.get(position).path);
		} else {
			id = context.getResources().getIdentifier(
					items.get(position).path, "raw", context.getPackageName());
		}

		d.c.a.g_2 loadFrameImage = d.c.a.j
				.a_20(context).a(!useFiles ? id : img);
		loadFrameImage.a_28 = d.c.a.r.i.b_2.NONE;
		loadFrameImage.c_84 = false;
		loadFrameImage.a(d.c.a.v.e.e_2.a_20);
		// Template thumbnails are loaded at 300 by 300, with no_image shown while loading or on
		// error.
		loadFrameImage.a_23(300, 300);
		loadFrameImage.a_22();
		loadFrameImage.a_27 = R.drawable.no_image;
		loadFrameImage.a(R.drawable.no_image);
		loadFrameImage.a(holder.thumbnail);
		holder.selectedMark.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
	}

	public TemplateAdapter(Context c, List<FrameItem> fileItems, boolean isFileMode) {
		context = c;
		items = fileItems;
		useFiles = isFileMode;
	}

	public interface OnTemplateSelectedListener {
		public void onTemplateSelected(int position, FrameItem frameName);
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
