/*
 * Validates and submits the keyboard's input when confirm is tapped. An empty expiry field, or a
 * CVN shorter than cvnLength, shows a red background and a toast and keeps the popup open.
 * Otherwise the popup closes, and the card number, year suffix and CVN are joined and given a
 * length prefix and the extra data. The result is encrypted, and either the ciphertext or an error
 * status is sent to JavaScript through CreditKeyboard.invokeJs.
 */
package com.brinetec.android.plugin.keyboard;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brinetec.android.plugin.ResourceUtil;
import com.brinetec.android.plugin.util.text.EmptyChecker;

final class ConfirmClickListener
  implements View.OnClickListener
{
  final CreditKeyboard keyboard;
  private final TextView expiryView;
  
  ConfirmClickListener(CreditKeyboard keyboard, TextView expiryView)
  {
    this.keyboard = keyboard;
    this.expiryView = expiryView;
  }
  
  @Override
  public final void onClick(View v)
  {
    if ("".equals(this.expiryView.getText().toString()))
    {
      int warningEtId = ResourceUtil.getResourceId(this.keyboard.activity, "drawable", "brinetec_keyboard_red_bg");
      this.keyboard.expiryBgLayout.setBackgroundResource(warningEtId);
      Toast.makeText(this.keyboard.activity, "请点击输入有效期", Toast.LENGTH_LONG).show();
    }
    else
    {
      String pasString = this.keyboard.passwordButton.getText().toString().trim();
      if (pasString.length() < this.keyboard.cvnLength)
      {
        String tip = "CVN位数不宜小于" + this.keyboard.cvnLength + "位";
        this.keyboard.showTip(tip, "brinetec_keyboard_red_bg");
        // Lets the next digit tap restore the normal input background.
        this.keyboard.bgResetPending = true;
        return;
      }
      this.keyboard.dismiss();
      String joinedText = this.keyboard.cardNo + this.keyboard.yearSuffix + this.keyboard.passwordButton.getText().toString().trim();
      
      // two-digit length prefix
      String lengthPrefix = "";
      // Writes the joined length as two digits: a length of 7 gives "07" and a length of 19 gives
      // "19".
      if (joinedText.length() < 10) {
        lengthPrefix = "0" + joinedText.length();
      } else {
        lengthPrefix = String.valueOf(joinedText.length());
      }
      String finalStr = lengthPrefix + joinedText + this.keyboard.extraData;
      String output = ResourceUtil.encrypt(this.keyboard.passwordButton.getContext(), finalStr);
      
      // Status 0 carries the ciphertext and the CVN length. Status 1 carries an error message and
      // the joined length when encryption yields nothing.
      if ((joinedText != null) && (!EmptyChecker.isEmpty(output))) {
        CreditKeyboard.invokeJs(0, "", pasString.length(), output);
      } else {
        CreditKeyboard.invokeJs(1, "cvn2加密出错", joinedText.length(), "");
      }
    }
  }
}
