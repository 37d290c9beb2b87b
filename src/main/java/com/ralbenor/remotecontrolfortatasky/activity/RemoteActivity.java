/*
 * Drives a full-screen, portrait remote-control screen whose buttons send infrared codes through
 * the platform ConsumerIrManager. onCreate turns each hex-string constant into an IRCommand via
 * hex2ir and binds it to a button through a ClickListener, so all parsing happens before any tap.
 * Each tap then checks a set of static flags to decide whether to ask "Is Remote Working ?", show
 * the warning or search dialogs, or vibrate and transmit. onCreate also loads one of two ad
 * setups, chosen by Utils25.flag, and shows the warning dialog until a stored preference says it
 * was acknowledged.
 */
package com.ralbenor.remotecontrolfortatasky.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.preference.PowerPreference;
import com.ralbenor.remotecontrolfortatasky.ADHelper;
import com.ralbenor.remotecontrolfortatasky.R;
import com.ralbenor.remotecontrolfortatasky.bounceview.BounceView;

import java.util.ArrayList;
import java.util.Arrays;

public class RemoteActivity extends AppCompatActivity {

    /**
     * Each code is a string of four-digit hex tokens separated by single spaces. hex2ir discards
     * the first, third and fourth tokens, uses the second to derive the carrier frequency, and
     * treats every later token as one entry of the on/off pattern. Which button sends which
     * constant is decided only in onCreate, and the names do not always match the view ids there
     * (stb_pause is bound to CMD_TV_UNIV, stb_rec to CMD_TV_HELP), so check onCreate before
     * editing a code.
     */
    private static final String CMD_TV_UNIV = "0000 006C 0022 0002 0156 00A9 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0040 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0040 0016 0040 0016 0040 0016 0040 0016 05E3 0156 0054 0016 0E3B";
    private static final String CMD_TV_VOLUP = "0000 0072 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0011 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0010 0B5D";
    private static final String CMD_TV_VOLDOWN = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0020 0B6B";
    private static final String CMD_TV_CHUP = "0000 0072 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0011 0020 0020 0010 0011 0010 0010 0010 0010 0010 0010 0010 0B5F";
    private static final String CMD_TV_CHDOWN = "0000 0072 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0011 0010 0011 0010 0010 0010 0011 0010 0011 0010 0011 0010 0010 0020 0020 0010 0010 0010 0010 0010 0010 0020 0B6C";
    private static final String CMD_TV_UP = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0011 0010 0020 0010 0010 0010 0010 0010 0B59";
    private static final String CMD_TV_LEFT = "0000 0073 0000 0017 0060 0020 0010 0010 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0011 0010 0020 0020 0020 0010 0B59";
    private static final String CMD_TV_OK = "0000 0072 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0011 0010 0011 0010 0020 0010 0010 0010 0B5C";
    private static final String CMD_TV_RIGHT = "0000 0073 0000 0017 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0011 0010 0020 0020 0011 0010 0B69";
    private static final String CMD_TV_DOWN = "0000 0073 0000 0017 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0020 0020 0010 0010 0020 0010 0010 0020 0B69";
    private static final String CMD_TV_TV = "0000 0073 0000 0019 0061 0021 0010 0010 0010 0010 0010 001F 0010 0021 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 1155";
    private static final String CMD_TV_INFO = "0000 0074 0000 0017 0060 0020 0010 0010 0010 0010 0010 001F 0010 0020 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 001F 0010 0010 0020 001F 0020 0010 0010 113E";
    private static final String CMD_TV_GUIDE = "0000 0074 0000 0018 0060 0020 0010 0010 0010 0010 0010 001F 0010 0020 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 001F 0010 0010 0020 0010 0010 001F 0010 0010 0010 1131";
    private static final String CMD_TV_ONE = "0000 0072 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0011 0020 0B6D";
    private static final String CMD_TV_TWO = "0000 0072 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0B5E";
    private static final String CMD_TV_THREE = "0000 0073 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0B6C";
    private static final String CMD_TV_FOUR = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0B58";
    private static final String CMD_TV_FIVE = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0020 0020 0020 0B6C";
    private static final String CMD_TV_SIX = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0020 0010 0B58";
    private static final String CMD_TV_SEVEN = "0000 0073 0000 0019 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0020 0011 0010 0010 0010 0B6E";
    private static final String CMD_TV_EIGHT = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0010 0010 0010 0B5C";
    private static final String CMD_TV_NINE = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0020 0020 0010 0010 0020 0B71";
    private static final String CMD_TV_ZERO = "0000 0073 0000 001A 0060 0020 0010 0010 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0B5A";
    private static final String CMD_TV_MUTE = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0011 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0020 0011 0010 0020 0020 0B6C";
    private static final String CMD_TV_BACK = "0000 0074 0000 0018 0060 0021 0010 0010 0010 0010 0010 001F 0010 0020 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 1142";
    private static final String CMD_TV_RED = "0000 0073 0000 0017 0060 0020 0010 0010 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0020 0020 0010 0010 0020 0020 0B69";
    private static final String CMD_TV_GREEN = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0020 0020 0011 0010 0011 0010 0020 0010 0B5B";
    private static final String CMD_TV_YELLOW = "0000 0073 0000 0018 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0020 0020 0011 0010 0011 0010 0011 0010 0B6A";
    private static final String CMD_TV_BLUE = "0000 0072 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0011 0010 0010 0010 0011 0010 0011 0010 0010 0010 0011 0010 0011 0010 0011 0010 0010 0010 0011 0010 0010 0010 0011 0020 0011 0010 0011 0010 0020 0010 0011 0010 0011 0010 0011 0010 0B5F";
    private static final String CMD_TV_FAV = "0000 0073 0000 0019 0060 0020 0010 0011 0010 0010 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0020 0011 0010 0010 0010 0010 0010 0020 0010 0010 0010 0B5A";
    private static final String CMD_TV_ORGANISER = "0000 0073 0000 0019 0060 0020 0010 0010 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0010 0010 0010 0010 0011 0010 0010 0010 0011 0010 0020 0010 0B5A";
    private static final String CMD_TV_SHOWCASE = "0000 0072 0000 0018 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0020 0011 0010 0011 0010 0011 0010 0011 0010 0020 0020 0B6D";
    private static final String CMD_TV_POWER = "0000 0073 0000 0019 0060 0020 0010 0011 0010 0011 0010 0020 0010 0020 0021 0011 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0010 0011 0010 0010 0010 0010 0010 0010 0020 0011 0010 0020 0010 0010 0010 0B5B";
    private static final String CMD_TV_ACTIVE = "0000 0074 0000 0017 0060 0020 0010 0010 0010 0010 0010 001F 0010 0020 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 0010 0010 0010 0010 0010 0010 001F 0020 001F 0020 113F";
    private static final String CMD_TV_HOME = "0000 0073 0000 0018 0061 0021 0010 0010 0010 0010 0010 001F 0010 0021 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 1154";
    private static final String CMD_TV_HELP = "0000 0073 0000 0018 0061 0021 0010 0010 0010 0010 0010 001F 0010 0021 0022 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 001F 0010 0010 0010 0010 0010 0010 0010 0010 0010 0010 0020 1165";


