/*
 * Runs the home screen: it loads ads, checks camera and storage permissions, and checks the store
 * listing for a newer version. Four tiles open other screens, and the create tile also shows an
 * interstitial ad once it is ready. If every permission is already granted, initData builds
 * FrameDatabase on a worker thread, only the first time, and saves that in preferences. Otherwise
 * showPermissionDialog starts the request (code 922), which onRequestPermissionsResult handles, or
 * opens app settings (code 921), which onActivityResult handles. VersionCheckTask reads the store
 * page in the background and compares the version there with versionName as floats.
 */
package com.selmerex.newbornbabyphotoframe;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ads.core.app.config.AdConfig;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import app.frame.AdLoadedListener;
import app.frame.AdFailedListener;
import app.frame.UpdateClickListener;
import app.frame.FrameDatabase;
import app.frame.StickerCatalog;
import app.frame.TabTitles;

import java.io.IOException;

public class DashboardActivity extends AppCompatActivity
{
    /**
     * Preferences private to this activity. They hold the "isDataReStored" flag that tells
     * initData whether the database has already been built.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public LinearLayout createLayout, myDesignLayout , myPictureLayout, otherLayout;

    /**
     * dataRestored mirrors the saved flag so initData can skip the work. showSettingsButton starts
     * false and is set by the first permission dialog, so only later dialogs in the same instance
     * show the settings button.
     */
    public boolean dataRestored = false, showSettingsButton=false;

    /**
     * The thin font is read from assets once and used for the progress dialog title in initData.
     */
    public Typeface typeface;

    /**
     * One shared builder that VersionCheckTask.onPostExecute uses to build the update dialog.
     */
    public AlertDialog.Builder dialogBuilder;

    /**
     * Filled in onCreate from the package info. It stays null if that lookup fails, and
     * getVersionName then returns null.
     */
    public String versionName;

