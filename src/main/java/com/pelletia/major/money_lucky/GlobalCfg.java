/*
 * App-wide settings: static ad placement IDs and the server base URL, which the tests repoint at a
 * local server, plus showPageAdC reached through the shared singleton.
 */
package com.pelletia.major.money_lucky;

public class GlobalCfg {
    public static GlobalCfg instance = new GlobalCfg();

    public static GlobalCfg getInstance()
    {
        return instance;
    }

    //Facebook 激励视频和全屏广告的 placement ID（占位）
    public static String fbADStr = "PLACEMENT_ID_REWARDED";
    public static String fbIntersAd = "PLACEMENT_ID_INTERSTITIAL";
    //游戏服务器地址，默认指向本机
    public static String serverUrl = "http://localhost:8080/";

    //showPageAd 继续显示的比例，满分10000
    public int showPageAdC = 2500;
}
