/*
 * Asks the game server to pay an award by HTTP GET on a new thread, so pro10101 returns at once;
 * the reply's first line or the exception goes to echo.
 */
package com.pelletia.major.money_lucky;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class HttpM {
    /**
     * 协议10101：请服务器发放看完广告的奖励，在后台线程请求
     */
    public static void pro10101(int awardID)
    {
        String url = GlobalCfg.serverUrl + "pro10101?awardID=" + awardID;
        new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
                MainActivity.echo("pro10101 answer: " + in.readLine());
            } catch (Exception e) {
                MainActivity.echo("pro10101 failed: " + e);
            }
        }).start();
    }
}
