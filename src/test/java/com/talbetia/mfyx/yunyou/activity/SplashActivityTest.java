/*
 * Robolectric tests for the splash screen's path to MainActivity. The start helper grants the
 * three permissions on the shadow application, or answers AndPermission's prompt by denying them,
 * and returns the splash. The tests then move the paused main looper's clock by set amounts. They
 * check the skip label's countdown, the MainActivity intent with its empty extra, the exit
 * animation and the denial toast, and that skipping starts MainActivity once only. SplashActivityy
 * is run through the same checks under both permission answers.
 */
package com.talbetia.mfyx.yunyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talbetia.cisha.hehe.R;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Must match the splash's denial toast text exactly, since the tests compare it with equals.
     */
    private static final String DENIED_TOAST = "请授予游戏需要的权限以保证正常使用";

    private static <T extends Activity> T start(Class<T> splashClass, boolean granted) {
        if (granted) {
            // Granted before the activity is built so that permission checks made during setup
            // already see them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        T splash = Robolectric.buildActivity(splashClass).setup().get();
        // Runs main-looper tasks already due without moving the clock, so no countdown second is
        // used up here.
        idle(Duration.ZERO);
        if (!granted) {
            // The user denies every permission at AndPermission's prompt.
            Intent prompt = shadowOf(splash).getNextStartedActivity();
            // getNextStartedActivity consumes this intent, so assertOpenedMain later sees the
            // intent started after it.
            assertEquals(PermissionActivity.class.getName(), prompt.getComponent().getClassName());
            PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, prompt).setup().get();
            // -1 is PackageManager.PERMISSION_DENIED, one per permission.
            activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1, -1});
            // Moves the clock a second so work posted after the denial runs before the caller
            // checks the toast and label.
            idle(Duration.ofSeconds(1));
        }
        return splash;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void assertOpenedMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedCountsDownThenOpensMainActivity() {
        SplashActivity splash = start(SplashActivity.class, true);
        TextView skip = splash.findViewById(R.id.tv_acshplash_Skip);
        assertEquals("跳过 3", skip.getText().toString());
        idle(Duration.ofSeconds(1));
        assertEquals("跳过 2", skip.getText().toString());
        // peek leaves the queue untouched; null shows that MainActivity is not opened before the
        // countdown ends.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // The clock is now 3.6 s past start (1 s + 2.6 s), past the third tick, so the label reads
        // 0 and MainActivity is open.
        idle(Duration.ofMillis(2600));
        assertEquals("跳过 0", skip.getText().toString());
        // Peeked rather than taken, so assertOpenedMain can still take the same intent.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals("", next.getStringExtra(ActivitySupport.KEY_STR));
        assertOpenedMain(splash);
        assertEquals(R.anim.right_out_anim, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void skipOpensMainActivityAtOnceAndOnlyOnce() {
        SplashActivity splash = start(SplashActivity.class, true);
        splash.findViewById(R.id.tv_acshplash_Skip).performClick();
        assertOpenedMain(splash);
        idle(Duration.ofSeconds(4));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void deniedShowsToastAndStillCountsDown() {
        SplashActivity splash = start(SplashActivity.class, false);
        assertEquals(DENIED_TOAST, ShadowToast.getTextOfLatestToast());
        // The label still reads 3 after start has moved the clock a second past the denial.
        assertEquals("跳过 3", ((TextView) splash.findViewById(R.id.tv_acshplash_Skip)).getText().toString());
        idle(Duration.ofSeconds(4));
        assertOpenedMain(splash);
    }

    @Test
    public void layoutlessSplashOpensMainActivityGrantedOrDenied() {
        assertOpenedMain(start(SplashActivityy.class, false));
        assertEquals(DENIED_TOAST, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertOpenedMain(start(SplashActivityy.class, true));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
