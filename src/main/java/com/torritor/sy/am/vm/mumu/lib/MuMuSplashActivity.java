/*
 * Shows the external Api SDK's splash screen as its own activity. It is the SDK's HubAction
 * listener from onCreate to onDestroy, and it closes with RESULT_OK once the SDK calls onSplash.
 */
package com.torritor.sy.am.vm.mumu.lib;

import android.app.Activity;
import android.os.Bundle;

import com.netease.yofun.external.Api;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public class MuMuSplashActivity  extends Activity implements HubAction {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is looked up by name at runtime, not through a generated R constant.
    setContentView(getResources().getIdentifier("netease_yofun_splash_activity_layout","layout",getPackageName()));
    Api.getInstance().register(this);
    try {
      Api.getInstance().splashCreate(this);
    } catch (Exception e) {
      e.printStackTrace();
      // The activity closes without a result. VmMumuPlugin.showSplashView ignores the result code,
      // so the game goes on either way.
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Api.getInstance().unregister(this);
  }



  @Override
  public void onSplash() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onInit(int code, String msg) {

  }

  @Override
  public void onLogin(int code, String msg, UserInfo userInfo) {

  }

  @Override
  public void onLogout() {

  }

  @Override
  public void onPay(int code, String msg, PayInfo payInfo) {

  }

  @Override
  public void onQuit(boolean quit) {

  }
}