    /**
     * Gives a 50 ms pulse on every transmitting tap, and a second pulse whenever the IR send is
     * skipped or throws.
     */
    Vibrator vibrator;
    /**
     * Fetched once in onCreate. If getSystemService returns null here, the hasIrEmitter call in
     * onClick throws a NullPointerException, and the surrounding catch turns that into a
     * vibration.
     */
    private ConsumerIrManager irManager;
    private Dialog progressDialog;
    /**
     * Only one of interstitial and interstitialAd is assigned in a given onCreate, depending on
     * Utils25.flag. The other stays null, so neither can be assumed non-null.
     */
    Interstitial interstitial;
    InterstitialAd interstitialAd;
    /**
     * Starts true and is only ever set to false, by either answer in the first prompt. Being
     * static, it stays false for every later instance until the process ends. While it is true,
     * every tap opens the first "Is Remote Working ?" prompt instead of transmitting.
     */
    public static boolean isFirsttime = true;
    /**
     * The only flag that lets a tap transmit. onClick tests it before isNotWork, so once it is
     * true the other flags are ignored. No code here sets it back to false.
     */
    public static boolean isWork;
    /**
     * Consulted only when isWork is false. Both first-prompt answers set it, so after the first
     * prompt any tap without isWork goes to the warning or re-ask dialogs.
     */
    public static boolean isNotWork;
    /**
     * True until the first "No" path shows the warning dialog. Clearing it makes the next
     * negative-path tap show a re-ask prompt instead of the warning again.
     */
    public static boolean notWork1st = true;

