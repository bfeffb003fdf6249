/*
 * Shows the message in a short-duration toast over the given context.
 */
package com.talbetia.mfyx.yunyou.utils;

import android.content.Context;
import android.widget.Toast;

public class CommonUtils {
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
