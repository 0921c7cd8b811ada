/*
 * Calls every registered listener synchronously on the caller's thread; login without an activity
 * reports code 1 with a null uid and token.
 */
package com.netease.yofun.external;

import android.app.Activity;
import android.provider.Settings;

import com.netease.yofun.external.data.*;

import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the MuMu SDK (sign-in and billing): answers at once; the uid is ANDROID_ID; pay answers unpaid. */
public class Api {
  private static final Api INSTANCE = new Api();
  private final List<HubAction> listeners = new CopyOnWriteArrayList<>();

  public static Api getInstance() { return INSTANCE; }
  public void register(HubAction listener) { listeners.add(listener); }
  public void unregister(HubAction listener) { listeners.remove(listener); }
  public void setDebugMode(boolean debug) { }
  public void splashCreate(Activity activity) { listeners.forEach(HubAction::onSplash); }
  public void logout(Activity activity) { listeners.forEach(HubAction::onLogout); }
  public void pay(Activity activity, PayInfo payInfo) { listeners.forEach(l -> l.onPay(1, "unpaid", payInfo)); }
  public void quit(Activity activity) { listeners.forEach(l -> l.onQuit(true)); }

  public void login(Activity activity) {
    UserInfo user = activity == null ? new UserInfo(null, null)
        : new UserInfo(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID), UUID.randomUUID().toString());
    listeners.forEach(l -> l.onLogin(activity == null ? 1 : 0, activity == null ? "no activity" : "", user));
  }
}
