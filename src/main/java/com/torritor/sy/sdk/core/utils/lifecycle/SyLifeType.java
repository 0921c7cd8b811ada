/*
 * Lifecycle moments that SyLifecycle can mark; SyGlobalUtils.onCreate handles onCreate.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

public enum SyLifeType {
  onCreate
}
