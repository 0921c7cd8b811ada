/*
 * Polls the server every two minutes to apply anti-addiction rules to the logged-in user. The
 * lifecycle onCreate hook or checkAnti starts the chain on a dedicated async handler. Each check
 * schedules the next one unless the result stops it. The result decides whether polling ends, an
 * exit popup is shown, or a real-name popup is shown before polling goes on. Popups use the URL
 * that saveAntiUrl stored, so none appears before it runs.
 */
package com.torritor.sy.sdk.core.fun.anti.addiction;

import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.URLType;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.AntiAddiction;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionReq;
import com.torritor.sy.sdk.core.http.entity.SyAntiAddictionResp;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;
import com.torritor.sy.sdk.core.web.third.LoadConfig;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;

import retrofit2.Call;

public class AntiAddictionImpl implements AntiAddiction, SyAntiAddictionEvent {
    public static final String TAG = "sy-anti";

    /**
     * 间隔两分钟请求
     */
    private static final long DELAY_MILLIS = 1000 * 60 * 2;

    private final UtilFactory utilFactory;
    private final SyHandler   handler;
    /**
     * Volatile because the network callback writes it and onCreate reads it. Once it is false,
     * onCreate no longer starts polling.
     */
    private volatile boolean  isPolling = true;

    public AntiAddictionImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
        this.handler = utilFactory.async().newAsyncHandler("sy-anti-addiction");
    }


    @SyLifecycle(SyLifeType.onCreate)
    public void onCreate() {
        // With no login there is no user to check, so nothing is scheduled.
        if (!utilFactory.config().isLogin()) {
            return;
        }


        if (!isPolling) {
            return;
        }

        handler.postDelayed(this::antiAddictionCheck, DELAY_MILLIS);
    }

    @Override
    public void checkAnti() {
        // Runs at once and ignores isPolling. A result other than 0 or 3 then resumes polling.
        handler.post(this::antiAddictionCheck);
    }

    @Override
    public void saveAntiUrl(String antiAddictionUrl) {
        utilFactory.config().webUrl().put(URLType.ANTI_ADDICTION, antiAddictionUrl);
        Log.d(TAG, "saveAntiUrl: " + antiAddictionUrl);
    }

    private void antiAddictionCheck() {
        // Returning here also ends the chain, since nothing is rescheduled for a logged-out user.
        if (!utilFactory.config().isLogin()) {
            return;
        }
        SyUserInfo userInfo = utilFactory.config().getUserInfo();
        SyAntiAddictionReq req = new SyAntiAddictionReq();
        RoleMessage roleMessage = SyGlobalUtils.event().getRoleMessage();
        // Role fields are sent only when the game has reported a role; otherwise they stay unset.
        if (roleMessage != null) {
            req.setRoleId(roleMessage.getRoleId())
                    .setRoleName(roleMessage.getRoleName())
                    .setServerId(roleMessage.getServerId())
                    .setServerName(roleMessage.getServerName());
        }
        utilFactory.http().sy().checkAnti(
                req
                        .setAppKey(utilFactory.base().appKey())
                        .setUserId(userInfo.getUserId())
                        .setAccessToken(userInfo.getAccessToken())
                        .setDeviceId(utilFactory.base().deviceId())
                        .setIsGuest("")
                        .setExtraData(utilFactory.base().getExtraData())
        ).enqueue(new EntityCallback<SyResp<SyAntiAddictionResp>>() {
            @Override
            public void onResponse(SyResp<SyAntiAddictionResp> resp) throws Exception {
                SyAntiAddictionResp content = resp.getContent();
                // A response without content throws before the switch, so no result branch runs.
                if (content == null) {
                    throw new SyException("null == content");
                }

                switch (content.getResult()) {
                    case 0:
                        // 停止轮训
                        isPolling = false;
                        handler.removeMessages(0);
                        handler.removeCallbacks(AntiAddictionImpl.this::antiAddictionCheck);
                        Log.d(TAG, "onResponse: 停止轮训");
                        break;
                    // No new check is scheduled here, so polling stops after the exit popup.
                    case 3:
                        // 唤起警告, 并退出游戏
                        showPopupExitGame(4);
                        Log.d(TAG, "onResponse: 游戏时间到");
                        break;
                    // Falls through to default, which is what schedules the next check after the
                    // real-name popup.
                    case 4:
                        // 唤起实名认证后继续轮训
                        showPopupExitGame(1);
                        Log.d(TAG, "onResponse: 唤起实名认证");
                    default:
                        // 轮训
                        handler.postDelayed(AntiAddictionImpl.this::antiAddictionCheck, DELAY_MILLIS);
                        break;
                }
            }

            @Override
            public void onFailure(Call<SyResp<SyAntiAddictionResp>> call, Throwable t) {
                // Any request failure retries after the same two-minute delay.
                super.onFailure(call, t);
                // 轮训
                handler.postDelayed(AntiAddictionImpl.this::antiAddictionCheck, DELAY_MILLIS);
            }
        });

    }

    private void showPopupExitGame(int type) {
        String url = utilFactory.config().webUrl().get(URLType.ANTI_ADDICTION);

        // With no saved URL no popup appears. For result 3, polling then stops with no popup at
        // all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // type is passed as quit_type, so a saved URL X becomes X?quit_type=4 for result 3 and
        // X?quit_type=1 for result 4. Pressing back calls eventExitApp.
        ThirdApplicationContainerActivity.load(
                utilFactory.application(),
                new LoadConfig(url + "?quit_type=" + type)
                        .setSizeType(LoadConfig.SizeType.SMALL)
                        .setCanBackToFinishActivity(false)
                        .setOnBackPressedListener(() -> {
                            SyGlobalUtils.event().eventExitApp();
                        })
        );
    }


}
