/*
 * Base of an app-market plugin. Subclasses implement init, login, pay, splash, exit and URL
 * details, while this class keeps the login callback and reaches the shared UtilFactory.
 * SyGlobalUtils.init calls initApplication and onCreate calls init. SyGlobalUtils.login stores its
 * wrapping callback here before calling login.
 */
package com.torritor.sy.sdk.core.plugin.am;

import android.app.*;
import android.content.Context;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.listener.LogoutCallback;

public abstract class AbstractAppMarketFactory {
  private AppMarketLoginCallback loginCallback;

  public abstract void init(Activity activity);
  public abstract void initApplication(Application application);
  public abstract boolean showSplashView(Activity activity, SplashFinish finish);
  public abstract String thirdAppId(Context context);
  public abstract boolean login(Activity activity, LoginType loginType, AppMarketLoginCallback callback);
  public abstract void logout(boolean b);
  public abstract void pay(Activity activity, ThirdPayInfo payInfo, ThirdPayResultListener listener);
  public abstract boolean exitApp(Activity activity, AmExitAppCallback callback);
  public abstract String getDefaultUrlParam();

  /**
   * The default drops the callback, so SyGlobalUtils.setLogoutCallback has no effect unless a
   * subclass overrides this.
   */
  public void setLogoutCallback(LogoutCallback logoutCallback) { }
  public void onDestroy(Activity activity) { }
  public AppMarketLoginCallback getLoginCallback() { return loginCallback; }
  public void setLoginCallback(AppMarketLoginCallback loginCallback) { this.loginCallback = loginCallback; }
  /**
   * These helpers read SyGlobalUtils.utils(), which is null until SyGlobalUtils.init runs.
   */
  protected UtilFactory base() { return SyGlobalUtils.utils().base(); }
  protected UtilFactory activity() { return SyGlobalUtils.utils().activity(); }
  protected Gson gson() { return SyGlobalUtils.utils().gson(); }
}
