/*
 * Answer of the anti-addiction check: a numeric result that stays 0 when the JSON lacks it.
 */
package com.torritor.sy.sdk.core.http.entity;

public class SyAntiAddictionResp {
  private int result;

  public int getResult() { return result; }
}
