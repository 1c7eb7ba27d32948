package app.frame.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmerex.newbornbabyphotoframe.R;

/**
 * Shows one image loaded from the "thumbi_" argument, with a progress bar that is hidden once the
 * load succeeds.
 */
public class ImageFragment extends Fragment {

    public ImageView imageView;
    public ProgressBar progressBar;
    public String thumbUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.item_dymacstrk, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getArguments().getString("categoryName");
        // An empty string here leaves the image unloaded and the progress bar visible.
        thumbUrl = getArguments().getString("thumbi_");

        imageView = (ImageView) getView().findViewById(R.id.imageView);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressbar);

        TextView txt_eImage = getView().findViewById(R.id.txt_eImage);

        // Both getArguments() and the "thumbi_" value are dereferenced without a null check, so
        // the fragment must be created with arguments holding that key.
        if (!thumbUrl.equals("")) {
            d.g.a.x creator = d.g.a.t.a(getContext()).a(thumbUrl.toString());
            // Throws if an error image is already present on the request, since the line below
            // would overwrite it.
            if (creator.b_74 != null) {
                throw new IllegalStateException("Error image already set.");
            } else {
                // fallback image for a failed load
                creator.b = R.drawable.no_image;
                // The callback only hides the progress bar on success.
                creator.a(imageView, new d.g.a.e_2() {
                    public void a() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }

    }
}
