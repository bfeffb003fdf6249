/*
 * Encodes bytes to Base64 text by sizing the output buffer exactly before an encoder fills it. It
 * decodes text by filling an over-sized buffer and then trimming it to the bytes actually written.
 * Both directions convert between String and bytes with the platform default charset.
 */
package com.brinetec.android.plugin.codec;

public class Base64
{ private Base64()
  {  
  }
  
  public static String encode(byte[] input)
  {
    int inputLength = input.length;
    Base64Encoder state = new Base64Encoder();
    // Each full 3-byte group becomes 4 characters. For 5 bytes this gives 4; padding then adds 4
    // (total 8), while unpadded output adds 3 for the 2 leftover bytes (total 7).
    int outputLength = inputLength / 3 * 4;
    if (state.padding)
    {
      if (inputLength % 3 > 0)
      {
        outputLength += 4;
      }
    }
    else
    {
      switch (inputLength % 3)
      {
      case 1: 
        outputLength += 2;
        break;
      case 2: 
        outputLength += 3;
        break;
      }
    }
    if ((state.breakLines) && (inputLength > 0))
    {
      // Each output line holds 57 input bytes (76 characters) and gets one separator. For example,
      // 100 bytes give (99 / 57) + 1 = 2 lines.
      int lineCount = (inputLength - 1) / 57 + 1;
      

      int lsLen = state.crlf ? 2 : 1;
      outputLength += lineCount * lsLen;
    }
    state.output = new byte[outputLength];
    state.process(input, inputLength);
    assert (state.position == outputLength);
    return new String(state.output);
  }
  
  public static byte[] decode(String str)
  {
    byte[] input = str.getBytes();
    int inputLength = input.length;
    // Every 4 characters yield at most 3 bytes, so "QUJD" (4 characters) gets a 3-byte buffer.
    Base64Decoder state = new Base64Decoder(new byte[inputLength *3 / 4]);
    if (!state.process(input, inputLength)) {
      throw new IllegalArgumentException("bad base-64");
    }
    byte[] output;
    // Padding and separators leave fewer bytes than the estimate, so the result is copied down to
    // position bytes.
    if (state.position == state.output.length) {
      output = state.output;
    }else
    {
      output = new byte[state.position];
      System.arraycopy(state.output, 0, output, 0, state.position);
    }
    return output;
  }
}
