/*
 * On each click passes its keypad and the clicked key view to CreditKeyboard.appendDigit, so one
 * instance can be shared by several digit keys.
 */
package com.brinetec.android.plugin.keyboard;

import android.view.View;

/**
 * Types the key's digit.
 */
final class DigitClickListener
  implements View.OnClickListener
{
  final CreditKeyboard keyboard;
  
  DigitClickListener(CreditKeyboard keyboard)
  {
    this.keyboard = keyboard;
  }
  
  @Override
  public final void onClick(View view)
  {
    CreditKeyboard.appendDigit(keyboard, view);
  }
}
