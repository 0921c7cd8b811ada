/*
 * Immutable role and server description that the game hands to SyGlobalUtils.event(); all four
 * values are fixed in the constructor.
 */
package com.torritor.sy.sdk.core.entity;

public class RoleMessage {
  private final String roleId, roleName, serverId, serverName;

  public RoleMessage(String roleId, String roleName, String serverId, String serverName) {
    this.roleId = roleId;
    this.roleName = roleName;
    this.serverId = serverId;
    this.serverName = serverName;
  }

  public String getRoleId() { return roleId; }
  public String getRoleName() { return roleName; }
  public String getServerId() { return serverId; }
  public String getServerName() { return serverName; }
}
