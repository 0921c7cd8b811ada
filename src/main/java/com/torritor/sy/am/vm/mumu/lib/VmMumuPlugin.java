/*
 * Connects the app-market plugin contract to the external Api SDK. Init, login, logout, payment
 * and exit calls become SDK calls. The answers come back later through the HubAction callbacks
 * that init registers, so each request stores the listener or callback its matching on-method will
 * need. init must run first: it keeps the activity that login and logout pass to the SDK, and it
 * sets the flag that exitApp checks. A successful SDK login is checked by a server request before
 * the login callback reports success.
 */
package com.torritor.sy.am.vm.mumu.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.torritor.sy.sdk.core.exception.SyHttpIoException;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.fun.splash.SplashFinish;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.listener.LogoutCallback;
import com.torritor.sy.sdk.core.plugin.am.AbstractAppMarketFactory;
import com.torritor.sy.sdk.core.plugin.am.AmExitAppCallback;
import com.torritor.sy.sdk.core.plugin.am.AmLoginInfo;
import com.torritor.sy.sdk.core.plugin.am.AppMarketLoginCallback;
import com.torritor.sy.sdk.core.plugin.am.LoginResult;
import com.torritor.sy.sdk.core.plugin.am.LoginType;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayInfo;
import com.torritor.sy.sdk.core.plugin.am.ThirdPayResultListener;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import retrofit2.Call;

public class VmMumuPlugin extends AbstractAppMarketFactory implements HubAction {

    /**
     * Meta-data key whose value thirdAppId returns.
     */
    public static final String AM_VM_MUMU_APP_ID = "YOFUN_APP_ID";

    public static final String TAG = "sy-am-vm-mumu";

    private Activity activity;
    private LogoutCallback logoutCallback;
    private AmExitAppCallback amExitAppCallback;
    private ThirdPayResultListener thirdPayResultListener;

