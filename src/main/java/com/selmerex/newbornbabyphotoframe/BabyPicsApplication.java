/*
 * Sets up the app process by installing MultiDex right after the base context is attached;
 * onCreate adds nothing to the default startup.
 */
package com.selmerex.newbornbabyphotoframe;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class BabyPicsApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
