package com.brinetec.android.plugin.bridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Calls the page's JavaScript functions in a WebView.
 */
public class JsBridge
{
  private final WebView webView;
  
  public JsBridge(WebView webView)
  {
    this.webView = webView;
  }
  
  /**
   * Calls funcName(status, message, length, data) on the page; the strings go in as quoted script
   * literals, since the cipher text holds line breaks.
   */
  public void exeJsMethodFromFuncs(String funcName, int status, String message, int length, String data)
  {
    webView.evaluateJavascript(funcName + "(" + status + "," + JSONObject.quote(message) + "," + length + ","
      + JSONObject.quote(data) + ")", null);
  }
}