    /**
     * Only init sets this; exitApp asks the SDK to quit only when it is true.
     */
    private boolean isInit = false;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        Api.getInstance().register(this);
        Api.getInstance().setDebugMode(false);
        isInit = true;
    }

    @Override
    public void initApplication(Application application) {

    }

    @Override
    public boolean showSplashView(Activity activity, SplashFinish finish) {

        // Any result code, including a splash that failed to start, leads to finish.finish().
        ActUtil.startActivityForResult(activity, MuMuSplashActivity.class,
                (resultCode, data) ->
                        finish.finish());
        return true;
    }

    @Override
    public String thirdAppId(Context context) {
        return activity().getMetaData(AM_VM_MUMU_APP_ID);
    }

    @Override
    public boolean login(Activity activity, LoginType loginType, AppMarketLoginCallback callback) {
        Log.d(TAG, "login: ");
        // Uses the activity that init kept, not the one passed in. The outcome arrives later in
        // onLogin, which reports through getLoginCallback().
        Api.getInstance().login(this.activity);

        return false;
    }

    @Override
    public void logout(boolean b) {
        Log.d(TAG, "logout: " + b);
        try {
            // Skipped until init has stored an activity. SDK exceptions are printed and swallowed;
            // onLogout reports the logout itself.
            if (this.activity != null) {
                Api.getInstance().logout(this.activity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        // Kept here so onLogout can call it when the SDK reports a logout.
        this.logoutCallback = logoutCallback;
        super.setLogoutCallback(logoutCallback);
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo ptPayInfo, ThirdPayResultListener listener) {

        // Held for onPay, which reports how this order ended.
        this.thirdPayResultListener = listener;
        PayInfo payInfo = new PayInfo();
        payInfo.setGameOrderId(ptPayInfo.getOrderSn());
        payInfo.setGoodsId(ptPayInfo.getProduct());
        payInfo.setGoodsName(ptPayInfo.getProduct());
        payInfo.setGoodsCount(1);
        // intValue drops any fractional part, so a total fee of 6.5 becomes 6. With a count of 1,
        // the goods, order and actual prices all equal this value.
        int price = ptPayInfo.getTotalFee().intValue();
        payInfo.setGoodsPrice(price);
        payInfo.setOrderPrice(price);
        payInfo.setActualPrice(price);
        payInfo.setCurrency("CNY");
        payInfo.setNotifyUrl(ptPayInfo.getSyNotifyUrl());
        try {
            // If the app key cannot be read, the reserved field stays unset and the payment still
            // goes ahead.
            payInfo.setReserved(base().appKey());
        } catch (Exception e) {

        }
        Api.getInstance().pay(activity, payInfo);
    }

    @Override
    public boolean exitApp(Activity activity, AmExitAppCallback callback) {
        Log.d(TAG, "exitApp: ");
        amExitAppCallback = callback;
        // Before init, the SDK is not asked and false is returned. Otherwise the answer arrives in
        // onQuit, which uses the callback stored above.
        if (isInit) {
            Api.getInstance().quit(activity);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Stops HubAction callbacks from reaching this object once the host activity is destroyed.
        Api.getInstance().unregister(this);
    }

    @Override
    public void onSplash() {
    }

    @Override
    public void onInit(int code, String msg) {
        Log.i(TAG, "onInit: 初始化成功");
    }

    @Override
    public String getDefaultUrlParam() {
        return "?thirdPlatform=vm_mumu";
    }

    @Override
    public void onLogin(int code, String msg, UserInfo userInfo) {
        Log.d(TAG, "onLogin: " + code + "<>" + msg + "<>" + userInfo.toString());
        // Only code 0 counts as an SDK login success. Its uid and token are then checked by the
        // server before the game is told.
        if (code == 0) {

            String uid = userInfo.getUid();
            ReqApi.create().loginAuth(new MumuLoginAuthReq()
                    .setAppKey(base().appKey())
                    .setUserId(uid)
                    .setChannelToken(userInfo.getToken())
            ).enqueue(new EntityCallback<SyResp<MumuLoginAuthResp>>() {
                @Override
                public void onResponse(SyResp<MumuLoginAuthResp> resp) throws Exception {
                    Log.d(TAG, "onResponse: " + gson().toJson(resp));

                    MumuLoginAuthResp content = resp.getContent();
                    if (content == null) {
                        throw new SyHttpIoException("Mumu login 验证异常");
                    }
                    String code = content.getCode();
                    // The server's status is a separate string from the SDK's int code, and only
                    // "200" passes. Missing content or any other value throws before the success
                    // callback.
                    if(!"200".equals(code)){
                        throw  new SyHttpIoException("Mumu login 验证异常 code(" + code + ")");
                    }
                    // The uid taken from the SDK user info, not a server value, becomes the login
                    // identity.
                    getLoginCallback().done(LoginResult.SUCCESS, new AmLoginInfo(uid));
                }

                @Override
                public void onFailure(Call<SyResp<MumuLoginAuthResp>> call, Throwable t) {
                    super.onFailure(call, t);
                    // Network or server errors report FAILURE with the throwable's message.
                    getLoginCallback().done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg(t.getMessage()));
                }
            });

        } else {
            // A failed SDK login is reported with the SDK's message and no uid.
            getLoginCallback().done(LoginResult.FAILURE, new AmLoginInfo(null).setErrorMsg(msg));
        }

    }

    @Override
    public void onPay(int code, String msg, PayInfo payInfo) {
        Log.d(TAG, "onPay: ");
        // Code 0 maps to SUCCESS and anything else to FAILURE. Both carry the same text, so only
        // the PayResult tells them apart.
        if (code == 0) {
            thirdPayResultListener.result(PayResult.SUCCESS, "支付结束");
        } else {
            thirdPayResultListener.result(PayResult.FAILURE, "支付结束");
        }
    }

    @Override
    public void onLogout() {

        Log.i(TAG, "onLogout: ");

        // Nothing happens if setLogoutCallback was never called.
        if(logoutCallback != null){
            Log.i(TAG, "onLogout: invoke logoutCallback");
            logoutCallback.logout();
        }


    }

    @Override
    public void onQuit(boolean quit) {
        Log.d(TAG, "onQuit: " + quit);
        // The exit callback runs only when the player confirms quitting; a cancelled quit does
        // nothing.
        if (quit && amExitAppCallback != null) {
            amExitAppCallback.exit();
        }
    }
}
