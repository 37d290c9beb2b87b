package com.ralbenor.remotecontrolfortatasky.activity;

public class AppOpenManager {

    /**
     * Set by the remote screen when it takes the AdMob path.
     */
    public static boolean needToShow;
}
