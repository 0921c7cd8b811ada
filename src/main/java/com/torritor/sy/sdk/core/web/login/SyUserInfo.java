/*
 * Logged-in user that UtilFactory holds; only the user id is kept.
 */
package com.torritor.sy.sdk.core.web.login;

public class SyUserInfo {
  private final String userId;

  public SyUserInfo(String userId) {
    this.userId = userId;
  }

  public String getUserId() { return userId; }
  public String getAccessToken() { return null; } // the MuMu login gives no SY access token
}
