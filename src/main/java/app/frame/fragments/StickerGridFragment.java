/*
 * Builds one page of the sticker pager. It inflates a grid and fills it through a
 * StickerGridAdapter built from this page's grid name and the language saved in preferences. Each
 * tap is forwarded as the cell position plus the fixed page number the subclass passed to the
 * constructor. Subclasses choose only those two values.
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

/**
 * A sticker page: shows its grid's sticker set in the saved language; a tap reports the sticker's
 * position and this page's index to the host.
 */
public abstract class StickerGridFragment extends Fragment {

    public final String gridName;
    public final int page;
    public FrameSelectionListener listener;
    public GridView gridView;

    public StickerGridFragment(String gridName, int page) {
        this.gridName = gridName;
        this.page = page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.item_frag, container, false);
        // The language is read each time the view is created, so a language change shows the next
        // time the page is rebuilt.
        String language = getActivity().
                getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
                .getString("setLanguage", "");
        StickerGridAdapter adapter = new StickerGridAdapter(getActivity(), gridName, language);
        // The host activity must implement FrameSelectionListener; any other host fails this cast
        // with a ClassCastException when the view is created.
        listener = (FrameSelectionListener) getActivity();
        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // page is fixed per subclass, so the host can tell which sticker array the
                // position belongs to.
                listener.onFrameSelected(position, page);
            }
        });

        return view;
    }
}
