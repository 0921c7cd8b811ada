/*
 * Retrofit callback that hands subclasses only a successful, non-null body. A non-2xx code, a
 * missing body or any exception thrown by onResponse(T) all go to onFailure, which by default only
 * logs them with the request URL.
 */
package com.torritor.sy.sdk.core.http;

import android.util.Log;

import com.torritor.sy.sdk.core.exception.SyHttpIoException;

import retrofit2.*;

public abstract class EntityCallback<T> implements Callback<T> {
  public abstract void onResponse(T t) throws Exception;

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    try {
      if (!response.isSuccessful() || response.body() == null) {
        // For example, an HTTP 204 has no body and becomes "http 204, no body".
        throw new SyHttpIoException("http " + response.code() + ", no body");
      }
      onResponse(response.body());
    } catch (Exception e) {
      onFailure(call, e);
    }
  }

  @Override
  public void onFailure(Call<T> call, Throwable t) {
    Log.e("sy-http", "onFailure: " + call.request().url(), t);
  }
}
