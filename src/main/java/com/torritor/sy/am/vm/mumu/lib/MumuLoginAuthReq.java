/*
 * Body of the MuMu login check posted by ReqApi.loginAuth. Gson sends the fields by name, and each
 * setter returns this for chaining.
 */
package com.torritor.sy.am.vm.mumu.lib;

public class MumuLoginAuthReq {
  private String appKey, userId, channelToken;

  public MumuLoginAuthReq setAppKey(String appKey) { this.appKey = appKey; return this; }
  public MumuLoginAuthReq setUserId(String userId) { this.userId = userId; return this; }
  public MumuLoginAuthReq setChannelToken(String channelToken) { this.channelToken = channelToken; return this; }
}
