package com.ralbenor.remotecontrolfortatasky.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: it holds the ad ids that the remote screen reads, opens the remote and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    // AdMob's published test units. The Appnext placements are the publisher's own and are left empty.
    public static String remotebanner = "ca-app-pub-3940256099942544/6300978111";
    public static String remotebackintertial = "ca-app-pub-3940256099942544/1033173712";
    public static String appnext_start_banner = "";
    public static String appnext_splash_intertial = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(SplashActivity.this, RemoteActivity.class);
        startActivity(intent);
        finish();
    }
}
