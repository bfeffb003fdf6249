/*
 * Keeps the keypad it was made for and, on each click, hands it to the static
 * CreditKeyboard.deleteLastChar, which shortens that keypad's typed digits by one.
 */
package com.brinetec.android.plugin.keyboard;

import android.view.View;

/**
 * Deletes the last digit.
 */
final class ClearClickListener
  implements View.OnClickListener
{
  final CreditKeyboard keyboard;
  
  ClearClickListener(CreditKeyboard keyboard)
  {
    this.keyboard = keyboard;
  }
  
  @Override
  public final void onClick(View view)
  {
    CreditKeyboard.deleteLastChar(keyboard);
  }
}