    /**
     * Cleared when "No" is tapped in any re-ask prompt, after the search dialog is opened. The two
     * branches it chooses between build identical dialogs, so clearing it does not change what the
     * user sees on later taps.
     */
    public static boolean notWork1st2nd = true;

    /**
     * Used only on the Utils25.flag == 0 path, where loadAdaptiveBanner makes it visible and adds
     * adView1 to it.
     */
    private FrameLayout adContainerView;

    /**
     * Used only when Utils25.flag is non-zero; appnextbanner looks it up and loads into it.
     */
    private BannerView bannerView1;


    private AdView adView1;

    private boolean canLoadInterstitial = true;


    /**
     * Runs in this order: window setup, ads, button wiring, then the warning check. The warning
     * check reads a stored preference, so it is decided again on every creation of the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws an
        // AndroidRuntimeException. The fullscreen flag and the portrait lock are applied at the
        // same early point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_remote);
        // A value of 0 selects the Google Mobile Ads banner and interstitial and sets
        // AppOpenManager.needToShow. Any other value selects the Appnext banner and interstitial
        // and leaves needToShow untouched. Each path looks up its own view by id, so the layout
        // must contain the view for whichever path runs.
        if (Utils25.flag == 0) {
            loadAdaptiveBanner();
            loadInterstitial();
            AppOpenManager.needToShow = true;
        } else {
            appnextbanner();
            appnextinit();
        }

        // Both services are fetched here, but the listeners only read these fields at tap time.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        AppCompatImageView mRemoteOpt = findViewById(R.id.stb_opt);
        BounceView.addAnimTo(mRemoteOpt);
        AppCompatImageView mButtonExit = findViewById(R.id.stb_delete);
        BounceView.addAnimTo(mButtonExit);
        // Each button gets a bounce animation and a ClickListener holding its own IRCommand,
        // parsed right here. A malformed constant therefore throws NumberFormatException while the
        // activity is being created, not on a tap.
        mButtonExit.setOnClickListener(new ClickListener(hex2ir(CMD_TV_SHOWCASE)));
        AppCompatImageView mButtonBurger = findViewById(R.id.stb_menu);
        BounceView.addAnimTo(mButtonBurger);
        mButtonBurger.setOnClickListener(new ClickListener(hex2ir(CMD_TV_HOME)));
        AppCompatImageView mButtonPower = findViewById(R.id.stb_power);
        BounceView.addAnimTo(mButtonPower);
        mButtonPower.setOnClickListener(new ClickListener(hex2ir(CMD_TV_POWER)));
        AppCompatImageView mButtonSound = findViewById(R.id.stb_mute);
        BounceView.addAnimTo(mButtonSound);
        mButtonSound.setOnClickListener(new ClickListener(hex2ir(CMD_TV_MUTE)));
        AppCompatImageView mButtonBack = findViewById(R.id.stb_back);
        BounceView.addAnimTo(mButtonBack);
        mButtonBack.setOnClickListener(new ClickListener(hex2ir(CMD_TV_BACK)));
        AppCompatImageView btnRed = findViewById(R.id.stb_red);
        BounceView.addAnimTo(btnRed);
        btnRed.setOnClickListener(new ClickListener(hex2ir(CMD_TV_RED)));
        AppCompatImageView btnGreen = findViewById(R.id.stb_green);
        BounceView.addAnimTo(btnGreen);
        btnGreen.setOnClickListener(new ClickListener(hex2ir(CMD_TV_GREEN)));

        AppCompatImageView btnYellow = findViewById(R.id.stb_yellow);
        BounceView.addAnimTo(btnYellow);
        btnYellow.setOnClickListener(new ClickListener(hex2ir(CMD_TV_YELLOW)));
        AppCompatImageView btnBlue = findViewById(R.id.stb_blue);
        BounceView.addAnimTo(btnBlue);
        btnBlue.setOnClickListener(new ClickListener(hex2ir(CMD_TV_BLUE)));

        AppCompatImageView btninfo = findViewById(R.id.stb_info);
        BounceView.addAnimTo(btninfo);
        btninfo.setOnClickListener(new ClickListener(hex2ir(CMD_TV_INFO)));

        AppCompatImageView btnVolDown = findViewById(R.id.stb_voldown);
        BounceView.addAnimTo(btnVolDown);
        btnVolDown.setOnClickListener(new ClickListener(hex2ir(CMD_TV_VOLDOWN)));

        AppCompatImageView btnVolUp = findViewById(R.id.stb_volup);
        BounceView.addAnimTo(btnVolUp);
        btnVolUp.setOnClickListener(new ClickListener(hex2ir(CMD_TV_VOLUP)));

        AppCompatImageView btnChanDown = findViewById(R.id.stb_chdown);
        BounceView.addAnimTo(btnChanDown);
        btnChanDown.setOnClickListener(new ClickListener(hex2ir(CMD_TV_CHDOWN)));

        AppCompatImageView btnChanUp = findViewById(R.id.stb_chup);
        BounceView.addAnimTo(btnChanUp);
        btnChanUp.setOnClickListener(new ClickListener(hex2ir(CMD_TV_CHUP)));

        AppCompatImageView btnUp = findViewById(R.id.stb_up);
        BounceView.addAnimTo(btnUp);
        btnUp.setOnClickListener(new ClickListener(hex2ir(CMD_TV_UP)));

        AppCompatImageView btnLeft = findViewById(R.id.stb_left);
        BounceView.addAnimTo(btnLeft);
        btnLeft.setOnClickListener(new ClickListener(hex2ir(CMD_TV_LEFT)));

        AppCompatImageView btnOk = findViewById(R.id.stb_ok);
        BounceView.addAnimTo(btnOk);
        btnOk.setOnClickListener(new ClickListener(hex2ir(CMD_TV_OK)));
        AppCompatImageView btnRight = findViewById(R.id.stb_right);
        BounceView.addAnimTo(btnRight);
        btnRight.setOnClickListener(new ClickListener(hex2ir(CMD_TV_RIGHT)));
        AppCompatImageView btnDown = findViewById(R.id.stb_down);
        BounceView.addAnimTo(btnDown);
        btnDown.setOnClickListener(new ClickListener(hex2ir(CMD_TV_DOWN)));
        AppCompatImageView btnTv = findViewById(R.id.stb_tv);
        BounceView.addAnimTo(btnTv);
        btnTv.setOnClickListener(new ClickListener(hex2ir(CMD_TV_TV)));

        AppCompatImageView btnGuide = findViewById(R.id.stb_guide);
        BounceView.addAnimTo(btnGuide);
        btnGuide.setOnClickListener(new ClickListener(hex2ir(CMD_TV_GUIDE)));

        AppCompatImageView btn1 = findViewById(R.id.stb_one);
        BounceView.addAnimTo(btn1);
        btn1.setOnClickListener(new ClickListener(hex2ir(CMD_TV_ONE)));

        AppCompatImageView btn2 = findViewById(R.id.stb_two);
        BounceView.addAnimTo(btn2);
        btn2.setOnClickListener(new ClickListener(hex2ir(CMD_TV_TWO)));

        AppCompatImageView btn3 = findViewById(R.id.stb_three);
        BounceView.addAnimTo(btn3);
        btn3.setOnClickListener(new ClickListener(hex2ir(CMD_TV_THREE)));

        AppCompatImageView btn4 = findViewById(R.id.stb_four);
        BounceView.addAnimTo(btn4);
        btn4.setOnClickListener(new ClickListener(hex2ir(CMD_TV_FOUR)));

        AppCompatImageView btn5 = findViewById(R.id.stb_five);
        BounceView.addAnimTo(btn5);
        btn5.setOnClickListener(new ClickListener(hex2ir(CMD_TV_FIVE)));

        AppCompatImageView btn6 = findViewById(R.id.stb_six);
        BounceView.addAnimTo(btn6);
        btn6.setOnClickListener(new ClickListener(hex2ir(CMD_TV_SIX)));

        AppCompatImageView btn7 = findViewById(R.id.stb_seven);
        BounceView.addAnimTo(btn7);
        btn7.setOnClickListener(new ClickListener(hex2ir(CMD_TV_SEVEN)));

        AppCompatImageView btn8 = findViewById(R.id.stb_eight);
        BounceView.addAnimTo(btn8);
        btn8.setOnClickListener(new ClickListener(hex2ir(CMD_TV_EIGHT)));

        AppCompatImageView btn9 = findViewById(R.id.stb_nine);
        BounceView.addAnimTo(btn9);
        btn9.setOnClickListener(new ClickListener(hex2ir(CMD_TV_NINE)));

        AppCompatImageView btn0 = findViewById(R.id.stb_zero);
        btn0.setOnClickListener(new ClickListener(hex2ir(CMD_TV_ZERO)));
        BounceView.addAnimTo(btn0);
        AppCompatImageView btnForward = findViewById(R.id.stb_forward);
        btnForward.setOnClickListener(new ClickListener(hex2ir(CMD_TV_ORGANISER)));

        BounceView.addAnimTo(btnForward);
        AppCompatImageView btnRecord = findViewById(R.id.stb_rec);
        btnRecord.setOnClickListener(new ClickListener(hex2ir(CMD_TV_HELP)));
        BounceView.addAnimTo(btnRecord);
        AppCompatImageView btnReverse = findViewById(R.id.stb_reverse);
        btnReverse.setOnClickListener(new ClickListener(hex2ir(CMD_TV_FAV)));
        BounceView.addAnimTo(btnReverse);
        AppCompatImageView btnPause = findViewById(R.id.stb_pause);
        btnPause.setOnClickListener(new ClickListener(hex2ir(CMD_TV_UNIV)));
        BounceView.addAnimTo(btnPause);
        // These four views get the bounce animation but no click listener. Tapping them sends
        // nothing and does not move through the working/not-working prompts.
        AppCompatImageView mButtonPip = findViewById(R.id.stb_pip);
        BounceView.addAnimTo(mButtonPip);
        AppCompatImageView mButtonStop = findViewById(R.id.stb_stop);
        BounceView.addAnimTo(mButtonStop);
        AppCompatImageView mButtonPrev = findViewById(R.id.stb_prev);
        BounceView.addAnimTo(mButtonPrev);
        AppCompatImageView mButtonDownDown = findViewById(R.id.stb_downdown);
        BounceView.addAnimTo(mButtonDownDown);

        // Warning Alert Dialog
        String warning = PowerPreference.getDefaultFile().getString(ADHelper.PREF_WARNING, "NA");
        // "NA" is the default returned when the key has never been written. Only the Got it button
        // in showWarningDialog writes a different value. Closing the dialog with back or an
        // outside tap leaves the value at "NA", so the dialog appears again on the next creation.
        if (warning.equals("NA")) {
            showWarningDialog();
        }

    }


    /**
     * Opens GetmoreRemote instead of calling super. The back key therefore never finishes this
     * activity; it stays in the back stack under the new screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RemoteActivity.this, GetmoreRemote.class);
        startActivity(intent);

    }


    /**
     * One instance exists per button, each owning the IRCommand built for that button in onCreate.
     * All instances read and write the same static flags, so an answer given after tapping one
     * button changes what every other button does.
     */
    private class ClickListener implements View.OnClickListener {
        private final IRCommand cmd;

