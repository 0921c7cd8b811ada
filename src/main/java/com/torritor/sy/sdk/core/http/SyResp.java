/*
 * Envelope of every SY answer; the payload sits under "content".
 */
package com.torritor.sy.sdk.core.http;

public class SyResp<T> {
  private T content;

  public T getContent() { return content; }
}
