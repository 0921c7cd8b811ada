/*
 * Starts an anti-addiction check; SyGlobalUtils.login calls it after each successful login.
 */
package com.torritor.sy.sdk.core.fun.anti.addiction;

public interface SyAntiAddictionEvent {
  void checkAnti();
}
