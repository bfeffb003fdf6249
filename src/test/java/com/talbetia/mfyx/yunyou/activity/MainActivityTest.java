/*
 * Drives MainActivity under Robolectric from sign-in through the game page. Setup keeps the
 * activity controller so that one test can run the lifecycle to destroy, and it finds the game
 * WebView. Helpers fill the sign-in dialog's text field and press its buttons, find the logout
 * button as the last child of the content frame, and fetch the script bridge registered as
 * AndroidJiuWanH5. Channel results are played through ChannelListenerContainer.onResult to drive
 * account switching and pay status.
 */
package com.talbetia.mfyx.yunyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.jiuwan.sdk.SdkFunction;
import com.jiuwan.sdk.wrapper.ChannelListenerContainer;
import com.talbetia.cisha.hehe.R;
import com.talbetia.mfyx.yunyou.pay.CustomJavaCript;
import com.wancms.sdk.WancmsSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String GAME_URL = "https://localhost/hehe/index.html";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private WebView webView;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        webView = main.findViewById(R.id.wv_acmain);
    }

    private ShadowWebView page() {
        return shadowOf(webView);
    }

    private static AlertDialog signInDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void signIn(String account) {
        AlertDialog dialog = signInDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        // The main looper is drained after each click so that any work the click posts has run
        // before the next check.
        clickAndIdle(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static void clickAndIdle(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Button logoutButton() {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The logout button is looked for as the content frame's last child; anything else in that
        // place means there is no button.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof Button ? (Button) last : null;
    }

    private CustomJavaCript bridge() {
        return (CustomJavaCript) page().getJavascriptInterface("AndroidJiuWanH5");
    }

    @Test
    public void signInOpensGamePageWithBridge() {
        assertEquals("账号登录", shadowOf(signInDialog()).getTitle().toString());
        signIn("player1");
        assertEquals(GAME_URL, page().getLastLoadedUrl());
        assertEquals("player1", SdkFunction.getLoginData().get("uid"));
        String token = String.valueOf(SdkFunction.getLoginData().get("token"));
        // No log line under MainActivity's tag may contain the sign-in token.
        assertFalse(ShadowLog.getLogsForTag(MainActivity.LOG_TAG).stream()
                .anyMatch(log -> log.msg.contains(token)));
        assertEquals(View.GONE, main.findViewById(R.id.rl_acmain_btnbg).getVisibility());
        assertTrue(bridge() != null);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertEquals("注销", logoutButton().getText().toString());
    }

    @Test
    public void emptyAccountIsRefusedAndSignInShowsAgain() {
        AlertDialog first = signInDialog();
        // An empty account loads nothing, and a new sign-in dialog, not the first one, must be
        // showing.
        signIn("");
        assertNull(page().getLastLoadedUrl());
        assertTrue(signInDialog() != first && signInDialog().isShowing());
    }

    @Test
    public void logoutClearsPageAndSwitchUsesOtherScreen() {
        signIn("player1");
        logoutButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout loads an empty URL and removes the logout button before the login dialog returns.
        assertEquals("", page().getLastLoadedUrl());
        assertNull(logoutButton());
        assertEquals("账号登录", shadowOf(signInDialog()).getTitle().toString());
        // Result code 10 from the channel listener brings up the switch-account dialog instead of
        // the login one.
        ChannelListenerContainer.getInstance().onResult(10, null, null);
        assertEquals("切换账号", shadowOf(signInDialog()).getTitle().toString());
        signIn("player2");
        assertEquals(GAME_URL, page().getLastLoadedUrl());
    }

    @Test
    public void payFromPageEndsInPayStatus() {
        signIn("player1");
        // With these six keys the pay reaches the page as payStatus 0; the next test shows that
        // two keys alone are not enough.
        bridge().pay("{\"role_id\":1,\"amount\":6,\"server_id\":2,\"product_name\":\"gem\","
                + "\"product_desc\":\"60 gems\",\"extend\":\"x\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JWJHApi:payStatus(0,)", page().getLastEvaluatedJavascript());
        // Channel result 3 reports status 1 to the page, and result 5 reports -1.
        ChannelListenerContainer.getInstance().onResult(3, null, null);
        assertEquals("JWJHApi:payStatus(1,)", page().getLastEvaluatedJavascript());
        ChannelListenerContainer.getInstance().onResult(5, null, null);
        assertEquals("JWJHApi:payStatus(-1,)", page().getLastEvaluatedJavascript());
    }

    @Test
    public void payWithMissingKeyIsDropped() {
        signIn("player1");
        bridge().pay("{\"role_id\":1,\"amount\":6}");
        shadowOf(Looper.getMainLooper()).idle();
        // This JSON parses, so the drop happens past the bridge's own error handling, and no
        // status reaches the page.
        assertNull(page().getLastEvaluatedJavascript());
    }

    @Test
    public void onlyStartRoleReportReachesSdk() {
        signIn("player1");
        WancmsSDKManager sdk = WancmsSDKManager.getInstance(main);
        sdk.role = null;
        // A report of type upgrade leaves the SDK's role field untouched.
        bridge().uploadRole("{\"type\":\"upgrade\",\"role_id\":7}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sdk.role);
        bridge().uploadRole("{\"type\":\"start\",\"role_id\":7,\"role_name\":\"\",\"level\":3,"
                + "\"server_id\":1,\"server_name\":\"s1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Values reach the SDK as strings in the order role id, name, level, server id and server
        // name, then a null; the empty name becomes 无.
        assertEquals(Arrays.asList("7", "无", "3", "1", "s1", null), sdk.role);
    }

    @Test
    public void pageLoadShowsLoadingDialog() {
        signIn("player1");
        WebViewClient client = page().getWebViewClient();
        // The client is called directly to play a page start and finish, and the loading dialog
        // must show between the two.
        client.onPageStarted(webView, GAME_URL, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        client.onPageFinished(webView, GAME_URL);
        assertFalse(loading.isShowing());
    }

    @Test
    public void backKeyShowsChannelExitDialog() {
        // Unlike the splash screen in ActivitySupportTest, Back here returns false and leaves
        // exiting to the channel's exit dialog, whose positive button finishes the activity.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(exit).getTitle().toString());
        clickAndIdle(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void destroyReleasesChannelSdk() {
        signIn("player1");
        // Running the controller through pause, stop and destroy must remove the logout button.
        controller.pause().stop().destroy();
        assertNull(logoutButton());
    }
}
