package com.brinetec.android.plugin.keyboard;

import android.view.View;

/**
 * A tap on the digits field restores its normal background on the next key.
 */
final class PasswordClickListener
  implements View.OnClickListener
{
  final CreditKeyboard keyboard;
  
  PasswordClickListener(CreditKeyboard keyboard)
  {
    this.keyboard = keyboard;
  }
  
  @Override
  public final void onClick(View view)
  {
    CreditKeyboard.markBgResetPending(keyboard);
  }
}
