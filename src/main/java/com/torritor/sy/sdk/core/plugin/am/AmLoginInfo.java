/*
 * Details of a login: the uid, fixed at construction, and an optional error message set by
 * chaining.
 */
package com.torritor.sy.sdk.core.plugin.am;

public class AmLoginInfo {
  private final String uid;
  private String errorMsg;

  public AmLoginInfo(String uid) {
    this.uid = uid;
  }

  public AmLoginInfo setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; return this; }
  public String getUid() { return uid; }
  public String getErrorMsg() { return errorMsg; }
}
