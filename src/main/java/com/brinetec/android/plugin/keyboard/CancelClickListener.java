/*
 * Keeps the keypad it was made for and dismisses that keypad on every click of whatever view it is
 * set on.
 */
package com.brinetec.android.plugin.keyboard;

import android.view.View;

/**
 * Closes the keypad.
 */
final class CancelClickListener
  implements View.OnClickListener
{
  final CreditKeyboard keyboard;
  
  CancelClickListener(CreditKeyboard keyboard)
  {
    this.keyboard = keyboard;
  }
  
  @Override
  public final void onClick(View view)
  {
    keyboard.dismiss();
  }
}
