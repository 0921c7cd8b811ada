/*
 * Called back when the plugin's splash screen is done.
 */
package com.torritor.sy.sdk.core.fun.splash;

public interface SplashFinish {
  void finish();
}
