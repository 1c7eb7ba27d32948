/*
 * Sets up a two-page tabbed screen whose tab bar and ViewPager keep each other in step, but only
 * after storage and camera permissions are granted. onCreate builds the tabs and then either shows
 * the permission dialog or calls initData; onResume and the permission callbacks also reach
 * initData once every permission is granted. initData builds the pager and, on the first run only,
 * constructs a FrameDatabase on a worker thread behind a modal progress dialog, saving a flag in
 * the activity's private preferences so later launches skip that step. The "isAdsDisabled" default
 * preference decides whether the ad container is shown and whether the exit dialog gets an ad
 * layout.
 */
package com.selmerex.newbornbabyphotoframe;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.frame.FixedSpeedScroller;
import app.frame.FrameDatabase;
import app.frame.MyPicturesFragment;
import app.frame.PageTransformer;
import app.frame.TabTitles;
import app.frame.TrendingFragment;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabListener;

import it.neokree.materialtabs.MaterialTabHost;

import java.lang.reflect.Field;

public class MainActivity extends AppCompatActivity implements MaterialTabListener {

    public MaterialTabHost tabHost;
    public ViewPager pager;
    /**
     * Static, so it is shared by every instance; setupViewPager decodes it, and it keeps its
     * previous value, null at first, if decoding fails.
     */
    public static Bitmap backgroundBitmap;
    public SectionsPagerAdapter pagerAdapter;
    public SharedPreferences localPrefs;
    public SharedPreferences defaultPrefs;
    /**
     * Assigned by SectionsPagerAdapter.getItem, so it stays null until the pager first asks for
     * page 0; onActivityResult forwards results to it only when it is non-null.
     */
    public TrendingFragment trendingFragment = null;
    public MyPicturesFragment myPicturesFragment = null;
    public RelativeLayout bannerAdContainer;
    public TextView loadingText;

    public SharedPreferences.Editor prefsEditor;
    public Typeface thinTypeface, headerTypeface;
    /**
     * Loaded from the "isDataReStored" key in localPrefs; set to true from initData's worker
     * thread once the database has been constructed.
     */
    public boolean isDataRestored = false;

    /**
     * Exists only when ads are enabled; the exit dialog adds it to its own layout and swaps in a
     * fresh FrameLayout when dismissed, since a View that already has a parent cannot be added to
     * another one.
     */
    public FrameLayout adLayout;
    /**
     * Starts false and is flipped by the first showPermissionDialog call, so the settings button
     * appears only on later calls.
     */
    public boolean showSettingsButton = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        thinTypeface = Typeface.createFromAsset(getAssets(), "Aileron-Thin.otf");
        headerTypeface = Typeface.createFromAsset(getAssets(), "PICOWA_.TTF");

        bannerAdContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        loadingText = (TextView) findViewById(R.id.txt_loading);
        loadingText.setTypeface(thinTypeface);

        // Left null when ads are disabled; showExitDialog and its dismiss listener check the same
        // preference before touching it.
        if(!defaultPrefs.getBoolean("isAdsDisabled", false)) {
            adLayout = new FrameLayout(getApplicationContext());
        }

        // getPreferences opens a file private to this activity, separate from defaultPrefs, which
        // holds the ads flag.
        localPrefs = this.getPreferences(Context.MODE_PRIVATE);
        isDataRestored = localPrefs.getBoolean("isDataReStored", false);

        TabTitles.setTabHeight(this, 110);

        tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
        pager = (ViewPager) this.findViewById(R.id.pager);

