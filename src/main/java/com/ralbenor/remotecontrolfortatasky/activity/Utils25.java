package com.ralbenor.remotecontrolfortatasky.activity;

public class Utils25 {

    /**
     * Chooses the ad network: 0 is AdMob, any other value is Appnext.
     */
    public static int flag = 0;
}
