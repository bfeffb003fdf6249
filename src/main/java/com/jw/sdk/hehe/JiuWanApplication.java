package com.jw.sdk.hehe;

import android.app.Application;

/**
 * The channel's Application base class; the app's own Application extends it.
 */
public class JiuWanApplication extends Application {
}