        ClickListener(IRCommand cmd) {
            this.cmd = cmd;
        }

        /**
         * The flags move through a fixed sequence. On the first tap a prompt appears. Yes sets
         * isWork and clears isFirsttime, so presses transmit from the next tap on. No clears
         * isFirsttime and, since notWork1st starts true, shows the warning and clears notWork1st.
         * The next tap then finds isWork false and isNotWork true and opens a re-ask prompt: Yes
         * sets isWork, while No opens the search dialog and clears notWork1st2nd. A tap that opens
         * any dialog never transmits itself.
         */
        @Override
        public void onClick(View view) {


            if (isFirsttime) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                builder.setMessage("Is Remote Working ?");
                // Not cancelable, so the prompt closes only through its two buttons, and each
                // button updates the flags.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // isNotWork is set here too, but onClick tests isWork first, so it
                                // has no effect while isWork stays true.
                                isWork = true;
                                isNotWork = true;
                                isFirsttime = false;
                                dialog.cancel();

                            }
                        });

                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // isFirsttime is cleared whichever nested dialog follows, so the
                                // first prompt never appears again in this process.
                                isFirsttime = false;
                                isNotWork = true;
                                dialog.cancel();
                                if (notWork1st) {
                                    showWarningDialog();
                                    notWork1st = false;
                                } else if (notWork1st2nd) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                                    builder.setMessage("Is Remote Working ?");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Yes",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();

                                                }
                                            });

                                    builder.setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Opens the search dialog, which is replaced by the
                                                    // not-supported dialog four seconds later. An
                                                    // AlertDialog closes itself when one of its buttons
                                                    // is tapped, so no cancel call is needed here.
                                                    showSearchDialog();
                                                    notWork1st2nd = false;
                                                }
                                            });

                                    builder.create().show();
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                                    builder.setMessage("Is Remote Working ?");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Yes",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();

                                                }
                                            });

                                    builder.setNegativeButton("No",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    showSearchDialog();
                                                    notWork1st2nd = false;
                                                }
                                            });

                                    builder.create().show();
                                }

                            }
                        });


                builder.create().show();

            } else {
                if (isWork) {
                    if (!isFirsttime) {
                        try {

                            // Every transmitting tap gives a 50 ms pulse before the send is
                            // attempted.
                            vibrator.vibrate(50);

                            Log.d("Remote", "frequency: " + cmd.freq);

                            // Without an emitter the send is skipped and a second 50 ms pulse
                            // follows the first. The user feels two pulses and nothing is sent.
                            if (irManager.hasIrEmitter()) {
                                // freq is the carrier in hertz, and pattern holds alternating on
                                // and off durations in microseconds, starting with on, as
                                // ConsumerIrManager.transmit expects. Both values come from
                                // hex2ir.
                                irManager.transmit(cmd.freq, cmd.pattern);
                            } else {
                                vibrator.vibrate(50);
                            }
                        } catch (Exception e) {
                            vibrator.vibrate(50);
                        }
                    }
                } else if (isNotWork) {
                    if (notWork1st) {
                        showWarningDialog();
                        notWork1st = false;
                    } else if (notWork1st2nd) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                        builder.setMessage("Is Remote Working ?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Setting isWork makes later clicks transmit.
                                        isWork = true;
                                        isNotWork = false;
                                        dialog.cancel();

                                    }
                                });

                        builder.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // No keeps isWork false, so the next tap on any button
                                        // opens the same prompt again, and another No opens the
                                        // search dialog again.
                                        showSearchDialog();
                                        notWork1st2nd = false;
                                    }
                                });

                        builder.create().show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(RemoteActivity.this);
                        builder.setMessage("Is Remote Working ?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        isWork = true;
                                        isNotWork = false;
                                        dialog.cancel();

                                    }
                                });

                        builder.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showSearchDialog();
                                        notWork1st2nd = false;
                                    }
                                });

                        builder.create().show();
                    }


                }
            }


        }
    }

    /**
     * Pairs a carrier frequency in hertz with an on/off pattern in microseconds; both fields are
     * final and set once by hex2ir. The fields are private, yet ClickListener reads them directly,
     * which Java allows because both classes are nested in the same top-level class.
     */
    static class IRCommand {
        private final int freq;
        private final int[] pattern;

        IRCommand(int freq, int[] pattern) {
            this.freq = freq;
            this.pattern = pattern;
        }

    }


    /**
     * Parses one hex code string into an IRCommand. Take a hypothetical second token of 0064
     * (100): 100 * 0.241246 = 24.1246, and 1000000 / 24.1246 truncates to 41451 Hz. Then 1000000 /
     * 41451 truncates to 24, and a later token 0010 (16) becomes 16 * 24 = 384 microseconds.
     * Because both steps truncate, the pattern is scaled by the rounded period, not the exact one.
     */
    private IRCommand hex2ir(String pCommand) {
        // Arrays.asList returns a fixed-size list whose remove throws
        // UnsupportedOperationException. The tokens are therefore copied into an ArrayList before
        // the header tokens are removed.
        ArrayList<String> tmp = new ArrayList<>(Arrays.asList(pCommand.split(" ")));
        // Every removal takes index 0, so the four removals consume the first four tokens in
        // order. A string with fewer than four tokens throws IndexOutOfBoundsException here, and
        // the activity fails in onCreate.
        tmp.remove(0);
        int freq = Integer.parseInt(tmp.remove(0), 16);
        tmp.remove(0);
        tmp.remove(0);
        // A second token of 0000 gives 1000000 / 0.0, which is Infinity and casts to
        // Integer.MAX_VALUE. halfCycle below then becomes 0, and every pattern entry is 0.
        freq = (int) (1000000 / (freq * 0.241246));
        // One carrier period in whole microseconds, truncated by integer division.
        int halfCycle = 1000000 / freq;
        int pattern[] = new int[tmp.size()];
        for (int i = 0; i < tmp.size(); i++) {
            // Each remaining token is scaled from carrier periods to microseconds. A token that is
            // not valid hex throws NumberFormatException, including the empty token that two
            // adjacent spaces would produce. The largest token, FFFF (65535), times 24 gives
            // 1572840, well within int range.
            pattern[i] = Integer.parseInt(tmp.get(i), 16) * halfCycle;
        }
        return new IRCommand(freq, pattern);
    }

    /**
     * Builds the warning dialog from its own layout, with no title bar and a transparent window
     * background, so only the layout's content is visible. It is cancelable, but only the Got it
     * button records acknowledgement.
     */
    private void showWarningDialog() {
        final Dialog dialog = new Dialog(RemoteActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_warning);
        // getWindow can return null, so the background is set only when a window exists.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);
        // Looked up on the dialog rather than the activity, and only after setContentView, because
        // the button lives in the dialog's layout.
        AppCompatButton btnGotIt = dialog.findViewById(R.id.btnGotIt);
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Any value other than "NA" stops onCreate from showing the dialog again. onClick
                // calls showWarningDialog without reading this value, so the preference affects
                // only the check in onCreate.
                PowerPreference.getDefaultFile().setString(ADHelper.PREF_WARNING, "DONE");
            }
        });
        dialog.show();
    }


    /**
     * Shows the searching dialog, then four seconds later replaces it with the not-supported
     * dialog. The delayed step runs even if the user closed the searching dialog sooner, because
     * cancelling the dialog does not remove the posted Runnable.
     */
    private void showSearchDialog() {
        final Dialog dialog = new Dialog(RemoteActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(true);

        // new Handler() binds to the calling thread's Looper. This is called from click callbacks
        // on the main thread, so the Runnable also runs there and may create and show dialogs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A destroyed activity has no window left to dismiss from or show on.
                if (isDestroyed()) return;
                dialog.dismiss();

                final Dialog dialog1 = new Dialog(RemoteActivity.this);
                dialog1.setContentView(R.layout.dialog_not_support);
                if (dialog1.getWindow() != null)
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog1.show();
                // Looked up after show(). The id matches the warning dialog's button, but this one
                // only dismisses its dialog and writes no preference.
                AppCompatButton btnOK = dialog1.findViewById(R.id.btnGotIt);
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });

            }
        }, 4000);

        dialog.show();

    }

    /**
     * Used only on the Utils25.flag == 0 path. The ad unit id is read from SplashActivity's static
     * field at this moment, so the value held when this activity is created is the one used. The
     * request comes from ConsentSDK.getAdRequest.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(SplashActivity.remotebackintertial);
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Used only when Utils25.flag is non-zero. It creates and starts loading the Appnext
     * interstitial, with a placement id read from SplashActivity at this moment.
     */
    public void appnextinit() {
        interstitial = new Interstitial(this, SplashActivity.appnext_splash_intertial);
        interstitial.loadAd();
    }

    /**
     * The Google Mobile Ads SDK needs the ad size and unit id set before loadAd. Here both are set
     * after the view joins the container and before the request. The container is made visible
     * only on this path.
     */
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(View.VISIBLE);
        adView1 = new AdView(this);
        adView1.setAdUnitId(SplashActivity.remotebanner);
        adContainerView.addView(adView1);
        adView1.setAdSize(getAdSize());
        adView1.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Returns the width in density-independent pixels, truncated. A 1080-pixel-wide screen at
     * density 2.75 gives 1080 / 2.75 = 392.7, so 392 is passed as the ad width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Looks up the banner view from the layout, sets its placement id from SplashActivity and
     * starts the load. The listener is attached after loadAd and overrides only onError, which
     * just passes the error to the base class.
     */
    public void appnextbanner() {
        bannerView1 = findViewById(R.id.banner1);
        bannerView1.setPlacementId(SplashActivity.appnext_start_banner);
        BannerAdRequest bannerRequest = new BannerAdRequest();
        bannerView1.loadAd(bannerRequest);
        bannerView1.setBannerListener(new BannerListener() {
            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }
        });
    }
}
