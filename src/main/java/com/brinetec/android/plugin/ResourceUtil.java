package com.brinetec.android.plugin;

import android.content.Context;

import com.brinetec.android.plugin.codec.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class ResourceUtil
{
  private ResourceUtil()
  {
  }
  
  /**
   * The id of the named resource in the context's package, 0 when there is none.
   */
  public static int getResourceId(Context context, String type, String name)
  {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
  
  /**
   * Encrypts the text with the RSA public key in raw/brinetec_public_key (X.509 DER) and gives
   * the cipher bytes as base-64 text; empty when encryption fails.
   */
  public static String encrypt(Context context, String text)
  {
    try
    {
      ByteArrayOutputStream key = new ByteArrayOutputStream();
      try (InputStream in = context.getResources().openRawResource(getResourceId(context, "raw", "brinetec_public_key")))
      {
        byte[] buffer = new byte[512];
        for (int n; (n = in.read(buffer)) > 0;) {
          key.write(buffer, 0, n);
        }
      }
      PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key.toByteArray()));
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      return Base64.encode(cipher.doFinal(text.getBytes("UTF-8")));
    }
    catch (Exception e)
    {
      return "";
    }
  }
}
