/*
 * Retrofit declaration of the MuMu login check, built on UtilFactory's shared Retrofit, so it uses
 * SY_BASE_URL and main-thread callbacks.
 */
package com.torritor.sy.am.vm.mumu.lib;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.http.SyResp;

import retrofit2.Call;
import retrofit2.http.*;

public interface ReqApi {
  static ReqApi create() {
    return SyGlobalUtils.utils().http().create(ReqApi.class);
  }

  @POST("mumu/loginAuth")
  Call<SyResp<MumuLoginAuthResp>> loginAuth(@Body MumuLoginAuthReq req);
}
