/*
 * IOException that EntityCallback raises for an unsuccessful or bodiless HTTP answer.
 */
package com.torritor.sy.sdk.core.exception;

import java.io.IOException;

public class SyHttpIoException extends IOException {
  public SyHttpIoException(String message) {
    super(message);
  }
}
