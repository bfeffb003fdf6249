package com.brinetec.android.plugin;

import android.app.Activity;

/**
 * The activity that hosts the card-code keypad.
 */
public class BrinetecPluginLoadingActivity extends Activity
{
}
