/*
 * Called by the plugin when the app should exit.
 */
package com.torritor.sy.sdk.core.plugin.am;

public interface AmExitAppCallback {
  void exit();
}
