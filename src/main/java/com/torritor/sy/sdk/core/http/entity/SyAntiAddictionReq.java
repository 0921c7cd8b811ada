/*
 * Body of the anti-addiction check, filled by chained setters that each return this; Gson sends
 * each field under its own name.
 */
package com.torritor.sy.sdk.core.http.entity;

public class SyAntiAddictionReq {
  /**
   * The default Gson leaves null fields out of the JSON, so an unset field is absent rather than
   * null; isGuest travels as a string.
   */
  private String appKey, userId, accessToken, deviceId, isGuest, extraData, roleId, roleName, serverId, serverName;

  public SyAntiAddictionReq setAppKey(String appKey) { this.appKey = appKey; return this; }
  public SyAntiAddictionReq setUserId(String userId) { this.userId = userId; return this; }
  public SyAntiAddictionReq setAccessToken(String accessToken) { this.accessToken = accessToken; return this; }
  public SyAntiAddictionReq setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }
  public SyAntiAddictionReq setIsGuest(String isGuest) { this.isGuest = isGuest; return this; }
  public SyAntiAddictionReq setExtraData(String extraData) { this.extraData = extraData; return this; }
  public SyAntiAddictionReq setRoleId(String roleId) { this.roleId = roleId; return this; }
  public SyAntiAddictionReq setRoleName(String roleName) { this.roleName = roleName; return this; }
  public SyAntiAddictionReq setServerId(String serverId) { this.serverId = serverId; return this; }
  public SyAntiAddictionReq setServerName(String serverName) { this.serverName = serverName; return this; }
}
