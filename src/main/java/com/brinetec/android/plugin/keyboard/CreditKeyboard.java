/*
 * Shows a full-screen popup for entering a card's CVN on a digit pad whose keys are shuffled each
 * time it is built. The popup also has an expiry field that opens a date picker, plus cancel and
 * confirm buttons. showKeyboard stores the JavaScript bridge and callback name in static fields,
 * inflates the layout and builds the window. The constructor wires each listener and hands it this
 * instance, so listeners read and write its package-private fields. invokeJs depends on
 * showKeyboard having set those static fields first; resources and packageName are also static and
 * are overwritten by each construction.
 */
package com.brinetec.android.plugin.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetec.android.plugin.BrinetecPluginLoadingActivity;
import com.brinetec.android.plugin.ResourceUtil;
import com.brinetec.android.plugin.bridge.JsBridge;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public final class CreditKeyboard
  extends PopupWindow
{
  /**
   * Read by the confirm handler as the start of the joined string; it is not assigned in this
   * class.
   */
  String cardNo;
  /**
   * True after a failed CVN check; the next digit tap resets the input background and clears the
   * flag.
   */
  boolean bgResetPending;
  /**
   * Used by appendDigit as the most digits the field accepts.
   */
  int minLength = 0;
  /**
   * The shortest CVN the confirm handler accepts.
   */
  int cvnLength = 0;
  Button passwordButton;
  LinearLayout editTextLayout;
  private String[] yearNames;
  private Button confirmButton;
  private String[] monthNames = { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月" };
  

  private String[] monthNumbers = { "01", 
    "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
  /**
   * The current year and the nine after it, each taken modulo 1000; filled by the constructor.
   */
  private int[] yearSuffixes = new int[10];
  private int inputState = 0;
  /**
   * Static, so it is set by showKeyboard and shared by every instance; invokeJs reads it together
   * with funcName.
   */
  static JsBridge jsBridge;
  static String funcName;
  private View rootView;
  /**
   * Appended after the card number on confirm; initialized from the current year.
   */
  String yearSuffix;
  LinearLayout expiryBgLayout;
  PayDatePickerDialog datePicker;
  Calendar calendar;
  BrinetecPluginLoadingActivity activity;
  /**
   * A single listener shared by all ten digit buttons.
   */
  private View.OnClickListener digitClickListener = new DigitClickListener(this);
  String extraData;
  static Resources resources;
  static String packageName;
  
  private CreditKeyboard(BrinetecPluginLoadingActivity activity, View view, int cvnLength, int minLength, String extraData)
  {
    // false keeps the popup from taking focus.
    super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
    this.activity = activity;
    // Static and overwritten by every construction; the listeners read these values through the
    // keyboard.
    resources = activity.getResources();
    packageName = this.activity.getPackageName();
    rootView = view;
    this.extraData = extraData;
    inputState = 1;
    this.minLength = minLength;
    this.cvnLength = cvnLength;
    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    yearNames = new String[10];
    // Modulo 1000 drops the leading digit of a four-digit year and any zeros after it, so the
    // suffix can be shorter than three characters.
    yearSuffix = String.valueOf(year % 1000);
    // i indexes the arrays while n walks ten consecutive years starting from the current one.
    for (int i = 0, n = year; n < year + 10; i++, n++) {
      yearSuffixes[i] = n % 1000;
      yearNames[i] = n + "年";
    }
    
    // Runs after rootView is assigned just above, because it searches that view.
    initDigitButtons();
    rootView.findViewById(resources.getIdentifier("brinetec_keyboardLayout", "id", packageName));
    int keyboardEditTextId = ResourceUtil.getResourceId(this.activity, "id", "brinetec_keyboard_editText");
    int keyboardVailBgId = ResourceUtil.getResourceId(this.activity, "id", "brinetec_ckb_vailbg");
    this.editTextLayout = rootView.findViewById(keyboardEditTextId);
    this.expiryBgLayout = rootView.findViewById(keyboardVailBgId);
    int cancelId = ResourceUtil.getResourceId(this.activity, "id", "brinetec_keyborad_cancel");
    // The cancel button is wired only when its id lookup returns non-zero.
    if (cancelId != 0) {
      rootView.findViewById(cancelId).setOnClickListener(new CancelClickListener(this));
    }
    
    TextView expiryView = rootView.findViewById(ResourceUtil.getResourceId(this.activity, "id", "brinetec_ckb_vail"));
    // The expiry view is shared: tapping it opens a picker that reports to dateListener, and the
    // confirm listener checks the same view for emptiness.
    DateSetListener dateListener = new DateSetListener(this, expiryView);
    expiryView.setOnClickListener(new DatePickerClickListener(this, dateListener));
    passwordButton = rootView.findViewById(resources.getIdentifier("brinetec_keyboard_password", "id", packageName));
    passwordButton.setTextColor(Color.BLACK);
    passwordButton.setOnClickListener(new PasswordClickListener(this));
    confirmButton = rootView.findViewById(resources.getIdentifier("brinetec_confirm_keyboard", "id", packageName));
    confirmButton.setOnClickListener(new ConfirmClickListener(this, expiryView));
  }
  

  /**
   * Builds a keyboard from the inflated layout and shows it at the bottom of parent. The static
   * callback name and bridge are assigned before construction and replace those of any earlier
   * keyboard.
   */
  public static CreditKeyboard showKeyboard(BrinetecPluginLoadingActivity activity, View parent, String func, JsBridge jsBridge, int cvnLength, int minLength, String extraData)
  {
    funcName = func;
    CreditKeyboard.jsBridge = jsBridge;
    LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(activity.getResources().getIdentifier("brinetec_plugin_credit_keyboard", "layout", activity.getPackageName()), null);
    CreditKeyboard keyboardWindow = new CreditKeyboard(activity, view, cvnLength, minLength, extraData);
    keyboardWindow.setBackgroundDrawable(new BitmapDrawable());
    keyboardWindow.update();
    keyboardWindow.showAtLocation(parent, Gravity.BOTTOM, 
      0, 0);
    return keyboardWindow;
  }
  
  /**
   * Forwards status, message, length and data to the callback named by funcName through the bridge
   * set in showKeyboard.
   */
  static void invokeJs(int status, String message, int length, String data)
  {
    jsBridge.exeJsMethodFromFuncs(funcName, status, message, length, data);
  }
  
  /**
   * Appends the tapped button's label to the CVN field, resetting a pending error background
   * first. Digits are added only while the text is shorter than minLength, so with minLength 3 the
   * text "12" becomes "127" and later taps are ignored. An empty field always takes one digit,
   * even when minLength is 0.
   */
  static void appendDigit(CreditKeyboard keyboard, View view)
  {
    if (keyboard.bgResetPending)
    {
      int normalBgId = ResourceUtil.getResourceId(keyboard.activity, "drawable", "brinetec_keyboard_pw_bg0");
      keyboard.editTextLayout.setBackgroundResource(normalBgId);
      keyboard.bgResetPending = false;
    }
    Button digitButton = (Button)view;
    view.setPressed(true);
    CharSequence current = keyboard.passwordButton.getText();
    if (TextUtils.isEmpty(current) || current.length() < keyboard.minLength)
    {
      CharSequence digit = digitButton.getText();
      String newText = new StringBuilder(keyboard.passwordButton.getText()).append(digit).toString();
      keyboard.passwordButton.setText(newText);
    }
  }
  

  /**
   * Finds the ten digit buttons by resource name and labels them with a shuffled 0–9, so button i
   * shows digits[i] rather than i. All ten use the shared digit listener, and the clear button
   * gets its own listener.
   */
  private void initDigitButtons()
  {
    View rl = rootView.findViewById(resources.getIdentifier("brinetec_digitBodyLayout", "id", packageName));
    rl.setVisibility(View.VISIBLE);
    Button clearBt = rootView.findViewById(resources.getIdentifier("brinetec_digit_clear", "id", packageName));
    clearBt.setOnClickListener(new ClearClickListener(this));
    List<Button> buttons = new ArrayList<>();
    
    int btnId_0 = resources.getIdentifier("brinetec_digit_0", "id", packageName);
    Button btnNum_0 = rootView.findViewById(btnId_0);
    int btnId_1 = resources.getIdentifier("brinetec_digit_1", "id", packageName);
    Button btnNum_1 = rootView.findViewById(btnId_1);
    int btnId_2 = resources.getIdentifier("brinetec_digit_2", "id", packageName);
    Button btnNum_2 = rootView.findViewById(btnId_2);
    int btnId_3 = resources.getIdentifier("brinetec_digit_3", "id", packageName);
    Button btnNum_3 = rootView.findViewById(btnId_3);
    int btnId_4 = resources.getIdentifier("brinetec_digit_4", "id", packageName);
    Button btnNum_4 = rootView.findViewById(btnId_4);
    int btnId_5 = resources.getIdentifier("brinetec_digit_5", "id", packageName);
    Button btnNum_5 = rootView.findViewById(btnId_5);
    int btnId_6 = resources.getIdentifier("brinetec_digit_6", "id", packageName);
    Button btnNum_6 = rootView.findViewById(btnId_6);
    int btnId_7 = resources.getIdentifier("brinetec_digit_7", "id", packageName);
    Button btnNum_7 = rootView.findViewById(btnId_7);
    int btnId_8 = resources.getIdentifier("brinetec_digit_8", "id", packageName);
    Button btnNum_8 = rootView.findViewById(btnId_8);
    int btnId_9 = resources.getIdentifier("brinetec_digit_9", "id", packageName);
    Button btnNum_9 = rootView.findViewById(btnId_9);
    buttons.add(btnNum_0);
    buttons.add(btnNum_1);
    buttons.add(btnNum_2);
    buttons.add(btnNum_3);
    buttons.add(btnNum_4);
    buttons.add(btnNum_5);
    buttons.add(btnNum_6);
    buttons.add(btnNum_7);
    buttons.add(btnNum_8);
    buttons.add(btnNum_9);
    int[] digits = shuffleDigits();
    for (int i = 0; i < buttons.size(); i++) {
      Button b = buttons.get(i);
      b.setOnClickListener(digitClickListener);
      b.setText(String.valueOf(digits[i]));
    }
    buttons.clear();
  }
  
  /**
   * Draws 0–9 without replacement into s, giving a random permutation. r starts as 0..9, with r[0]
   * left at its default 0. Each step picks x among the first 10 - i live entries, copies that
   * entry out, and moves the last live entry into slot x. For example, with i = 0 and x = 3, s[0]
   * becomes 3 and r[3] becomes 9.
   */
  private static int[] shuffleDigits()
  {
    int[] s = new int[10];
    int[] r = new int[10];
    r[1] = 1;
    r[2] = 2;
    r[3] = 3;
    r[4] = 4;
    r[5] = 5;
    r[6] = 6;
    r[7] = 7;
    r[8] = 8;
    r[9] = 9;
    Random rand = new Random();
    for (int i = 0; i < r.length; i++)
    {
      int x = rand.nextInt(r.length - i);
      s[i] = r[x];
      r[x] = r[(r.length - 1 - i)];
    }
    return s;
  }
  
  /**
   * Sets the flag that appendDigit reads and clears.
   */
  static void markBgResetPending(CreditKeyboard keyboard)
  {
    keyboard.bgResetPending = true;
  }
  
  /**
   * Drops the last character; a field holding one character or none is cleared by setting null
   * text.
   */
  static void deleteLastChar(CreditKeyboard keyboard)
  {
    String text = keyboard.passwordButton.getText().toString();
    String newText;
    if (text != null && text.length() > 1)
    {
      newText = text.substring(0, text.length() - 1);
    }
    else
    {
      newText = null;
    }
    keyboard.passwordButton.setText(newText);
  }
  

  public final void showTip(String tip, String state)
  {
    // The background changes only when the drawable resolves to a positive id and the layout
    // exists; the toast is always shown.
    int stateBgId = ResourceUtil.getResourceId(this.activity, "drawable", state);
    if ((stateBgId > 0) && (this.editTextLayout != null)) {
      this.editTextLayout.setBackgroundResource(stateBgId);
    }
    Toast.makeText(this.activity, tip, Toast.LENGTH_LONG).show();
  }
  
  @Override
  public final void dismiss()
  {
    super.dismiss();
  }
}
