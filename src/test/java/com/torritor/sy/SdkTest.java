/*
 * Robolectric tests of the SDK with VmMumuPlugin against a MockWebServer that plays the SY server.
 * setUp points SY_BASE_URL at the server, then calls init, onCreate and setLogoutCallback in that
 * order. The dispatcher answers from the auth and anti fields, which tests change between calls.
 * pump and the looper's idleFor let queued HTTP callbacks and delayed polls run on the main
 * thread. GameExample records what the game sees in RESULTS, and the tests compare that list.
 */
package com.torritor.sy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import com.netease.yofun.external.data.UserInfo;
import com.torritor.sy.am.vm.mumu.lib.*;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.plugin.am.*;
import com.torritor.sy.sdk.core.web.third.ThirdApplicationContainerActivity;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.*;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
  private final MockWebServer server = new MockWebServer();
  /** The server's answers: SyResp content, or an HTTP code. */
  private volatile String auth = "{\"code\":\"200\"}", anti = "{\"result\":0}";
  private final Application app = RuntimeEnvironment.getApplication();
  private final VmMumuPlugin plugin = new VmMumuPlugin();
  private final Activity game = Robolectric.setupActivity(Activity.class);

  @Before
  public void setUp() {
    // RESULTS is static, so entries from an earlier test are removed first.
    GameExample.RESULTS.clear();
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // Only /checkAnti gets anti; every other path, the login check included, gets auth.
        String answer = request.getPath().equals("/checkAnti") ? anti : auth;
        // All-digit answers become HTTP codes and others a body: "204" gives an empty 204, and
        // {"result":3} gives {"content":{"result":3}}.
        return answer.matches("\\d+") ? new MockResponse().setResponseCode(Integer.parseInt(answer)) : new MockResponse().setBody("{\"content\":" + answer + "}");
      }
    });
    // The meta-data must hold the server URL before init, because UtilFactory builds Retrofit from
    // it; server.url("/") ends in '/' as Retrofit requires.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData.putString("SY_BASE_URL", server.url("/").toString());
    SyGlobalUtils.init(app, plugin);
    SyGlobalUtils.onCreate(game);
    SyGlobalUtils.setLogoutCallback(() -> GameExample.show("logout"));
  }

  @After
  public void tearDown() throws Exception {
    plugin.onDestroy(game);
    server.shutdown();
  }

  /** Checks at once, answered with result; then the popup, as below. */
  private String check(String result) throws Exception {
    anti = result;
    SyGlobalUtils.utils().antiAddiction().checkAnti();
    GameExample.pump();
    // The reset makes later polls get result 0 instead of this one.
    anti = "{\"result\":0}";
    return popup();
  }

  /** The URL of the popup that opened, if one did; back is pressed there. */
  private String popup() {
    Intent intent = shadowOf(app).getNextStartedActivity();
    if (intent == null) {
      return null;
    }
    Activity popup = Robolectric.buildActivity(ThirdApplicationContainerActivity.class, intent).setup().get();
    popup.onBackPressed();
    // Back in the popup must kill the process and leave the popup unfinished.
    assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()) && !popup.isFinishing());
    // The popup's content view is its WebView, so the last URL loaded there is the popup's URL.
    return shadowOf((WebView) shadowOf(popup).getContentView()).getLastLoadedUrl();
  }

  private boolean pollsAgain() throws Exception {
    int requests = server.getRequestCount();
    // Two minutes of virtual main-looper time release any delayed poll, and pump then lets its
    // answer arrive.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    GameExample.pump();
    return server.getRequestCount() > requests;
  }

  @Test
  public void gameRunsEveryJob() throws Exception {
    // The plugin from setUp is destroyed because play() inits the SDK with a new one.
    plugin.onDestroy(game);
    new GameExample().play();
    VmMumuPlugin mumu = (VmMumuPlugin) SyGlobalUtils.appMarket();
    // onPay is called directly with code 0; the expected list ends with "pay SUCCESS" from the
    // listener that play() gave to pay.
    mumu.onPay(0, "", null); // MuMu's answer for a paid order
    mumu.exitApp(game, () -> GameExample.show("exit again"));
    assertEquals(List.of("splash", "login SUCCESS player-adult null", "mumu-demo-app?thirdPlatform=vm_mumu",
        "pay FAILURE", "logout", "exit", "exitApp true", "pay SUCCESS"), GameExample.RESULTS);
    // Exactly two requests reach the server over the whole game.
    assertEquals(2, server.getRequestCount());
  }

  @Test
  public void loginNeedsServerCode200ThenAntiAddictionResultsDecidePopupAndPolling() throws Exception {
    // A plugin that was never set up is expected to return false from exitApp.
    assertFalse(new VmMumuPlugin().exitApp(game, null));
    // Every anti-addiction check in the loop answers result 3.
    anti = "{\"result\":3}";
    // Four login answers: null content, code "500", an HTTP 204 with no body, then code "200".
    // Only the last succeeds, as the expected list shows.
    for (String answer : new String[]{"null", "{\"code\":\"500\"}", "204", "{\"code\":\"200\"}"}) {
      auth = answer;
      SyGlobalUtils.login(game, LoginType.DEFAULT, (result, info) -> GameExample.show(result + " " + info.getErrorMsg()));
      GameExample.pump();
    }
    // A MuMu failure delivered straight to the plugin reaches the last login's callback with its
    // message.
    plugin.onLogin(1, "cancelled", new UserInfo(null, null));
    assertEquals(List.of("FAILURE Mumu login 验证异常", "FAILURE Mumu login 验证异常 code(500)", "FAILURE http 204, no body",
        "SUCCESS null", "FAILURE cancelled"), GameExample.RESULTS);
    anti = "{\"result\":0}";
    String url = "http://localhost:8765/anti?quit_type=";
    // The successful login's check, answered 3, left a popup with quit_type=4.
    assertEquals(url + 4, popup());
    // No poll is expected while stopped, one after onDestroy and onCreate, and none after that
    // poll's result 0.
    assertFalse(pollsAgain());
    plugin.onDestroy(game);
    SyGlobalUtils.onCreate(game);
    assertTrue(pollsAgain());
    assertFalse(pollsAgain());
    // Result 4 opens a popup with quit_type=1 and polling goes on; an HTTP 500 opens none, and
    // polling still goes on.
    assertEquals(url + 1, check("{\"result\":4}"));
    assertTrue(pollsAgain());
    assertNull(check("500"));
    assertTrue(pollsAgain());
    // With the URL cleared, results 3 and 1 open no popup.
    SyGlobalUtils.utils().antiAddiction().saveAntiUrl(null);
    assertNull(check("{\"result\":3}"));
    assertNull(check("{\"result\":1}"));
    // logout(true) is expected to end polling.
    plugin.logout(true);
    assertFalse(pollsAgain());
  }

  /** The README's example: a game against the SY server stand-in. */
  @RunWith(RobolectricTestRunner.class)
  public static class GameExample {
    /**
     * Shared by both test classes and cleared in setUp.
     */
    static final List<String> RESULTS = new ArrayList<>();

    static void show(String result) {
      RESULTS.add(result);
      System.out.println("GAME " + result);
    }

    /** Runs what reaches the main thread within two seconds, as HTTP answers do. */
    static void pump() throws InterruptedException {
      // 40 rounds of 50 ms make two seconds of real time, so MockWebServer can answer on its own
      // thread while idle runs the posted callbacks.
      for (int i = 0; i < 40; i++, Thread.sleep(50)) {
        shadowOf(Looper.getMainLooper()).idle();
      }
    }

    @Test
    public void play() throws Exception {
      // The ANDROID_ID set here is the uid in the expected "login SUCCESS player-adult null".
      Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "player-adult");
      SyGlobalUtils.init(RuntimeEnvironment.getApplication(), new VmMumuPlugin());
      AbstractAppMarketFactory mumu = SyGlobalUtils.appMarket();
      Activity game = Robolectric.setupActivity(Activity.class);
      SyGlobalUtils.onCreate(game);
      mumu.showSplashView(game, () -> show("splash"));
      // The splash activity started for result is built, and its result code is fed back to the
      // game activity; the expected "splash" entry depends on that.
      Intent splash = shadowOf(game).getNextStartedActivityForResult().intent;
      shadowOf(game).receiveResult(splash, shadowOf(Robolectric.buildActivity(MuMuSplashActivity.class, splash).setup().get()).getResultCode(), null);
      SyGlobalUtils.login(game, LoginType.DEFAULT, (result, info) -> show("login " + result + " " + info.getUid() + " " + info.getErrorMsg()));
      // The role is set before pump, so before the queued HTTP answers are handled.
      SyGlobalUtils.event().setRoleMessage(new RoleMessage("role-1", "Hero", "s1", "Server 1"));
      pump();
      // Expected to read "mumu-demo-app?thirdPlatform=vm_mumu".
      show(mumu.thirdAppId(game) + mumu.getDefaultUrlParam());
      // The notify URL is null; the expected result here is "pay FAILURE".
      mumu.pay(game, new ThirdPayInfo("order-1", "gems", BigDecimal.TEN, null), (result, msg) -> show("pay " + result));
      SyGlobalUtils.setLogoutCallback(() -> show("logout"));
      mumu.logout(true);
      // exitApp returns true after its callback has run, giving "exit" and then "exitApp true".
      show("exitApp " + mumu.exitApp(game, () -> show("exit")));
      mumu.onDestroy(game);
    }
  }
}
