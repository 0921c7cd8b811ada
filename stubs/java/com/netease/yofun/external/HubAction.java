package com.netease.yofun.external;

import com.netease.yofun.external.data.*;

/** Stand-in for the MuMu SDK's listener of Api results. */
public interface HubAction {
  void onSplash();
  void onInit(int code, String msg);
  void onLogin(int code, String msg, UserInfo userInfo);
  void onLogout();
  void onPay(int code, String msg, PayInfo payInfo);
  void onQuit(boolean quit);
}
