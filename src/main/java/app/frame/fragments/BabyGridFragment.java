/*
 * Shows the "babyGrid" sticker set in a grid and reports taps to the host activity. The saved
 * language decides how StickerGridAdapter loads the thumbnails. Each tap calls onFrameSelected
 * with the cell position and the constant 10.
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

public class BabyGridFragment extends Fragment {

    public FrameSelectionListener listener;
    public GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_frag, container, false);
        // If no language was saved this is the empty string, and then the adapter's getView loads
        // no image into the cells.
        String language = getActivity().
                getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
                .getString("setLanguage", "");
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity(), "babyGrid", language);
        // The host activity must implement FrameSelectionListener, or this cast throws
        // ClassCastException during onCreateView.
        listener = (FrameSelectionListener) getActivity();
        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions start at 0, so tapping the third cell calls onFrameSelected(2, 10).
                listener.onFrameSelected(position, 10);
            }
        });

        return view;
    }

}
