package com.ralbenor.remotecontrolfortatasky;

import android.app.Application;

import com.preference.PowerPreference;

public class RemoteApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // PowerPreference keeps its files in this application's SharedPreferences.
        PowerPreference.init(this);
    }
}
