/*
 * Shows a splash screen whose welcome text gains dots in a loop, sets the ad unit ids on
 * AdConfig's static fields, and opens the dashboard after 3000 ms. The two jobs run on separate
 * handlers, and both callbacks are removed on back press and in onDestroy so that neither runs
 * after the user has left.
 */
package com.selmerex.newbornbabyphotoframe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import ads.core.app.config.AdConfig;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity
{
    /**
     * Picks the next text to show: 0 gives plain welcome, and 1, 2 and 3 add one, two and three
     * dots, after which the cycle goes back to 0.
     */
    public int dotsState = 0;
    public Runnable dotsRunnable;
    public TextView loadingText;
    public Handler dotsHandler = new Handler();
    public Handler launchHandler = new Handler();
    public Runnable launchRunnable;

    public SharedPreferences prefs;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removing the pending callbacks stops a dashboard launch or text update from reaching a
        // destroyed activity.
        launchHandler.removeCallbacks(launchRunnable);
        dotsHandler.removeCallbacks(dotsRunnable);
    }

    @Override
    public void onBackPressed() {
        launchHandler.removeCallbacks(launchRunnable);
        dotsHandler.removeCallbacks(dotsRunnable);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // These static fields are set before the dashboard starts, so they hold these values when
        // it opens.
        AdConfig.bannerAdUnitId =
                "YOUR_BANNER_AD_UNIT_ID";
        AdConfig.interstitialAdUnitId =
                "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdConfig.nativeAdUnitId =
                "YOUR_NATIVE_AD_UNIT_ID";
        AdConfig.appOpenAdUnitId =
                "YOUR_APP_OPEN_AD_UNIT_ID";

        loadingText = (TextView) findViewById(R.id.txt_load);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "KrinkesDecorPERSONAL.ttf");
        loadingText.setTypeface(typeface);
        // Cycles the welcome text through zero to three trailing dots
        dotsHandler.postDelayed(dotsRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Example: at 400 ms the state is 0, so plain welcome is shown and the state
                // becomes 1; at 800 ms one dot is shown and the state becomes 2.
                if (dotsState == 0)
                {
                    dotsState = 1;
                    loadingText.setText(getResources().getString(R.string.welcome));
                } else if (dotsState == 1)
                {
                    dotsState = 2;
                    loadingText.setText(getResources().getString(R.string.welcome) + ".");
                } else if (dotsState == 2)
                {
                    dotsState = 3;
                    loadingText.setText(getResources().getString(R.string.welcome) + "..");
                } else if (dotsState == 3)
                {
                    dotsState = 0;
                    loadingText.setText(getResources().getString(R.string.welcome) + "...");
                }
                // Reposts itself every 400 ms until a removeCallbacks call stops the loop.
                dotsHandler.postDelayed(dotsRunnable, 400);
            }
        }, 400);


        // Opens the dashboard 3000 ms after creation unless back or destroy removes this callback first.
        launchHandler.postDelayed(launchRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if(!prefs.getBoolean("isAdsDisabled", false))
                {
                    isNetworkConnected();
                }
                openDashboard();
            }
        }, 3000);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network, getActiveNetworkInfo returns null and the method returns false.
     */
    public boolean isNetworkConnected()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    public void openDashboard()
    {
        try
        {
            Intent intent = new Intent(SplashScreenActivity.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The splash is finished after starting the dashboard, and also if starting it throws,
            // so it never stays open.
            finish();
        } catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }


}
