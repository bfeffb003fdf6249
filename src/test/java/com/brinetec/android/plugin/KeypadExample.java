/*
 * Builds the host activity and opens the keypad over its decor view, with onCvn as the page
 * callback, 3 and 4 as the length limits and no extra data, then drains the main looper so the
 * keypad's views are in place. It prints whether the keypad is showing along with the ten key
 * labels, lays the keypad out at the decor view's size and draws it to a PNG through
 * StartApp.save.
 */
package com.brinetec.android.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.brinetec.android.plugin.bridge.JsBridge;
import com.brinetec.android.plugin.keyboard.CreditKeyboard;
import com.talbetia.mfyx.yunyou.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The keypad library's example, run by the README under Robolectric: it opens the host activity,
 * shows the card-code keypad for a WebView page and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeypadExample {
    @Test
    public void showKeypad() throws Exception {
        BrinetecPluginLoadingActivity activity = Robolectric.buildActivity(BrinetecPluginLoadingActivity.class).setup().get();
        View parent = activity.getWindow().getDecorView();
        CreditKeyboard keyboard = CreditKeyboard.showKeyboard(activity, parent, "onCvn", new JsBridge(new WebView(activity)), 3, 4, "");
        shadowOf(Looper.getMainLooper()).idle();
        View keypad = keyboard.getContentView();
        StringBuilder keys = new StringBuilder();
        // Keys are read in id order, so the printed string lists each key's label in turn and need
        // not run 0 to 9.
        for (int i = 0; i < 10; i++) {
            int id = activity.getResources().getIdentifier("brinetec_digit_" + i, "id", activity.getPackageName());
            keys.append(((Button) keypad.findViewById(id)).getText());
        }
        System.out.println("keypad showing: " + keyboard.isShowing() + ", keys 0-9 read: " + keys);
        // An explicit measure and layout give the content view a nonzero size, which StartApp.save
        // needs to create its bitmap.
        keypad.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY));
        keypad.layout(0, 0, parent.getWidth(), parent.getHeight());
        StartApp.save(keypad, "keypad");
    }
}
