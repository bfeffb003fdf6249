/*
 * Tests the shared screen behavior of ActivitySupport through SplashActivity, which is built after
 * granting the three permissions a user would allow at the prompt. It checks the three jump
 * overloads, that a tap away from a focused text field hides the soft keyboard, and that Back
 * finishes the screen with a slide.
 */
package com.talbetia.mfyx.yunyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talbetia.cisha.hehe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class ActivitySupportTest {
    private SplashActivity screen;
    private ShadowActivity shadow;

    @Before
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadow = shadowOf(screen);
    }

    @Test
    public void jumpOverloadsSetExtrasAndSlide() {
        // The string overload puts the text under KEY_STR, starts MainActivity with the right-in
        // slide and keeps this screen open.
        screen.jump(MainActivity.class, "level2");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("level2", intent.getStringExtra(ActivitySupport.KEY_STR));
        assertEquals(R.anim.right_in_anim, shadow.getPendingTransitionEnterAnimationResourceId());
        assertFalse(screen.isFinishing());

        Bundle bundle = new Bundle();
        bundle.putInt("score", 9);
        // The bundle overload starts the screen for a result, with the given request code and the
        // bundle's entries as extras.
        screen.jump(MainActivity.class, bundle, 7);
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals(9, forResult.intent.getIntExtra("score", 0));
        // The overload that takes only a request code adds no extras, so getExtras is null.
        screen.jump(MainActivity.class, 8);
        assertNull(shadow.getNextStartedActivityForResult().intent.getExtras());
    }

    @Test
    public void tapOutsideEditTextHidesKeyboard() {
        EditText edit = new EditText(screen);
        // A 200 by 60 field is added and the looper drained, so the field has a position in the
        // window before any touch is aimed at it.
        screen.addContentView(edit, new ViewGroup.LayoutParams(200, 60));
        shadowOf(Looper.getMainLooper()).idle();
        // Focus is set through the shadow so that getCurrentFocus returns the field.
        shadow.setCurrentFocus(edit);
        InputMethodManager im = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowInputMethodManager ime = shadowOf(im);
        im.showSoftInput(edit, 0);
        int[] at = new int[2];
        edit.getLocationInWindow(at);
        // A point 10 pixels inside the field keeps the keyboard up; one 300 pixels down lies well
        // below the field's 60-pixel height and hides it.
        screen.dispatchTouchEvent(down(at[0] + 10, at[1] + 10));
        assertTrue(ime.isSoftInputVisible());
        screen.dispatchTouchEvent(down(at[0] + 10, at[1] + 300));
        assertFalse(ime.isSoftInputVisible());
    }

    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void backFinishesScreen() {
        // Back is consumed here, returning true, and the screen finishes with the left-in slide.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.left_in_anim, shadow.getPendingTransitionEnterAnimationResourceId());
    }
}
