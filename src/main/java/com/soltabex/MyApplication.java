/*
 * Initializes PrefsManager at process start, before any activity reads preferences.
 */
package com.soltabex;

import android.app.Application;

import com.soltabex.Pref.PrefsManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        PrefsManager.init(getApplicationContext());

    }
}
