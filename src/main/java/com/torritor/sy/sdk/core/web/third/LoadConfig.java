/*
 * Settings for ThirdApplicationContainerActivity, set by chained setters: the URL, an optional
 * dialog size, whether back finishes, and a back-press listener.
 */
package com.torritor.sy.sdk.core.web.third;

public class LoadConfig {
  public enum SizeType { SMALL }

  final String url;
  SizeType sizeType;
  /**
   * By default back finishes the activity after the listener has run.
   */
  boolean canBackToFinishActivity = true;
  Runnable onBackPressedListener;

  public LoadConfig(String url) {
    this.url = url;
  }

  public LoadConfig setSizeType(SizeType sizeType) { this.sizeType = sizeType; return this; }
  public LoadConfig setCanBackToFinishActivity(boolean canBackToFinishActivity) { this.canBackToFinishActivity = canBackToFinishActivity; return this; }
  public LoadConfig setOnBackPressedListener(Runnable listener) { this.onBackPressedListener = listener; return this; }
}
