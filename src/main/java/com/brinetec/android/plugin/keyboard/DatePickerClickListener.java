/*
 * Opens the expiry date picker when the expiry field is tapped. It restores the field's normal
 * background, then builds a styled picker set to today that reports to the given listener. It
 * shows the picker and then resizes its window. The calendar and dialog are stored in the
 * keyboard's fields.
 */
package com.brinetec.android.plugin.keyboard;

import android.app.DatePickerDialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brinetec.android.plugin.ResourceUtil;

import java.util.Calendar;

final class DatePickerClickListener
  implements View.OnClickListener
{
  final CreditKeyboard keyboard;
  private final DatePickerDialog.OnDateSetListener listener;
  
  DatePickerClickListener(CreditKeyboard keyboard, DatePickerDialog.OnDateSetListener listener)
  {
    this.keyboard = keyboard;
    this.listener = listener;
  }
  
  @Override
  public final void onClick(View view)
  {
    int normalBgId = ResourceUtil.getResourceId(keyboard.activity, "drawable", "brinetec_keyboard_pw_bg0");
    // Undoes the red background that the confirm handler sets for an empty expiry.
    keyboard.expiryBgLayout.setBackgroundResource(normalBgId);
    keyboard.calendar = Calendar.getInstance();
    // The picker opens on today; the month is zero-based.
    keyboard.datePicker = new PayDatePickerDialog(keyboard.activity, keyboard.resources.getIdentifier("brinetec_datepPickDialog", "style", keyboard.packageName), listener, keyboard.calendar.get(Calendar.YEAR), keyboard.calendar.get(Calendar.MONTH), keyboard.calendar
      .get(Calendar.DAY_OF_MONTH));
    keyboard.datePicker.show();
    // The size is applied after show() by reading the window's attributes, changing them and
    // writing them back.
    Display display = keyboard.activity.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = keyboard.datePicker.getWindow().getAttributes();
    // The width is 85% of the display width, for example 918 pixels on a 1080-pixel screen.
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.width = ((int)(display.getWidth() * 0.85D));
    keyboard.datePicker.getWindow().setAttributes(params);
  }
}
