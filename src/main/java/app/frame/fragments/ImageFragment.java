/*
 * Shows one image whose URL arrives in the fragment arguments under "thumbi_", loading it with
 * Picasso into the inflated layout and hiding the progress bar once loading succeeds. The root
 * view is inflated in onCreateView, and onActivityCreated then looks up the child views and starts
 * the request, so that order is required for getView() to return the layout.
 */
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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

        // The caller must put a string under "thumbi_" in the arguments bundle before the fragment
        // is attached, because the value is read directly and compared on the next check.
        thumbUrl = getArguments().getString("thumbi_");

        imageView = (ImageView) getView().findViewById(R.id.imageView);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressbar);

        TextView txt_eImage = getView().findViewById(R.id.txt_eImage);

        // An empty URL skips the load entirely, so the image view stays blank and the progress bar
        // remains visible.
        if (!thumbUrl.equals("")) {
            RequestCreator creator = Picasso.with(getContext()).load(thumbUrl);
            {
                // fallback image for a failed load
                creator.error(R.drawable.no_image);
                // Only onSuccess is overridden, so after a failed load the error drawable is shown
                // while the progress bar stays on screen.
                creator.into(imageView, new Callback.EmptyCallback() {
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }

    }
}
