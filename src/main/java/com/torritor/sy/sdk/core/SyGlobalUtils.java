/*
 * Static entry point that ties one app-market plugin to one UtilFactory. init builds both and must
 * run before every other method, which otherwise meets null fields. onCreate hands the activity to
 * the plugin, then invokes each public method of the anti-addiction module that is annotated
 * @SyLifecycle(onCreate). login and setLogoutCallback wrap the game's callbacks, so the stored
 * user follows the login state before the game hears of it, and a successful login starts an
 * anti-addiction check.
 */
package com.torritor.sy.sdk.core;

import android.app.*;
import android.os.Process;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.*;
import com.torritor.sy.sdk.core.utils.lifecycle.*;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.lang.reflect.Method;

public class SyGlobalUtils {
  private static final Event EVENT = new Event();
  private static UtilFactory utilFactory;
  private static AbstractAppMarketFactory appMarket;

  public static void init(Application application, AbstractAppMarketFactory appMarketFactory) {
    utilFactory = new UtilFactory(application);
    appMarket = appMarketFactory;
    // The plugin is set up before the anti-addiction URL is read; a missing SY_ANTI_ADDICTION_URL
    // entry saves null.
    appMarket.initApplication(application);
    utilFactory.antiAddiction().saveAntiUrl(utilFactory.getMetaData("SY_ANTI_ADDICTION_URL"));
  }

  public static void onCreate(Activity activity) {
    appMarket.init(activity);
    Object module = utilFactory.antiAddiction();
    try {
      // getMethods lists public methods only, inherited ones included, so a non-public annotated
      // method is never called; invoke passes no arguments, so annotated methods must take none.
      for (Method method : module.getClass().getMethods()) {
        SyLifecycle lifecycle = method.getAnnotation(SyLifecycle.class);
        if (lifecycle != null && lifecycle.value() == SyLifeType.onCreate) {
          method.invoke(module);
        }
      }
    } catch (ReflectiveOperationException e) {
      // Reflection failures, an exception thrown inside the invoked method included, surface
      // unchecked.
      throw new IllegalStateException(e);
    }
  }

  public static boolean login(Activity activity, LoginType loginType, AppMarketLoginCallback callback) {
    // On success the uid is stored and a check starts before the game's callback runs; failures
    // pass through unchanged.
    AppMarketLoginCallback loginCallback = (result, info) -> {
      if (result == LoginResult.SUCCESS) {
        utilFactory.config().setUserInfo(new SyUserInfo(info.getUid()));
        utilFactory.antiAddiction().checkAnti();
      }
      callback.done(result, info);
    };
    appMarket.setLoginCallback(loginCallback);
    return appMarket.login(activity, loginType, loginCallback);
  }

  public static void setLogoutCallback(LogoutCallback logoutCallback) {
    appMarket.setLogoutCallback(() -> {
      // Clearing the user makes isLogin false before the game's logout hook runs.
      utilFactory.config().setUserInfo(null);
      logoutCallback.logout();
    });
  }

  public static Event event() { return EVENT; }
  public static UtilFactory utils() { return utilFactory; }
  public static AbstractAppMarketFactory appMarket() { return appMarket; }

  public static class Event {
    private volatile RoleMessage roleMessage;

    public RoleMessage getRoleMessage() { return roleMessage; }
    public void setRoleMessage(RoleMessage roleMessage) { this.roleMessage = roleMessage; }

    public void eventExitApp() { Process.killProcess(Process.myPid()); }
  }
}
