/*
 * Counts null and a zero-length string as empty; a string of spaces is not.
 */
package com.brinetec.android.plugin.util.text;

public final class EmptyChecker
{
  private EmptyChecker()
  {
  }
  
  public static boolean isEmpty(String text)
  {
    return text == null || text.length() == 0;
  }
}
