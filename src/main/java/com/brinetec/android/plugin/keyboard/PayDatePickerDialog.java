/*
 * Hands the context, theme, date-set listener and starting year, month and day straight to
 * DatePickerDialog and adds no behavior; the month there is zero-based.
 */
package com.brinetec.android.plugin.keyboard;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The picker for the card's expiry date.
 */
final class PayDatePickerDialog
  extends DatePickerDialog
{
  PayDatePickerDialog(Context context, int theme, DatePickerDialog.OnDateSetListener listener, int year, int month, int day)
  {
    super(context, theme, listener, year, month, day);
  }
}
