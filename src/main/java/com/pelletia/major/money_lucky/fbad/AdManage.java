/*
 * Picks which ad network serves each request. For a rewarded video it tries Facebook first, then
 * AppLovin, and if neither is ready it starts loads in both and sends message (131, 2).
 * Full-screen ads first pass a random roll against GlobalCfg.showPageAdC. Both rewarded backends
 * call onShowedCompleted when a video finishes. That reads the _awardID saved by the last showAd,
 * so showAd must run before that completion.
 */
package com.pelletia.major.money_lucky.fbad;

import com.pelletia.major.money_lucky.GlobalCfg;
import com.pelletia.major.money_lucky.HttpM;
import com.pelletia.major.money_lucky.MainActivity;
import com.pelletia.major.tools.util.MathUtils;

public class AdManage {
    private AdManage(){};
    /**
     * The constructor is private, so this field is the sole instance.
     */
    public static AdManage instance=new AdManage();

    //激励视频 广告group id
    private int _awardID=-1;

    /**
     *显示激励广告，请传递参数
     * @param awardAdID  激励广告ID，该参数不检查,服务器出奖用
     */
    public void showAd(int awardAdID)
    {
        // Saved before any backend is tried because onShowedCompleted reads it later. A second
        // showAd overwrites it, so only the most recent ID is reported.
        this._awardID = awardAdID;  //将奖励ID 赋值
        //先尝试显示FB的广告。
        if(FBRewardedVideoHandle.instance.showAd()) return ;
        //显示失败，尝试applovin的
        if(AlRewardVideo.instance.show()) return ;

        //applovin还是失败，说明都没有请求过广告。
        //或者请求了，但是还没加载完成。 尝试请求1次
        AlRewardVideo.instance.preload();
        // Both loads are throttled to one request per ten seconds, so repeated calls may do
        // nothing.
        FBRewardedVideoHandle.instance.adInit();

        //都还是不行，那只能直接返回错误了不管了。
        MainActivity.getInstance().mainModule().sendMsg(131,2);//通知显示失败
    }

    /**
     * 显示全屏广告
     */
    public void showPageAd()
    {
        // For example, with showPageAdC at 3000, a roll of 5000 exits here and a roll of 2500 goes
        // on.
        if(MathUtils.randomRegion(1,10000)> GlobalCfg.getInstance().showPageAdC)
        {
            MainActivity.echo("没达到随机要求 退出Pagead");
            return;
        }


        //通过随机机制显示广告。
        if(FBInterstitialAdHandle.instance.showAd()) return ;
        //显示失败，尝试applovin的
        if(AlInterstitialAd.instance.show()) return ;

        //没可以显示的了，请求加载
        FBInterstitialAdHandle.instance.initAd();
        //尝试预加载applovin的
        AlInterstitialAd.instance.preload();

    }

    //通知AD完成
    public void onShowedCompleted() {
        MainActivity.echo("广告观看完成!!");
        // If showAd was never called this sends -1.
        HttpM.pro10101(AdManage.instance.awardID());
    }
    //获取当前的激励广告id
    public int awardID()
    {
        return this._awardID;
    }

    /**
     * 周期性更新广告
     */
    public void updateAD(){

        //检查激励广告的情况
        if(!AlRewardVideo.instance.isInit() &&
                !FBRewardedVideoHandle.instance.isInit())
        {
            // Loads are started only when neither backend has a ready ad. If one is ready, the
            // other is left alone.
            AlRewardVideo.instance.preload();
            FBRewardedVideoHandle.instance.adInit();
        }

        //检查全屏广告的情况
        if(!AlInterstitialAd.instance.isInit() &&
                !FBInterstitialAdHandle.instance.isInit())
        {
            AlInterstitialAd.instance.preload();
            FBInterstitialAdHandle.instance.initAd();
        }


    }
}
