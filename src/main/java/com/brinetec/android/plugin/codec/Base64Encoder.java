package com.brinetec.android.plugin.codec;

/**
 * Base-64 encoder state for Base64.encode: padding on, a line break after each 57 input bytes
 * (76 characters) and after the last line, crlf off. The caller sizes output beforehand.
 */
class Base64Encoder
{
  private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
  private static final int LINE_GROUPS = 19;
  boolean padding = true;
  boolean breakLines = true;
  // With crlf the line separator is "\r\n", two bytes, as Base64.encode counts it.
  boolean crlf = false;
  byte[] output;
  int position;
  
  boolean process(byte[] input, int len)
  {
    int groups = 0;
    for (int i = 0; i < len; i += 3)
    {
      int n = len - i;
      int v = (input[i] & 0xff) << 16;
      if (n > 1) {
        v |= (input[i + 1] & 0xff) << 8;
      }
      if (n > 2) {
        v |= input[i + 2] & 0xff;
      }
      output[position++] = ALPHABET[v >> 18 & 0x3f];
      output[position++] = ALPHABET[v >> 12 & 0x3f];
      if (n > 1) {
        output[position++] = ALPHABET[v >> 6 & 0x3f];
      } else if (padding) {
        output[position++] = '=';
      }
      if (n > 2) {
        output[position++] = ALPHABET[v & 0x3f];
      } else if (padding) {
        output[position++] = '=';
      }
      if (breakLines && (++groups == LINE_GROUPS || i + 3 >= len))
      {
        if (crlf) {
          output[position++] = '\r';
        }
        output[position++] = '\n';
        groups = 0;
      }
    }
    return true;
  }
}
