/*
 * Kind of login to request; DEFAULT is the only one.
 */
package com.torritor.sy.sdk.core.plugin.am;

public enum LoginType {
  DEFAULT
}
