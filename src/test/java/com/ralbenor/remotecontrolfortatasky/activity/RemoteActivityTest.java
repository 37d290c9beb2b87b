/*
 * Drives the app under Robolectric through RunApp.launch, which registers the test's emitter as
 * the consumer_ir service and follows the launcher to RemoteActivity, then checks the keys,
 * dialogs, IR sends, vibration, Back navigation and choice of ad network. Each press or answer is
 * a performClick followed by idling the main looper, so posted work and dialogs have settled
 * before the asserts. The emitter keeps only the last transmit, so a null pattern means nothing
 * was sent. The remote screen and the ad choice keep state in static fields, which outlive a
 * single test and are reset before each one.
 */
package com.ralbenor.remotecontrolfortatasky.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.ralbenor.remotecontrolfortatasky.R;
import com.ralbenor.remotecontrolfortatasky.standin.IrEmitterStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    private final IrEmitterStandIn emitter = new IrEmitterStandIn();

    @Before
    public void resetFlags() {
        // Without this reset the answers given in one test would carry into the next, because
        // these static fields are not tied to any activity instance.
        RemoteActivity.isFirsttime = true;
        RemoteActivity.isWork = false;
        RemoteActivity.isNotWork = false;
        RemoteActivity.notWork1st = true;
        RemoteActivity.notWork1st2nd = true;
        Utils25.flag = 0;
        AppOpenManager.needToShow = false;
    }

    @Test
    public void launcherOpensTheRemoteScreenWithEveryKey() throws Exception {
        RemoteActivity remote = RunApp.launch(emitter);

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, remote.getRequestedOrientation());
        assertTrue((remote.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int keys = 0;
        // Every R.id field whose name starts with stb_ is treated as a key, so a key added to or
        // removed from the layout changes the count of 40 below.
        for (Field id : R.id.class.getFields()) {
            if (id.getName().startsWith("stb_")) {
                View key = remote.findViewById(id.getInt(null));
                // A nonzero width and height can only hold because setup() has already measured
                // and laid out the screen.
                assertTrue(id.getName(), key.isShown() && key.getWidth() > 0 && key.getHeight() > 0);
                keys++;
            }
        }
        assertEquals(40, keys);
        assertEquals(View.VISIBLE, remote.findViewById(R.id.banner1).getVisibility());
    }

    @Test
    public void warningShowsOnEveryStartUntilGotIt() throws Exception {
        RunApp.launch(emitter);
        assertTrue(shows(ShadowDialog.getLatestDialog(), R.string.warning_message));
        RunApp.launch(emitter);
        Dialog warning = ShadowDialog.getLatestDialog();
        // Shown dialogs are counted from the start of the test, so both warnings count, including
        // the first one, which is still open.
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        warning.findViewById(R.id.btnGotIt).performClick();
        assertFalse(warning.isShowing());
        // The third launch adds no dialog, so pressing Got it must be remembered outside the
        // activity, in the preferences that PowerPreference keeps.
        RunApp.launch(emitter);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void firstPressAsksAndSendsNothing() throws Exception {
        RemoteActivity remote = RunApp.launch(emitter);
        // The first press of any key only asks the question, so nothing reaches the emitter and
        // the phone does not vibrate.
        press(remote, R.id.stb_power);

        assertEquals("Is Remote Working ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(emitter.pattern);
        assertFalse(shadowOf(vibrator(remote)).isVibrating());
    }

    @Test
    public void afterYesAKeySendsItsOwnCodeAfterAVibration() throws Exception {
        RemoteActivity remote = launchAndAnswer(AlertDialog.BUTTON_POSITIVE);

        // stb_chup sends CMD_TV_CHUP: 0x72 gives 36360 Hz, and each word counts 27 us.
        press(remote, R.id.stb_chup);
        assertEquals(36360, emitter.frequency);
        assertArrayEquals(new int[]{2592, 864, 432, 459, 432, 459, 432, 864, 432, 864, 891, 459, 432, 432,
                432, 432, 432, 459, 432, 432, 432, 432, 432, 432, 432, 432, 432, 459, 432, 432, 432, 432, 432, 432,
                432, 459, 432, 459, 864, 864, 432, 459, 432, 432, 432, 432, 432, 432, 432, 78597}, emitter.pattern);
        assertEquals(50, shadowOf(vibrator(remote)).getMilliseconds());
        assertTrue(shadowOf(vibrator(remote)).isVibrating());

        // Without an emitter nothing is sent, and the key only vibrates.
        emitter.hasEmitter = false;
        emitter.pattern = null;
        // Lets the first 50 ms vibration run out, so that isVibrating afterwards can only come
        // from the stb_ok press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(remote, R.id.stb_ok);
        assertOnlyVibrated(remote);
    }

    @Test
    public void withoutTheIrServiceAKeyOnlyVibrates() throws Exception {
        // No consumer_ir service: the screen gets no ConsumerIrManager and the press ends in the catch.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
        RemoteActivity remote = launchAndAnswer(AlertDialog.BUTTON_POSITIVE);
        press(remote, R.id.stb_ok);
        assertOnlyVibrated(remote);
    }

    @Test
    public void noPathWarnsOnceThenAsksThenEndsInNotSupported() throws Exception {
        RemoteActivity remote = launchAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        // Answering No brings the warning dialog back.
        assertTrue(shows(ShadowDialog.getLatestDialog(), R.string.warning_message));

        press(remote, R.id.stb_power);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());
        answer(AlertDialog.BUTTON_NEGATIVE);
        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(shows(search, R.string.searching));

        // Four seconds is longer than the searching dialog stays open; once it closes, the
        // not-supported dialog takes its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(search.isShowing());
        Dialog notSupported = ShadowDialog.getLatestDialog();
        assertTrue(shows(notSupported, R.string.not_supported));
        notSupported.findViewById(R.id.btnGotIt).performClick();
        assertFalse(notSupported.isShowing());
        // No transmit happens anywhere on the No path.
        assertNull(emitter.pattern);

        // Asked again, "Yes" switches the remote to sending.
        press(remote, R.id.stb_power);
        answer(AlertDialog.BUTTON_POSITIVE);
        press(remote, R.id.stb_chup);
        assertEquals(36360, emitter.frequency);
    }

    @Test
    public void backOpensGetMoreRemotes() throws Exception {
        RemoteActivity remote = RunApp.launch(emitter);
        // Back is handled when the key is released, so pressBack sends both the down and the up
        // event.
        pressBack(remote);

        Intent next = shadowOf(remote).getNextStartedActivity();
        assertEquals(GetmoreRemote.class.getName(), next.getComponent().getClassName());
        // The remote stays alive underneath, which is why Back on the next screen returns to it.
        assertFalse(remote.isFinishing());
        Activity more = RunApp.start(next);
        pressBack(more);
        assertTrue(more.isFinishing());
    }

    @Test
    public void adsFollowTheFlag() throws Exception {
        FrameLayout admob = RunApp.launch(emitter).findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertTrue(admob.getChildAt(0) instanceof AdView);
        // The AdMob path, chosen by flag 0, puts an AdView into the container and sets needToShow.
        assertTrue(AppOpenManager.needToShow);

        Utils25.flag = 1;
        // Cleared by hand because the first launch set it, and the Appnext path must be seen to
        // leave it false.
        AppOpenManager.needToShow = false;
        FrameLayout appnext = RunApp.launch(emitter).findViewById(R.id.ad_view_container);
        assertEquals(View.GONE, appnext.getVisibility());
        assertEquals(0, appnext.getChildCount());
        assertFalse(AppOpenManager.needToShow);
    }

    @Test
    public void pressedKeyShrinksAndItsClickStillFires() throws Exception {
        RemoteActivity remote = RunApp.launch(emitter);
        View key = remote.findViewById(R.id.stb_ok);

        // The listener that BounceView adds returns false, so the touch still reaches the view's
        // own handling; idling for a second lets the 100 ms shrink finish.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(key.getScaleX() < 1f && key.getScaleY() < 1f);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, key.getScaleX(), 0.001f);
        // The open question dialog shows that the click fired after the release.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Launches the remote, presses a key and answers the question that it asks.
     */
    private RemoteActivity launchAndAnswer(int button) throws Exception {
        RemoteActivity remote = RunApp.launch(emitter);
        press(remote, R.id.stb_power);
        answer(button);
        return remote;
    }

    private void assertOnlyVibrated(Activity remote) {
        // Vibrating for 50 ms while the pattern stays null means the press got as far as the
        // vibration but never transmitted.
        assertNull(emitter.pattern);
        assertEquals(50, shadowOf(vibrator(remote)).getMilliseconds());
        assertTrue(shadowOf(vibrator(remote)).isVibrating());
    }

    private static void press(Activity activity, int key) {
        activity.findViewById(key).performClick();
        // Runs whatever the click posted to the main looper, such as showing a dialog, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void answer(int button) {
        // Assumes the question is the most recent AlertDialog; a later AlertDialog would take the
        // answer instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Vibrator vibrator(Activity activity) {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Whether the dialog is showing with the given text in it.
     */
    private static boolean shows(Dialog dialog, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views whose text contains the string, ignoring case, anywhere in the
        // dialog's window.
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getString(text),
                View.FIND_VIEWS_WITH_TEXT);
        // Both conditions are needed, since a dismissed dialog still has its views.
        return dialog.isShowing() && !found.isEmpty();
    }
}
