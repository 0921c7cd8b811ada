/*
 * Shows a URL in a full-screen WebView, or in a dialog-themed one for SMALL, using the LoadConfig
 * most recently passed to load. Back runs the config's listener and finishes only if the config
 * allows it.
 */
package com.torritor.sy.sdk.core.web.third;

import android.app.Activity;
import android.content.*;
import android.os.Bundle;
import android.webkit.WebView;

public class ThirdApplicationContainerActivity extends Activity {
  // An Intent cannot carry the config's listener.
  private static LoadConfig config;

  public static void load(Context context, LoadConfig loadConfig) {
    // A later load replaces the config that any instance still open reads on back.
    config = loadConfig;
    // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the Application, start it.
    context.startActivity(new Intent(context, ThirdApplicationContainerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (config.sizeType == LoadConfig.SizeType.SMALL) {
      // The theme must be set before super.onCreate and setContentView to take effect.
      setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
    }
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    setContentView(webView);
    webView.loadUrl(config.url);
  }

  @Override
  public void onBackPressed() {
    config.onBackPressedListener.run();
    if (config.canBackToFinishActivity) {
      super.onBackPressed();
    }
  }
}
