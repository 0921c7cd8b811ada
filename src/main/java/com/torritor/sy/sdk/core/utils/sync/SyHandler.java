/*
 * Handler bound to a given looper, as newAsyncHandler returns it.
 */
package com.torritor.sy.sdk.core.utils.sync;

import android.os.*;

public class SyHandler extends Handler {
  public SyHandler(Looper looper) {
    super(looper);
  }
}
