/*
 * Anti-addiction module as UtilFactory exposes it: the check plus storing the anti-addiction URL.
 */
package com.torritor.sy.sdk.core.factory.model;

import com.torritor.sy.sdk.core.fun.anti.addiction.SyAntiAddictionEvent;

public interface AntiAddiction extends SyAntiAddictionEvent {
  void saveAntiUrl(String antiAddictionUrl);
}
