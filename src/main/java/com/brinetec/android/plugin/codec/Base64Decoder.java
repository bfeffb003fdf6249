package com.brinetec.android.plugin.codec;

/**
 * Base-64 decoder state for Base64.decode: line breaks are skipped, padding is optional, and
 * anything else that is not base-64 makes process answer false.
 */
class Base64Decoder
{
  byte[] output;
  int position;
  
  Base64Decoder(byte[] output)
  {
    this.output = output;
  }
  
  boolean process(byte[] input, int len)
  {
    int bits = 0;
    int count = 0;
    int pads = 0;
    for (int i = 0; i < len; i++)
    {
      int c = input[i];
      if (c == '\r' || c == '\n') {
        continue;
      }
      if (c == '=')
      {
        pads++;
        continue;
      }
      int v = value(c);
      // A character after padding, or one outside the alphabet, is not base-64.
      if (v < 0 || pads > 0) {
        return false;
      }
      bits = bits << 6 | v;
      if (++count % 4 == 0)
      {
        output[position++] = (byte)(bits >> 16);
        output[position++] = (byte)(bits >> 8);
        output[position++] = (byte)bits;
        bits = 0;
      }
    }
    switch (count % 4)
    {
    case 2: 
      output[position++] = (byte)(bits >> 4);
      return pads == 0 || pads == 2;
    case 3: 
      output[position++] = (byte)(bits >> 10);
      output[position++] = (byte)(bits >> 2);
      return pads == 0 || pads == 1;
    case 0: 
      return pads == 0;
    default: 
      return false;
    }
  }
  
  private static int value(int c)
  {
    if (c >= 'A' && c <= 'Z') {
      return c - 'A';
    }
    if (c >= 'a' && c <= 'z') {
      return c - 'a' + 26;
    }
    if (c >= '0' && c <= '9') {
      return c - '0' + 52;
    }
    return c == '+' ? 62 : c == '/' ? 63 : -1;
  }
}
