/*
 * Retrofit declaration of the anti-addiction check, posted relative to SY_BASE_URL.
 */
package com.torritor.sy.sdk.core.http;

import com.torritor.sy.sdk.core.http.entity.*;

import retrofit2.Call;
import retrofit2.http.*;

public interface SyApi {
  @POST("checkAnti")
  Call<SyResp<SyAntiAddictionResp>> checkAnti(@Body SyAntiAddictionReq req);
}