    // From API 33 on, READ_MEDIA_IMAGES (with CAMERA) stands in for both storage permissions.
    public static final String STORAGE_READ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * On API 33 and above this holds the same permission as STORAGE_READ, so the checks that test
     * both just test READ_MEDIA_IMAGES twice.
     */
    public static final String STORAGE_WRITE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Stays null when StickerCatalog.shouldLoadAds returns false, which is why the create click
     * checks for null before use.
     */
    public InterstitialAd interstitialAd;
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);

        // The interstitial is created and requested only when StickerCatalog allows ads. The
        // native ad further down is requested either way.
        if(StickerCatalog.shouldLoadAds(this))
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B9104B430A1632270911BC5F9D2EA9FD");
            requestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            interstitialAd.loadAd(requestBuilder.build());
        }

        // Read early so dataRestored is known before initData may run further down in this method.
        prefs = getPreferences(Context.MODE_PRIVATE);

        dataRestored = prefs.getBoolean("isDataReStored", false);

        typeface = Typeface.createFromAsset(getAssets(), "Aileron-Thin.otf");
        dialogBuilder = new AlertDialog.Builder(this);

        // If the package lookup fails, the stack trace is printed and versionName stays null. The
        // float parse in VersionCheckTask then throws, the exception is caught there, and no
        // update dialog appears.
        try{
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;

        }catch (PackageManager.NameNotFoundException e){e.printStackTrace();}

        // Call version check
        new VersionCheckTask().execute();
        // Create Button
        createLayout = (LinearLayout) findViewById(R.id.lin_create);
        createLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The next screen is started before the interstitial is shown, so the ad appears
                // over the new activity.
                Intent intent = new Intent(DashboardActivity.this, FreeActivity.class);
                startActivity(intent);

                // When the ad is not loaded yet, nothing is shown and the same instance keeps
                // loading. After a show, a new InterstitialAd replaces the used one so a later
                // click has a fresh ad.
                if(interstitialAd != null && interstitialAd.isLoaded()){
                    interstitialAd.show();
                    if(StickerCatalog.shouldLoadAds(DashboardActivity.this)){
                        interstitialAd = new InterstitialAd(DashboardActivity.this);
                        interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);

                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        requestBuilder.addTestDevice("B9104B430A1632270911BC5F9D2EA9FD");
                        requestBuilder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
                        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                        interstitialAd.loadAd(requestBuilder.build());
                    }
                }
            }
        });

        // Mydesign Button
        myDesignLayout = (LinearLayout) findViewById(R.id.lin_mydesign);
        myDesignLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(DashboardActivity.this, MyDesignActivity.class);
                startActivity(intent);
            }
        });

        // Mypicture Button
        myPictureLayout = (LinearLayout) findViewById(R.id.lin_mypicture);
        myPictureLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(DashboardActivity.this, MyPicActivity.class);
                startActivity(intent);
            }
        });

        // Other Button
        otherLayout = (LinearLayout) findViewById(R.id.lin_other);
        otherLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(DashboardActivity.this, OtherActivity.class);
                startActivity(intent);
            }
        });


        // Below API 23, permissions are granted at install time, so the data is set up at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            int permission01 = checkSelfPermission(STORAGE_READ);
            int permission02 = checkSelfPermission(STORAGE_WRITE);
            int permission03 = checkSelfPermission(Manifest.permission.CAMERA);

            // One missing permission out of the three is enough to open the dialog. initData then
            // waits for the result callbacks.
            if(permission01 != PackageManager.PERMISSION_GRANTED || permission02 != PackageManager.PERMISSION_GRANTED
                    ||permission03 != PackageManager.PERMISSION_GRANTED ) {
                showPermissionDialog();
            }else{
                initData();
            }
        }
        else
        {
            initData();
        }

        /*-----------------Code for native ads----------------*/
        String adUnitId = AdConfig.nativeAdUnitId;

        // AdLoadedListener gets this activity when a unified native ad loads, and AdFailedListener
        // gets failed loads.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);

        adLoaderBuilder.forUnifiedNativeAd(new AdLoadedListener(this));

        // The default video options are passed on unchanged, so the SDK's own video settings
        // apply.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder=new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions=adOptionsBuilder.build();

        adLoaderBuilder.withNativeAdOptions(adOptions);

        adLoaderBuilder.withAdListener(new AdFailedListener(this));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B9104B430A1632270911BC5F9D2EA9FD");
        builder.addTestDevice("B0B38BB1AC660FF1C47B08059753058C");
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        AdLoader adLoader = adLoaderBuilder.build();

        adLoader.loadAd(builder.build());
        //-----------------Native ads-----------------//


    }

    /**
     * Does nothing once dataRestored is true. Otherwise it shows a progress dialog that cannot be
     * cancelled and builds FrameDatabase on a new thread. dataRestored turns true only inside that
     * thread, so a second call made before the thread finishes passes the check again.
     */
    public final void initData(){
        if(!dataRestored){

            final ProgressDialog progressDialog = ProgressDialog.show(this,"", TabTitles.getTitle(this, typeface, R.string.init_data), true);
            progressDialog.setCancelable(false);

            new Thread(new Runnable(){
                public void run()
                {
                    // FrameDatabase is built with the application context, not the activity.
                    Context context = getApplicationContext();

                    new FrameDatabase(context);
                    dataRestored = true;
                    // The flag is saved with commit, a synchronous write on this worker thread, so
                    // it is stored before the progress dialog closes. A later launch reads it in
                    // onCreate and skips this work.
                    prefsEditor = prefs.edit();
                    prefsEditor.putBoolean("isDataReStored",true);
                    prefsEditor.commit();

                    progressDialog.dismiss();
                    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.e("rrrrr", "eeeee");
                        }
                    });

                }
            }).start();
        }
    }



    /**
     * Shows a permission explainer that cannot be cancelled. Pressing OK asks for the permissions
     * that fit the API level, under request code 922. On the first call in an activity instance
     * only the OK button is live and the flag is set. From the second call on, a settings button
     * also appears and opens the app details page, under request code 921.
     */
    public final void showPermissionDialog()
    {
        final Dialog permissionDialog = new Dialog(DashboardActivity.this);
        permissionDialog.setContentView(R.layout.permissionsdialog);
        permissionDialog.setTitle(getResources().getString(R.string.permission));
        permissionDialog.setCancelable(false);

        Button okButton = (Button) permissionDialog.findViewById(R.id.ok);

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Up to API 32 the storage permissions are requested. API 33 and above use
                // READ_MEDIA_IMAGES in their place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                {
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},922);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    requestPermissions(new String[] {Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA},922);

                }

                // The dialog closes right after the request starts, and the system prompt takes
                // over. The answer arrives in onRequestPermissionsResult.
                permissionDialog.dismiss();
            }
        });

        if(showSettingsButton)
        {
            Button settingsButton = (Button) permissionDialog.findViewById(R.id.settings);
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    // This opens the system settings page for this package so the user can grant
                    // permissions by hand. The result comes back to onActivityResult as code 921.
                    Intent pIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));

                    pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(pIntent, 921);
                    permissionDialog.dismiss();

                }
            });
        }
        else {
            // The button stays hidden this time, but the next call will show it.
            showSettingsButton = true;
        }
        permissionDialog.show();

    }

    /**
     * Handles only the return from the app settings page (code 921). It checks the permissions for
     * the current API level again and shows the dialog again while any are missing. When all are
     * granted it does nothing else here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 921)
        {

            // API 23 to 32 needs both storage permissions and the camera. API 33 and above needs
            // READ_MEDIA_IMAGES and the camera.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            {
                int permission01 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                int permission02 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permission03 = checkSelfPermission(Manifest.permission.CAMERA);

                if(permission01 != PackageManager.PERMISSION_GRANTED || permission02 != PackageManager.PERMISSION_GRANTED
                        ||permission03 != PackageManager.PERMISSION_GRANTED ) {
                    showPermissionDialog();
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                int permission01 = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                int permission02 = checkSelfPermission(Manifest.permission.CAMERA);


                if (permission01 != PackageManager.PERMISSION_GRANTED ||permission02 != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }
            }
        }
    }


    /**
     * Inflates the share and rate actions that onOptionsItemSelected handles.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Share sends a plain-text message with the store listing address for this package. Rate opens
     * that listing in a viewer. Any other item goes to the base class.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_share)
        {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Wow, This awesome photo was made on baby photo maker.. try for your baby.. " +
                    "http://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

            return true;
        }

        if (id == R.id.action_rate)
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(browserIntent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both branches for code 922 check all three permissions again. initData runs only when every
     * one is granted, so a partial grant leaves the data unset with no dialog shown again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode) {
            case 922:

                // Only the first grant result is read before all three are re-checked. An empty
                // result array, which happens when the request is cancelled, takes the else branch.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {

                    // Below API 23 no runtime check is needed, so initData runs directly.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        int permission01 = checkSelfPermission(STORAGE_READ);
                        int permission02 = checkSelfPermission(STORAGE_WRITE);
                        int permission03 = checkSelfPermission(Manifest.permission.CAMERA);

                        if(permission01 == PackageManager.PERMISSION_GRANTED && permission02 == PackageManager.PERMISSION_GRANTED
                                && permission03 == PackageManager.PERMISSION_GRANTED )
                        {
                            initData();
                        }
                    }
                    else
                    {
                        initData();
                    }
                }
                else
                {
                    // Even when the first result is a denial, the other permissions may already be
                    // granted, so the full check runs again here.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        int permission01 = checkSelfPermission(STORAGE_READ);
                        int permission02 = checkSelfPermission(STORAGE_WRITE);
                        int permission03 = checkSelfPermission(Manifest.permission.CAMERA);

                        if(permission01 == PackageManager.PERMISSION_GRANTED && permission02 == PackageManager.PERMISSION_GRANTED
                                && permission03 == PackageManager.PERMISSION_GRANTED )
                        {
                            initData();
                        }
                    }
                    else
                    {
                        initData();
                    }
                }
                break;

            default:
                break;
        }
    }




    /**
     * Fetches the store page for this package with Jsoup, with a 30-second timeout and a desktop
     * browser user agent. It returns the text of the element next to the "Current Version" label.
     * It returns null if the fetch throws IOException or no label is found. doInBackground runs
     * off the main thread, and onPostExecute runs on it.
     */
    public class VersionCheckTask extends AsyncTask<Void,Void,String>
    {

        @Override
        public String doInBackground(Void... voids)
        {
            String realVersion = null;
            try
            {
                // url of Google Play Store
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";

                Connection connection = Jsoup.connect(url);
                connection.timeout(30000);
                connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                connection.referrer("http://www.google.com");

                Document document = connection.get();
                if (document != null)
                {
                    // Each loop overwrites realVersion, so the last sibling of the last matching
                    // element wins.
                    for (Element ele : document.getElementsContainingOwnText("Current Version"))
                    {
                        if (ele.siblingElements() != null)
                        {
                            for (Element sibElemet : ele.siblingElements())
                            {
                                realVersion = sibElemet.text();
                            }
                        }
                    }
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            // This is null when the fetch failed or nothing matched, and onPostExecute then skips
            // the comparison.
            return realVersion;
        }

        /**
         * Compares versions as floats. For example, installed "1.0" and store "1.1" give 1.0 <
         * 1.1, so the dialog shows. Installed "1.2" and store "1.10" give 1.2 > 1.1, so no dialog
         * shows. A string like "1.2.3", or a null versionName, makes Float.valueOf throw. The
         * catch block prints the error and shows no dialog.
         */
        @Override
        public void onPostExecute(String storeVersion)
        {
            super.onPostExecute(storeVersion);
            try {

                if (storeVersion != null && !storeVersion.isEmpty())
                {
                    float storeVersionNumber = Float.valueOf(storeVersion);
                    float currentVersionname = Float.valueOf(getVersionName(DashboardActivity.this));

                    if ( currentVersionname < storeVersionNumber)
                    {
                        // The second setMessage replaces the resource message, and
                        // alertDialog.setTitle later replaces the resource title. The text that
                        // shows comes from these later calls.
                        dialogBuilder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title);
                        dialogBuilder.setMessage("Please update app to new version to \n" + "Continue ...")
                                .setCancelable(false)
                                .setPositiveButton("Update Now", new UpdateClickListener(this));

                        AlertDialog alertDialog=dialogBuilder.create();
                        alertDialog.setTitle("New Version Available");
                        // With cancel turned off, back and outside touches do not close the
                        // dialog. Only the "Update Now" button, handled by UpdateClickListener,
                        // dismisses it.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Static access to the versionName field, which is read in onCreate. It returns null if the
     * package lookup failed.
     */
    public static String getVersionName(DashboardActivity dashboard)
    {
        return dashboard.versionName;
    }


    /**
     * Connects each asset view in adView by its id, then fills each optional asset or hides it
     * when the ad lacks it. Finally it passes the ad to adView, after the views are set. Missing
     * text and rating assets become INVISIBLE and keep their space. A missing icon becomes GONE
     * and gives up its space.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd,
                                  UnifiedNativeAdView adView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon is the only asset set to GONE when missing, so the layout closes the gap it
        // would leave.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // For a video ad the callbacks are set, but onVideoEnd is empty, so the end of a video
        // changes nothing.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }
    }
}
