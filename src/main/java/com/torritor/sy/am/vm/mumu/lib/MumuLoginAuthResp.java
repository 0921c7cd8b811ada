/*
 * Content of the login check's answer; only its code is read.
 */
package com.torritor.sy.am.vm.mumu.lib;

public class MumuLoginAuthResp {
  private String code;

  public String getCode() { return code; }
}
