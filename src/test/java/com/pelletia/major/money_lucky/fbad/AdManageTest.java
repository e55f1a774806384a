/*
 * Checks the ad handlers of the fbad package under Robolectric, against the test Facebook and
 * AppLovin classes, which log each load and show, and a local GameServer that records the award
 * IDs it pays. Each test starts from fresh handler singletons and a new server. Main-looper time
 * drives the one-second load callbacks and the 10-second update loop, while the ten-second request
 * limit needs real sleeps. Helpers count ready ads and network log lines to judge what the
 * handlers asked for.
 */
package com.pelletia.major.money_lucky.fbad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.ads.AdError;
import com.pelletia.major.money_lucky.GlobalCfg;
import com.pelletia.major.money_lucky.HttpM;
import com.pelletia.major.money_lucky.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AdManageTest {
    /**
     * These are the messages the game receiver got, each as "msgId,value", filled through
     * launch().
     */
    private final List<String> _told = new ArrayList<>();
    private GameServer _server;

    @Before
    public void setUp() throws Exception {
        _server = new GameServer();
        // serverUrl is static, so each test points it at its own server before anything sends
        // pro10101.
        GlobalCfg.serverUrl = _server.url();
        // The handler singletons are static; replacing them keeps ads loaded or requested
        // elsewhere out of this test.
        freshAds();
    }

    @After
    public void tearDown() {
        _server.stop();
    }

    @Test
    public void startLoadsBothKindsFromBothNetworksAndUpdatesEveryTenSeconds() throws Exception {
        launch();
        runLooper(1);
        assertEquals(4, readyAds());
        freshAds();
        runLooper(9);
        assertEquals(0, readyAds());
        runLooper(2);
        assertEquals(4, readyAds());
    }

    @Test
    public void showAdPlaysReadyFacebookVideoAndServerPaysAwardID() throws Exception {
        launch();
        runLooper(1);
        AdManage.instance.showAd(7);
        runLooper(1);
        // The wait of up to 5 seconds covers pro10101's own thread.
        assertEquals(Integer.valueOf(7), _server.paid.poll(5, TimeUnit.SECONDS));
        List<String> events = new ArrayList<>();
        ShadowLog.getLogsForTag("AppEvents").forEach(log -> events.add(log.msg));
        assertEquals(List.of("AdImpression", "RewardedVideoCompleted"), events);
    }

    @Test
    public void showAdPlaysAppLovinVideoWhenFacebookHasNoneAndPaysOnlyFullPlayback() throws Exception {
        launch();
        runLooper(1);
        FBRewardedVideoHandle.instance = new FBRewardedVideoHandle();
        AdManage.instance.showAd(8);
        runLooper(1);
        assertEquals(1, logged("show incentivized"));
        assertEquals(Integer.valueOf(8), _server.paid.poll(5, TimeUnit.SECONDS));
        AlRewardVideo.instance.videoPlaybackEnded(null, 50, false);
        assertNull(_server.paid.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void showAdWithNoVideoTellsTheGameAndAsksBothNetworksToLoad() throws Exception {
        launch();
        freshAds();
        AdManage.instance.showAd(9);
        assertEquals(List.of("131,2"), _told);
        runLooper(1);
        assertTrue(FBRewardedVideoHandle.instance.isInit() && AlRewardVideo.instance.isInit());
    }

    @Test
    public void showPageAdPassesItsGateThenShowsFacebookThenAppLovinThenLoads() throws Exception {
        launch();
        runLooper(1);
        GlobalCfg.getInstance().showPageAdC = 0;
        AdManage.instance.showPageAd();
        assertEquals(4, readyAds());
        GlobalCfg.getInstance().showPageAdC = 10000;
        AdManage.instance.showPageAd();
        assertEquals(1, logged("show " + GlobalCfg.fbIntersAd));
        assertTrue(AlInterstitialAd.instance.isInit());
        AdManage.instance.showPageAd();
        assertEquals(1, logged("showAndRender"));
        freshAds();
        AdManage.instance.showPageAd();
        runLooper(1);
        assertTrue(FBInterstitialAdHandle.instance.isInit() && AlInterstitialAd.instance.isInit());
    }

    @Test
    public void updateADLoadsAKindOnlyWhenNeitherNetworkHoldsAReadyOne() throws Exception {
        FBRewardedVideoHandle.instance.adInit();
        AlInterstitialAd.instance.preload();
        runLooper(1);
        long loads = loads();
        AdManage.instance.updateAD();
        assertEquals(loads, loads());
        freshAds();
        AlRewardVideo.instance.preload();
        FBInterstitialAdHandle.instance.initAd();
        runLooper(1);
        loads = loads();
        AdManage.instance.updateAD();
        assertEquals(loads, loads());
    }

    @Test
    public void eachLoaderRequestsAtMostOnceInTenSeconds() throws Exception {
        requestEachTwiceAfterAFailure();
        assertEquals(4, loads());
        // The limit follows real time, not looper time, so the test really waits 10.1 seconds.
        Thread.sleep(10100);
        requestEachTwiceAfterAFailure();
        assertEquals(8, loads());
    }

    @Test
    public void facebookHandlersGoFromLoadingToLoadedToShownAndEveryEndBringsThemBackToIdle() throws Exception {
        FBRewardedVideoHandle video = FBRewardedVideoHandle.instance;
        FBInterstitialAdHandle page = FBInterstitialAdHandle.instance;
        // _adReqState is read by reflection: 1 after a request, 2 once the load lands a looper
        // second later, and 10 after a show.
        Field videoState = state(FBRewardedVideoHandle.class), pageState = state(FBInterstitialAdHandle.class);
        video.adInit();
        page.initAd();
        assertEquals(List.of(1, 1), List.of(videoState.get(video), pageState.get(page)));
        runLooper(1);
        assertEquals(List.of(2, 2), List.of(videoState.get(video), pageState.get(page)));
        video.showAd();
        page.showAd();
        assertEquals(List.of(10, 10), List.of(videoState.get(video), pageState.get(page)));
        AdError error = new AdError(1001, "No fill");
        for (Runnable end : List.<Runnable>of(() -> video.onError(null, error), video::onRewardedVideoClosed,
                video::onRewardedVideoCompleted, video::onRewardServerFailed)) {
            // Forcing 10 before each callback checks every ending callback on its own for the
            // return to 0.
            videoState.set(video, 10);
            end.run();
            assertEquals(0, videoState.get(video));
        }
        for (Runnable end : List.<Runnable>of(() -> page.onError(null, error), () -> page.onInterstitialDismissed(null))) {
            pageState.set(page, 10);
            end.run();
            assertEquals(0, pageState.get(page));
        }
    }

    @Test
    public void facebookVideoShownTenSecondsAfterItsRequestIsRefusedAndAppLovinPlays() throws Exception {
        // The Facebook video loads, but showAd(4) comes more than 10 real seconds after its
        // request, so no Facebook show may be logged, and AppLovin's video must play instead.
        FBRewardedVideoHandle.instance.adInit();
        AlRewardVideo.instance.preload();
        runLooper(1);
        Thread.sleep(10100);
        AdManage.instance.showAd(4);
        assertEquals(0, logged("show " + GlobalCfg.fbADStr));
        assertEquals(1, logged("show incentivized"));
    }

    @Test
    public void appLovinAdHiddenClearsItsStoredVideo() {
        AlRewardVideo.instance.preload();
        runLooper(1);
        AlRewardVideo.instance.adHidden(null);
        assertFalse(AlRewardVideo.instance.isInit());
    }

    @Test
    public void pro10101WithTheServerDownEchoesTheFailure() throws Exception {
        // Nothing is expected to listen on port 1, so the request fails; the loop below polls the
        // log up to 50 times, 100 ms apart, about 5 seconds.
        GlobalCfg.serverUrl = "http://localhost:1/";
        HttpM.pro10101(3);
        for (int i = 0; i < 50 && echoed("pro10101 failed") == 0; i++) Thread.sleep(100);
        assertEquals(1, echoed("pro10101 failed"));
    }

    // ---- helpers ----

    /** New handler singletons, as in a new process: no ad loaded or asked for. */
    private static void freshAds() throws Exception {
        // The AppLovin handlers are built by reflection, since create reaches a no-argument
        // constructor that need not be public.
        AlRewardVideo.instance = create(AlRewardVideo.class);
        AlInterstitialAd.instance = create(AlInterstitialAd.class);
        FBRewardedVideoHandle.instance = new FBRewardedVideoHandle();
        FBInterstitialAdHandle.instance = new FBInterstitialAdHandle();
    }

    private static <T> T create(Class<T> type) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Field state(Class<?> type) throws Exception {
        // Both Facebook handlers must declare a field named exactly _adReqState, or this lookup
        // throws NoSuchFieldException.
        Field field = type.getDeclaredField("_adReqState");
        field.setAccessible(true);
        return field;
    }

    private void launch() {
        // setup takes the activity through its start, which posts the first updateAD; game
        // messages land in _told.
        Robolectric.buildActivity(MainActivity.class).setup().get().mainModule().receiver = (msgId, value) -> _told.add(msgId + "," + value);
    }

    private static void runLooper(int seconds) {
        // This advances the paused main looper's clock and runs each task that falls due in that
        // span, such as the 1000 ms load callbacks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** How many of the four handlers hold a ready ad. */
    private static long readyAds() {
        return Stream.of(FBRewardedVideoHandle.instance.isInit(), AlRewardVideo.instance.isInit(),
                FBInterstitialAdHandle.instance.isInit(), AlInterstitialAd.instance.isInit()).filter(ready -> ready).count();
    }

    private static void requestEachTwiceAfterAFailure() {
        // onError returns the Facebook state to 0, as the state test checks, so only the
        // ten-second limit can stop the second request.
        for (int i = 0; i < 2; i++) {
            FBRewardedVideoHandle.instance.adInit();
            FBRewardedVideoHandle.instance.onError(null, new AdError(1001, "No fill"));
            FBInterstitialAdHandle.instance.initAd();
            FBInterstitialAdHandle.instance.onError(null, new AdError(1001, "No fill"));
            AlRewardVideo.instance.preload();
            AlInterstitialAd.instance.preload();
        }
    }

    /** Load requests that the stand-in networks logged. */
    private static long loads() {
        // "load" matches Facebook's loadAd and AppLovin's loadNextAd lines, and "preload" matches
        // the AppLovin video's line; no line starts with both, so none is counted twice.
        return logged("load") + logged("preload");
    }

    /** Lines that the stand-in networks logged, starting with prefix. */
    private static long logged(String prefix) {
        return ShadowLog.getLogs().stream()
                .filter(log -> (log.tag.equals("FBAds") || log.tag.equals("AppLovin")) && log.msg.startsWith(prefix))
                .count();
    }

    private static long echoed(String prefix) {
        return ShadowLog.getLogsForTag("money_lucky").stream().filter(log -> log.msg.startsWith(prefix)).count();
    }
}
