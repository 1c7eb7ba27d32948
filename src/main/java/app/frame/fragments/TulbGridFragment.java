/*
 * Displays a grid built by StickerGridAdapter for the "TulbGrid" set, in the language saved in
 * preferences, and reports each tapped cell to the hosting activity through
 * FrameSelectionListener.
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

public class TulbGridFragment extends Fragment {

    public GridView gridView;
    public FrameSelectionListener itemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_frag, container, false);


        // The language comes from "setLanguage" in the private "MY_PREFS_NAME" preferences and
        // defaults to an empty string when that key was never saved.
        StickerGridAdapter gridAdapter = new StickerGridAdapter(getContext(), "TulbGrid", getContext().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("setLanguage", ""));

        // The hosting context must implement FrameSelectionListener, or this cast throws
        // ClassCastException when the view is created.
        this.itemListener = (FrameSelectionListener) getContext();

        gridView = (GridView) v.findViewById(R.id.grid);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The second argument is the constant 1, where the twenty-one grid passes 20, so
                // the listener receives the grid position together with this grid's fixed value.
                itemListener.onFrameSelected(position, 1);

            }
        });
        return v;
    }
}
