/*
 * Plays the game's side of a session against a local GameServer: it prints each message the game
 * gets, asks for rewarded ads with award IDs 1 to 3 and then for 20 page ads, and prints the
 * awards the server paid. After each step, one second of main-looper time runs the delayed ad
 * loads and callbacks.
 */
package com.pelletia.major.money_lucky;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelletia.major.money_lucky.fbad.AdManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import server.GameServer;

/**
 * The start: plays the game engine's part under Robolectric (mvn -B test -Dtest=GameExample).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        GameServer server = new GameServer();
        // This is set before the activity starts, so every pro10101 reaches this server's free
        // port.
        GlobalCfg.serverUrl = server.url();
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mainModule().receiver = (msgId, value) -> System.out.println("game told " + msgId + "," + value);
        runLooper();

        for (int awardID = 1; awardID <= 3; awardID++) {
            System.out.println("game: showAd(" + awardID + ")");
            AdManage.instance.showAd(awardID);
            runLooper();
        }
        for (int i = 0; i < 20; i++) {
            AdManage.instance.showPageAd();
            runLooper();
        }

        // Each poll waits up to 3 seconds for a background request; the first timeout returns null
        // and ends the loop.
        for (Integer awardID; (awardID = server.paid.poll(3, TimeUnit.SECONDS)) != null; )
            System.out.println("server paid award " + awardID);
        server.stop();
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
