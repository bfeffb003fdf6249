/*
 * Drives the card-code keypad under Robolectric through its own views. Each test starts with a
 * keypad opened over the host activity that calls onCvn on a WebView bridge, with 3 and 4 as the
 * length limits. Helpers tap keys, read the typed text, pick an expiry through the date dialog and
 * read the resource a view's background came from. The tests cover the key labels, typing and
 * clearing, confirm's checks on expiry and digit count, the encrypted reply to the page,
 * encryption failure and cancel.
 */
package com.brinetec.android.plugin.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.bridge.JsBridge;
import com.brinetec.android.plugin.codec.Base64;
import com.talbetia.cisha.hehe.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class CreditKeyboardTest {
    private BrinetecPluginLoadingActivity activity;
    private WebView webView;
    private CreditKeyboard keyboard;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(BrinetecPluginLoadingActivity.class).setup().get();
        webView = new WebView(activity);
        keyboard = open("");
    }

    /**
     * The 3 and 4 are the fewest digits confirm accepts and the most the keypad keeps, as the
     * tests below show.
     */
    private CreditKeyboard open(String extraData) {
        return CreditKeyboard.showKeyboard(activity, activity.getWindow().getDecorView(), "onCvn",
                new JsBridge(webView), 3, 4, extraData);
    }

    private View view(int id) {
        return keyboard.getContentView().findViewById(id);
    }

    private String typed() {
        return ((Button) view(R.id.brinetec_keyboard_password)).getText().toString();
    }

    /**
     * Always taps the key with id brinetec_digit_0; its label may be any digit, so the tests read
     * typed() instead of assuming zeros.
     */
    private void type(int count) {
        for (int i = 0; i < count; i++) {
            view(R.id.brinetec_digit_0).performClick();
        }
    }

    private void pickExpiry(int year, int month) {
        view(R.id.brinetec_ckb_vail).performClick();
        // The picker is taken as the latest dialog, and its window must be 85% of the display
        // width truncated to int; a 1080-pixel display, for example, gives 918.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.85),
                picker.getWindow().getAttributes().width);
        // Months are zero-based, so month 6 with 2031 shows as 07/2031 once the positive button
        // fires the date-set listener.
        picker.updateDate(year, month, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int bg(View view) {
        // Robolectric's drawable shadow gives the resource id the background was loaded from, so a
        // red or a normal background can be compared by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTenShuffledDigits() {
        assertTrue(keyboard.isShowing());
        Set<String> digits = new HashSet<>();
        for (String name : new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}) {
            digits.add(((Button) view(activity.getResources().getIdentifier("brinetec_digit_" + name, "id",
                    activity.getPackageName()))).getText().toString());
        }
        // A set of size ten means no label repeats.
        assertEquals(10, digits.size());
        assertTrue(digits.contains("0") && digits.contains("9"));
    }

    @Test
    public void typesUpToMinLengthAndClears() {
        // Six taps keep only four digits, the upper limit, and clear then drops one.
        type(6);
        assertEquals(4, typed().length());
        view(R.id.brinetec_digit_clear).performClick();
        assertEquals(3, typed().length());
    }

    @Test
    public void confirmWithoutExpiryMarksExpiryRed() {
        type(3);
        view(R.id.brinetec_confirm_keyboard).performClick();
        assertEquals(R.drawable.brinetec_keyboard_red_bg, bg(view(R.id.brinetec_ckb_vailbg)));
        assertEquals("请点击输入有效期", ShadowToast.getTextOfLatestToast());
        assertTrue(keyboard.isShowing());
    }

    @Test
    public void confirmWithTooFewDigitsShowsTipUntilNextKey() {
        pickExpiry(2031, 6);
        assertEquals("07/2031", ((TextView) view(R.id.brinetec_ckb_vail)).getText().toString());
        type(2);
        view(R.id.brinetec_confirm_keyboard).performClick();
        assertEquals("CVN位数不宜小于3位", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.brinetec_keyboard_red_bg, bg(view(R.id.brinetec_keyboard_editText)));
        assertTrue(keyboard.isShowing());
        type(1);
        assertEquals(R.drawable.brinetec_keyboard_pw_bg0, bg(view(R.id.brinetec_keyboard_editText)));
    }

    @Test
    public void confirmEncryptsLengthPrefixedTextForPage() throws Exception {
        // The keypad from setup is closed first so that the reopened one, carrying #ext as extra
        // data, is the one view() reads.
        keyboard.dismiss();
        keyboard = open("#ext");
        pickExpiry(2031, 6);
        type(3);
        String digits = typed();
        view(R.id.brinetec_confirm_keyboard).performClick();
        assertFalse(keyboard.isShowing());
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script.startsWith("onCvn("));
        // JsBridge quotes the strings as JSON literals, so the text between onCvn( and the closing
        // parenthesis parses as a JSON array of the four arguments.
        JSONArray args = new JSONArray("[" + script.substring(6, script.length() - 1) + "]");
        assertEquals(0, args.getInt(0));
        assertEquals(3, args.getInt(2));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // This PKCS#8 private key from the test resources must pair with the raw
        // brinetec_public_key the app encrypts with.
        byte[] key = getClass().getResourceAsStream("/brinetec_private_key.der").readAllBytes();
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
        String plain = new String(cipher.doFinal(Base64.decode(args.getString(3))), "UTF-8");
        // Expected plaintext is 09null31, then the typed digits, then the extra data; the 31
        // matches the year suffix DateSetListener stores for 2031, which is 2031 % 1000.
        assertEquals("09null31" + digits + "#ext", plain);
    }

    @Test
    public void encryptionFailureReportsStatusOne() throws Exception {
        keyboard.dismiss();
        // Three hundred characters of extra data are expected to make encryption fail, so the page
        // gets status 1, the error message, 9 and empty data.
        keyboard = open(new String(new char[300]).replace('\0', 'x'));
        pickExpiry(2031, 6);
        type(3);
        view(R.id.brinetec_confirm_keyboard).performClick();
        assertEquals("onCvn(1,\"cvn2加密出错\",9,\"\")", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void cancelCloses() {
        view(R.id.brinetec_keyborad_cancel).performClick();
        assertFalse(keyboard.isShowing());
    }
}
