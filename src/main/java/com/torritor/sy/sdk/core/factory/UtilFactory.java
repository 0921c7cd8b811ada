/*
 * Holds the shared services built from one Application: manifest meta-data lookups, the device id,
 * the current user, one Gson, and a Retrofit based on the SY_BASE_URL meta-data.
 * SyGlobalUtils.init builds it once, and the anti-addiction module is created last with this
 * factory.
 */
package com.torritor.sy.sdk.core.factory;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.*;
import android.provider.Settings;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.fun.anti.addiction.AntiAddictionImpl;
import com.torritor.sy.sdk.core.http.SyApi;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.util.*;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** One object serves every module (base, config, async, http, activity); settings are manifest meta-data. */
public class UtilFactory {
  private final Application application;
  /**
   * Returned as is by webUrl(), so every caller reads and changes the same map.
   */
  private final Map<URLType, String> webUrl = new HashMap<>();
  private final Gson gson = new Gson();
  private final Retrofit retrofit;
  private final SyApi sy;
  private final AntiAddiction antiAddiction;
  /**
   * Null means logged out; volatile so a user set on one thread is seen by isLogin on another.
   */
  private volatile SyUserInfo userInfo;

  public UtilFactory(Application application) {
    this.application = application;
    // Retrofit rejects a null base URL or one not ending in '/', so a missing SY_BASE_URL fails
    // here. The executor posts to the main looper, so every Callback, EntityCallback included,
    // runs on the main thread.
    retrofit = new Retrofit.Builder().baseUrl(getMetaData("SY_BASE_URL")).addConverterFactory(GsonConverterFactory.create(gson))
        .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    sy = retrofit.create(SyApi.class);
    // this escapes before the field is set, so antiAddiction() still returns null while
    // AntiAddictionImpl's constructor runs.
    antiAddiction = new AntiAddictionImpl(this);
  }

  public Application application() { return application; }
  public AntiAddiction antiAddiction() { return antiAddiction; }
  /**
   * Every module accessor returns this, so config(), http() and the rest are one object.
   */
  public UtilFactory base() { return this; }
  public UtilFactory config() { return this; }
  public UtilFactory async() { return this; }
  public UtilFactory http() { return this; }
  public UtilFactory activity() { return this; }

  public String appKey() { return getMetaData("SY_APP_KEY"); }
  public String deviceId() { return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID); }
  public String getExtraData() { return getMetaData("SY_EXTRA_DATA"); }
  public boolean isLogin() { return userInfo != null; }
  public SyUserInfo getUserInfo() { return userInfo; }
  public void setUserInfo(SyUserInfo userInfo) { this.userInfo = userInfo; }
  public Map<URLType, String> webUrl() { return webUrl; }
  public SyApi sy() { return sy; }
  /**
   * Each call builds a new proxy that shares this Retrofit's base URL, Gson converter and
   * main-thread callbacks.
   */
  public <T> T create(Class<T> api) { return retrofit.create(api); }
  public Gson gson() { return gson; }

  /**
   * Every call starts a new named thread, and the returned handler runs its messages there.
   */
  public SyHandler newAsyncHandler(String name) {
    HandlerThread thread = new HandlerThread(name);
    thread.start();
    return new SyHandler(thread.getLooper());
  }

  /**
   * Any value type comes back as text via String.valueOf, so an integer entry 42 gives "42"; an
   * absent key or an unknown package gives null.
   */
  public String getMetaData(String key) {
    try {
      Object value = application.getPackageManager()
          .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
      return value == null ? null : String.valueOf(value);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
