/*
 * Keys of UtilFactory's webUrl map; ANTI_ADDICTION is the only one.
 */
package com.torritor.sy.sdk.core.entity;

public enum URLType {
  ANTI_ADDICTION
}