        MaterialTab tab1 = new MaterialTab(this, false);
        MaterialTab tab2 = new MaterialTab(this, false);
        tab1.setText(TabTitles.getTitle(this, thinTypeface, R.string.trending));
        tab1.setTabListener(this);
        tabHost.addTab(tab1);
        tab2.setText(TabTitles.getTitle(this, thinTypeface, R.string.my_pic));
        tab2.setTabListener(this);
        tabHost.addTab(tab2);
        // Style the tab titles through the tab's text view.
        try {
            // Reflection on the tab's field "text" to restyle its text view; any failure is swallowed
            // and the tabs keep their default look.
            final Field field = MaterialTab.class.getDeclaredField("text");
            field.setAccessible(true);

            ((TextView) field.get(tab1)).setText(this.getResources().getString(R.string.trending));
            ((TextView) field.get(tab2)).setText(this.getResources().getString(R.string.my_pic));

            ((TextView) field.get(tab1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ((TextView) field.get(tab2)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            ((TextView) field.get(tab1)).setTypeface(thinTypeface, Typeface.BOLD);
            ((TextView) field.get(tab2)).setTypeface(thinTypeface, Typeface.BOLD);
        } catch (Exception ignore) {

        }

        // From API 23 all three permissions must be granted before data is set up; below 23 they
        // are granted at install, so initData runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(DashboardActivity.STORAGE_READ) != PackageManager.PERMISSION_GRANTED
                        ||checkSelfPermission(DashboardActivity.STORAGE_WRITE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)){
            showPermissionDialog();
        }
        else
        {
            initData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs on API 23+ only when all three permissions are granted, and always below 23. If
        // onCreate already called initData, pagerAdapter exists and is only refreshed; if onCreate
        // showed the permission dialog instead, nothing is built until permissions are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(DashboardActivity.STORAGE_READ) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(DashboardActivity.STORAGE_WRITE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initData();
            }
        }

            // Checked on every resume, so a change to the preference takes effect on return to
            // this screen; loadingText is made visible here but never hidden.
            if(!defaultPrefs.getBoolean("isAdsDisabled", false)) {
                bannerAdContainer.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
            } else {
                bannerAdContainer.setVisibility(View.GONE);
            }

    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // Tab taps move the pager with a smooth scroll; the pager's own listener then selects the
        // same tab again.
        if (pager != null) {
            pager.setCurrentItem(tab.getPosition(), true);
        }
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    /**
     * A pager adapter that returns a fragment corresponding to
     * one of the tabs.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Uses the single-argument FragmentPagerAdapter constructor.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0 :
                    trendingFragment = new TrendingFragment();
                    fragment = trendingFragment;
                    break;
                case 1 :
                    myPicturesFragment = new MyPicturesFragment();
                    fragment = myPicturesFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same title text as the tabs; any other position gets an empty title.
            switch (position) {
                case 0:
                    return TabTitles.getTitle(MainActivity.this, thinTypeface, R.string.trending);
                case 1:
                    return TabTitles.getTitle(MainActivity.this, thinTypeface, R.string.my_pic);
            }
            return "";
        }
    }

    /**
     * Called from initData and again from the progress dialog's dismiss listener, so on first run
     * it runs twice, each time making a new adapter and page listener and decoding the bitmap
     * again.
     */
    public void setupViewPager() {
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        pagerAdapter.notifyDataSetChanged();
        pager.setAdapter(pagerAdapter);

        // Mirrors swipes back to the tab bar; tab taps move the pager through onTabSelected, so both stay
        // in sync.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabHost.setSelectedNavigationItem(position);
            }
        });
        pager.setPageTransformer(true, new PageTransformer());

        //for pager scroll speed
        try {
            // Replaces ViewPager's private "mScroller" field with a FixedSpeedScroller to change
            // the page-change animation speed; if the field cannot be reached, the error is logged
            // and the default scroller stays.
            Field scrollerField=ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            FixedSpeedScroller fixedScroller = new FixedSpeedScroller(pager.getContext());
            scrollerField.set(pager,fixedScroller);
        }catch(Exception e){
            Log.e("texting", "error of change scroller ", e);
        }

        try {
            // Catching Error as well means an OutOfMemoryError while decoding is printed instead
            // of crashing, and backgroundBitmap keeps its old value.
            backgroundBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.b28);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pressing "yes" only cancels the dialog and stays on the screen; pressing "no" finishes the
     * activity and ends the process with System.exit(0).
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.exitalert_dialog);
        dialog.setCancelable(true);

        // If adLayout already has a parent or the frame is missing, the exception is printed and
        // the dialog is still shown without the ad layout.
        try {
            if(!defaultPrefs.getBoolean("isAdsDisabled", false)) {
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.frameLayout);
                frameLayout.addView(adLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((TextView) dialog.findViewById(R.id.header_text)).setTypeface(headerTypeface);
        ((TextView) dialog.findViewById(R.id.msg)).setTypeface(thinTypeface, Typeface.BOLD);
        ((TextView) dialog.findViewById(R.id.yes)).setTypeface(thinTypeface, Typeface.BOLD);
        ((TextView) dialog.findViewById(R.id.no)).setTypeface(thinTypeface, Typeface.BOLD);

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                System.exit(0);
                dialog.dismiss();
            }
        });
        dialog.show();

        // The dismiss listener replaces adLayout with a new, parentless FrameLayout so the next
        // exit dialog can add it without error.
        if(!defaultPrefs.getBoolean("isAdsDisabled", false)) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    adLayout = new FrameLayout(MainActivity.this);
                }
            });
        }
    }

    /**
     * The pager is set up at once, so the pages appear even while first-run setup is still going
     * on behind the progress dialog.
     */
    public final void initData() {
        setupViewPager();
        if (!isDataRestored){
            //Show progress dialog while initializing data
            final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "",
                    TabTitles.getTitle(this, thinTypeface, R.string.init_data), true);
            progressDialog.setCancelable(false);

            // The worker thread runs the FrameDatabase constructor off the main thread, sets the
            // flag, saves it, and only then dismisses the dialog.
            new Thread(new Runnable() {
                public void run() {
                    new FrameDatabase(getApplicationContext());
                    isDataRestored = true;
                    prefsEditor = localPrefs.edit();
                    prefsEditor.putBoolean("isDataReStored",true);
                    // commit() writes synchronously, which is acceptable here because this runs on
                    // the worker thread.
                    prefsEditor.commit();
                    progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            Log.e("rrrrr", "eeeee");
                            // Rebuilds the pager once the database exists, so fresh fragments are
                            // created after the data is ready.
                            setupViewPager();
                        }
                    });
                    progressDialog.dismiss();
                }
            }).start();
        }

    }

    /**
     * The settings button shows only from the second time the dialog appears; the first call just
     * sets showSettingsButton.
     */
    public final void showPermissionDialog()
    {
        // Not cancelable, so the dialog can be closed only by its ok button or the settings
        // button.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.permissionsdialog);
        dialog.setTitle(getResources().getString(R.string.permission));
        dialog.setCancelable(false);
        Button ok=(Button)dialog.findViewById(R.id.ok);
        // All callers reach this dialog only on API 23 or higher, so one of the two request
        // branches always runs before the dialog closes.
        ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // API 33 and above ask for READ_MEDIA_IMAGES in place of the old storage permissions; both
                // branches use request code 922, which onRequestPermissionsResult handles.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},922);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA},922);
                dialog.dismiss();
            }
        });
        // if button is clicked, close the custom dialog

        Button settings=(Button)dialog.findViewById(R.id.settings);
        // The settings button is made visible only in this branch; on the first call the flag is
        // set instead.
        if(showSettingsButton) {
            settings.setVisibility(View.VISIBLE);
            settings.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    // Opens this app's system details screen; request code 921 brings the user
                    // back to onActivityResult, which checks the permissions again.
                    Intent myIntent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(myIntent, 921);
                    dialog.dismiss();
                }
            });
        } else {
            showSettingsButton = true;
        }
        // if button is clicked, close the custom dialog


        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to trendingFragment first.
        if (trendingFragment != null) {
            trendingFragment.onActivityResult(requestCode, resultCode, data);
        }
            // Ask again if permissions are still missing after returning from the settings screen
            if (requestCode == 921 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Below API 33 all three legacy permissions are checked.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }
            }
            // From API 33 READ_MEDIA_IMAGES and CAMERA are checked, matching what the ok button
            // requests on those versions.
            if (requestCode == 921 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }

        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the exit dialog instead of finishing the activity.
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (!defaultPrefs.getBoolean("isAdsDisabled", false)) {
            bannerAdContainer.getChildCount();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], final int[] grantResults) {
        // Both branches re-check every permission and ignore which entry of grantResults was
        // denied. Example: storage granted but camera denied gives grantResults[0] as granted, yet
        // the CAMERA check fails, so the dialog opens again, now with the settings button.
        switch (requestCode) {
            case 922: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(DashboardActivity.STORAGE_READ) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(DashboardActivity.STORAGE_WRITE) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)){
                        showPermissionDialog();
                    }
                    else
                    {
                        initData();
                    }

                } else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(DashboardActivity.STORAGE_READ) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(DashboardActivity.STORAGE_WRITE) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)){
                        showPermissionDialog();
                    }
                    else
                    {
                        initData();
                    }
                }
            }
        }
    }
}
