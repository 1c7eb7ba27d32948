/*
 * Builds the same kind of selectable grid as the other grid fragments, here with the "TwentyOne"
 * set, and sends each tapped position to the hosting activity.
 */
package app.frame.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.selmerex.newbornbabyphotoframe.R;

public class TwentyOneGridFragment extends Fragment {

    public GridView gridView;
    public FrameSelectionListener itemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_frag, container, false);

        // The adapter is keyed by "TwentyOne" plus the saved "setLanguage" preference, which falls
        // back to an empty string if no language was stored.
        StickerGridAdapter gridAdapter = new StickerGridAdapter(getContext(), "TwentyOne", getContext().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("setLanguage", ""));

        // The cast needs an activity that implements FrameSelectionListener, otherwise view
        // creation fails with ClassCastException.
        this.itemListener = (FrameSelectionListener) getContext();
        gridView = (GridView) v.findViewById(R.id.grid);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each tap sends the clicked position with the fixed value 20, which sets this
                // grid's selections apart from the grid that sends 1.
                itemListener.onFrameSelected(position, 20);
            }
        });
        return v;
    }
}
