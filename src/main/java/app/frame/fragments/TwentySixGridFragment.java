/*
 * Shows the "TwentySix" sticker set in a grid and passes taps to the host activity. The adapter's
 * count comes from StickerCatalog.twentySixImages. Each tap reports the position along with the
 * constant 25.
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

public class TwentySixGridFragment extends Fragment {

    public FrameSelectionListener listener;
    public GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // An unset preference gives the empty string, and then getView loads no image at all.
        View view = inflater.inflate(R.layout.item_frag, container, false);
        // For French, Spanish or Portuguese this grid has no name table, so it shows the English
        // images.
        String language = getActivity().
                getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
                .getString("setLanguage", "");
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity(), "TwentySix", language);
        // The host activity has to implement FrameSelectionListener, or this cast throws
        // ClassCastException.
        listener = (FrameSelectionListener) getActivity();
        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions start at 0, so tapping the second cell calls onFrameSelected(1, 25).
                listener.onFrameSelected(position, 25);
            }
        });

        return view;
    }
}
