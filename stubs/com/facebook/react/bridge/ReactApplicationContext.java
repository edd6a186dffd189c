package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for React Native's bridge: the context that native modules get, wrapping the app.
 */
public class ReactApplicationContext extends ContextWrapper {
  public ReactApplicationContext(Context context) {
    super(context);
  }
}
