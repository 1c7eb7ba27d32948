/*
 * Builds a fragment holding a reorderable list and a text layer. When a drag ends at a new
 * position, it calls bringToFront on each sticker view in stickerEntries from last to first, then
 * asks the canvas view to lay out and redraw. Tapping the frame layout slides the options panel
 * off to the left and, once the 200 ms animation ends, hides it and shows the tools panel.
 * ItemSnapshotView renders the dragged row into a bitmap that is used as the floating drag image.
 */
package app.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.R;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

public class DragListFragment extends Fragment {
    public DragListView dragListView;
    public ArrayList<View> itemViews = new ArrayList<>();
    /**
     * Pairs of an id and a sticker view; after a reorder, the view at index 0 is stacked above all
     * the others.
     */
    public ArrayList<Pair<Long, View>> stickerEntries = new ArrayList<>();
    public RelativeLayout textLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the flag once and notify the host while added and not hidden
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_layout, container, false);

        dragListView = (DragListView) view.findViewById(R.id.drag_list_view);
        // Shows a scrollbar on the inner RecyclerView so long lists reveal their scroll position.
        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // Restack the sticker views to follow the new list order
                if (fromPosition != toPosition) {
                    // Iterating from the end means entry 0 gets bringToFront last and so sits on
                    // top. A drop at the same position skips this, leaving the stacking untouched.
                    for (int i = stickerEntries.size() - 1; i >= 0; i--) {
                        stickerEntries.get(i).second.bringToFront();
                    }
                    // bringToFront only changes child order; the re-layout and redraw of the
                    // canvas make the new order show on screen.
                    CreatePictureActivity.canvasView.requestLayout();
                    CreatePictureActivity.canvasView.postInvalidate();
                }
            }
        });



        textLayer=(RelativeLayout)view.findViewById(R.id.lay_text);

        RelativeLayout lay_frame =(RelativeLayout)view.findViewById(R.id.lay_frame);
        lay_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler only acts while the options panel is showing; otherwise the tap does
                // nothing.
                if (CreatePictureActivity.optionsPanel.getVisibility() == View.VISIBLE) {
                    // A translation of minus getRight moves the panel's right edge to x = 0, so it
                    // ends fully off the left side.
                    CreatePictureActivity.optionsPanel.animate().translationX(-CreatePictureActivity.optionsPanel.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                    // The 200 ms delay matches the animation duration, so the panel is hidden and
                    // the tools shown only after the slide has finished.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CreatePictureActivity.optionsPanel.setVisibility(View.GONE);
                            CreatePictureActivity.toolsPanel.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }

            }
        });
        return view;
    }

    /**
     * Drag item whose floating image is a bitmap copy of the row being dragged, shown in the
     * backimg ImageView of the given layout.
     */
    public static class ItemSnapshotView extends DragItem {

        public ItemSnapshotView(Context context,int layoutId) {
            super(context,layoutId);
        }

        // Draws the measured view into the drag item's image
        @Override
        public void onBindDragView(View measureView, View itemView) {
            // Width and height must both be above zero, since createBitmap throws for a view that
            // has not been laid out.
            int w = measureView.getWidth();
            int h = measureView.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas c=new Canvas(bitmap);
            // View.draw renders the row without its own transform. Each bind allocates a new
            // ARGB_8888 bitmap at 4 bytes per pixel, so a 1080 by 200 row takes about 864 KB.
            measureView.draw(c);

            // The drag item layout must contain an ImageView with id backimg; otherwise
            // findViewById gives null and the next call fails.
            ImageView backImg = ((ImageView) itemView.findViewById(R.id.backimg));
            backImg.setImageBitmap(bitmap);

        }
    }
}
