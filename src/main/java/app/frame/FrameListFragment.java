/*
 * Shows the frames of one category in a grid and opens the picture editor for a tapped frame, with
 * the "FIRST" category locked behind a purchase. onCreate reads the category from the arguments.
 * onCreateView loads that category's frames from FrameDatabase and builds the adapter; for "FIRST"
 * only, it also reads the purchase flag and registers purchaseReceiver. A tap records the
 * thumbnail's index and screen bounds, then either opens the editor or shows the purchase dialog.
 * The dialog's buttons only set pending flags, which purchaseReceiver checks when its broadcast
 * arrives.
 */
package app.frame;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmerex.newbornbabyphotoframe.CreatePictureActivity;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;

import java.util.ArrayList;

public class FrameListFragment extends Fragment implements AdSupportedActivity {

    public ArrayList<FrameItem> frames;
    public FrameThumbnailAdapter adapter;
    public GridView gridView;
    public String category = "";
    /**
     * Screen position and size of the tapped thumbnail, plus its index. The click handler saves
     * them and openCreatePicture reads them later, possibly from the receiver after a purchase.
     */
    public int left = 0, top = 0, thumbWidth = 300, thumbHeight = 300, selectedIndex = 0;
    public RelativeLayout instructionLayout;
    public Typeface buttonFont, headerFont;
    public boolean pendingBabysFirstPurchase = false;
    public boolean pendingBuyAllPurchase = false;
    public boolean pendingRemoveAds = false;
    /**
     * Stays true for every category except "FIRST", where onCreateView overwrites it from
     * preferences.
     */
    public boolean purchased = true;
    public SharedPreferences prefs;
    /**
     * On the broadcast, rereads the preference for whichever purchase is pending. If it is now
     * set, the receiver unlocks the adapter, rebinds it to the grid so the rows redraw, and opens
     * the frame tapped before the dialog. Each pending flag is cleared whether or not the purchase
     * went through.
     */
    public BroadcastReceiver purchaseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (pendingRemoveAds) {
                prefs.getBoolean("isAdsDisabled", false);
                pendingRemoveAds = false;
            }
            if (pendingBabysFirstPurchase) {
                boolean purchased = prefs.getBoolean("isBabysFirstPurchased", false);
                if (purchased) {
                    FrameListFragment.this.purchased = true;
                    adapter.purchased = purchased;
                    adapter.notifyDataSetChanged();
                    gridView.setAdapter(adapter);
                    openCreatePicture();
                }
                pendingBabysFirstPurchase = false;
            }
            if (pendingBuyAllPurchase) {
                boolean purchased = prefs.getBoolean("isBuyAllPurchased", false);
                if (purchased) {
                    FrameListFragment.this.purchased = true;
                    adapter.purchased = purchased;
                    adapter.notifyDataSetChanged();
                    gridView.setAdapter(adapter);
                    openCreatePicture();
                }
                pendingBuyAllPurchase = false;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // prefs is loaded only here, so it stays null for other categories. showPurchaseDialog
        // reads it, which works because purchased can only become false inside this branch.
        if ("FIRST".equals(category)) {
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            purchased = prefs.getBoolean("isBabysFirstPurchased", false);
            // A registration failure is printed rather than thrown, so building the view carries
            // on.
            try {
                getActivity().registerReceiver(purchaseReceiver, new IntentFilter(
                        "Remove_Watermark"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        buttonFont = Typeface.createFromAsset(getActivity().getAssets(), "Aileron-Thin.otf");
        headerFont = Typeface.createFromAsset(getActivity().getAssets(), "PICOWA_.TTF");
        View view = inflater.inflate(R.layout.fragment_my_frame,
                container, false);
        FrameDatabase db = new FrameDatabase(getActivity());
        // Loads this category's frames once and closes the database straight after.
        frames = db.getFrames(category);
        db.close();
        instructionLayout = (RelativeLayout) view
                .findViewById(R.id.inst_rel);
        // The instruction overlay shows only when the category has no frames.
        if (frames.size() == 0)
            instructionLayout.setVisibility(View.VISIBLE);
        else
            instructionLayout.setVisibility(View.GONE);
        gridView = (GridView) view
                .findViewById(R.id.gridview);
        // Only the "DEFAULT" category gets the create-button tile in its first cell.
        adapter = new FrameThumbnailAdapter(getActivity(), frames, "DEFAULT".equals(category), purchased);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                selectedIndex = position;
                CustomSquareImageView image = (CustomSquareImageView) v.findViewById(R.id.thumbnail_image);
                int[] screenLocation = new int[2];
                // Screen coordinates of the tile, not grid-relative ones, are what go into the
                // left and top extras.
                image.getLocationOnScreen(screenLocation);
                left = screenLocation[0];
                top = screenLocation[1];
                thumbWidth = image.getWidth();
                thumbHeight = image.getHeight();
                if (purchased)
                    openCreatePicture();
                else {
                    showPurchaseDialog();
                }
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With arguments but no category key, the default is "DEFAULT". With no arguments at
            // all, category stays the empty string, which matches neither special case.
            category = getArguments().getString("category", "DEFAULT");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered only for "FIRST", so unregistering it elsewhere throws
        // IllegalArgumentException, which the catch absorbs.
        try {
            getActivity().unregisterReceiver(purchaseReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void openCreatePicture() {
        Intent intent = new Intent(getActivity(), CreatePictureActivity.class);
        // Passes the tile's screen bounds, the grid index and the category. loadUserFrame is false
        // here, while the user-frame grid sends true.
        intent.putExtra("left", left)
                .putExtra("top", top)
                .putExtra("width", thumbWidth)
                .putExtra("height", thumbHeight)
                .putExtra("loadUserFrame", false)
                .putExtra("index", selectedIndex)
                .putExtra("openingAnim", true);
        intent.putExtra("categoryName", category);
        startActivity(intent);
    }

    public void showPurchaseDialog() {
        final Dialog purchaseDialog = new Dialog(getActivity());
        purchaseDialog.setContentView(R.layout.iap_dialog);
        // The dialog can't be cancelled, so it closes only through one of its four buttons.
        purchaseDialog.setCancelable(false);
        // When ads are already disabled, the first and third options are hidden, leaving only the
        // second offer and "no thanks".
        if (prefs.getBoolean("isAdsDisabled", false)) {
            purchaseDialog.findViewById(R.id.option1_rel).setVisibility(View.GONE);
            purchaseDialog.findViewById(R.id.option3_rel).setVisibility(View.GONE);
        }
        ((TextView) purchaseDialog.findViewById(R.id.header_text)).setTypeface(headerFont);
        ((TextView) purchaseDialog.findViewById(R.id.option1_text)).setTypeface(buttonFont, Typeface.BOLD);
        ((Button) purchaseDialog.findViewById(R.id.option1_button)).setTypeface(buttonFont, Typeface.BOLD);
        ((Button) purchaseDialog.findViewById(R.id.option1_button)).setText(prefs.getString("price", "$1.99"));
        ((TextView) purchaseDialog.findViewById(R.id.option2_text)).setTypeface(buttonFont, Typeface.BOLD);
        ((Button) purchaseDialog.findViewById(R.id.option2_button)).setTypeface(buttonFont, Typeface.BOLD);
        ((Button) purchaseDialog.findViewById(R.id.option2_button)).setText(prefs.getString("babysfirst_price", "$2.99"));
        ((TextView) purchaseDialog.findViewById(R.id.option3_text)).setTypeface(buttonFont, Typeface.BOLD);
        ((Button) purchaseDialog.findViewById(R.id.option3_button)).setTypeface(buttonFont, Typeface.BOLD);
        ((Button) purchaseDialog.findViewById(R.id.option3_button)).setText(prefs.getString("buyall_price", "$3.99"));

        ((Button) purchaseDialog.findViewById(R.id.nothanks)).setTypeface(buttonFont, Typeface.BOLD);

        // Each offer button only records which purchase is pending and closes the dialog;
        // purchaseReceiver acts on that flag when the broadcast arrives.
        purchaseDialog.findViewById(R.id.option1_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingRemoveAds = true;
                purchaseDialog.dismiss();
            }
        });
        purchaseDialog.findViewById(R.id.option2_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingBabysFirstPurchase = true;
                purchaseDialog.dismiss();
            }
        });
        purchaseDialog.findViewById(R.id.option3_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingBuyAllPurchase = true;
                purchaseDialog.dismiss();
            }
        });
        purchaseDialog.findViewById(R.id.nothanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseDialog.dismiss();
            }
        });
        purchaseDialog.show();
    }


}
