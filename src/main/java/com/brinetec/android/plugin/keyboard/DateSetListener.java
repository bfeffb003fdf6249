package com.brinetec.android.plugin.keyboard;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * Writes the chosen expiry month and year into the expiry field.
 */
final class DateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final CreditKeyboard keyboard;
  private final TextView expiryView;
  
  DateSetListener(CreditKeyboard keyboard, TextView expiryView)
  {
    this.keyboard = keyboard;
    this.expiryView = expiryView;
  }
  
  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day)
  {
    // month is zero-based; the suffix drops the thousands digit, as the keyboard's constructor does.
    expiryView.setText(String.format("%02d/%d", month + 1, year));
    keyboard.yearSuffix = String.valueOf(year % 1000);
  }
}
