/*
 * Keeps at most one AppLovin interstitial ad cached. preload asks the SDK ad service for one,
 * adReceived stores it in _currentAd, and show renders it through the dialog made in the
 * constructor, then empties the cache. isInit is true only while an ad is cached. The instance is
 * built in a static field, so MainActivity.getInstance() must return an activity when this class
 * is first used.
 */
package com.pelletia.major.money_lucky.fbad;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.pelletia.major.money_lucky.MainActivity;

class AlInterstitialAd implements AppLovinAdLoadListener {
    public static AlInterstitialAd instance=new AlInterstitialAd();
    /**ALL创建*/
    private AlInterstitialAd()
    {
        AppLovinSdk.getInstance( MainActivity.getInstance() ).getAdService();
        _interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(MainActivity.getInstance()), MainActivity.getInstance());
    }
    private long            _lastAdReq=0;
    private long            _reqState =0;


    //广告实例
    private AppLovinInterstitialAdDialog _interstitialAd;
    //广告缓存对象
    private AppLovinAd _currentAd;

    boolean isInit()
    {
        return _currentAd!=null;
    }

    /**预加载广告*/
    public void preload()
    {
        //已有缓存广告时不再请求，并且需要距离上次请求10秒后才可以。
        if(_currentAd!=null) return ;
        //检查间隔
        long time =System.currentTimeMillis();
        // Example: a request at 0 ms blocks a call at 9000 ms, but one at 10000 ms goes on.
        // Because _lastAdReq starts at 0, the first call passes.
        if(time-_lastAdReq<10000) return ;
        _lastAdReq = time;

        // The result comes back later through adReceived or failedToReceiveAd. After a failure
        // _currentAd stays null, so the next preload ten seconds on tries again.
        AppLovinSdk.getInstance( MainActivity.getInstance() ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
    }

    /**显示广告*/
    public boolean show()
    {
        if(_currentAd==null)
        {
            return false;//没有广告显示。
        }
        _interstitialAd.showAndRender(_currentAd);
        //需要手动把缓存的广告数据对象清空
        _currentAd = null;
        return true;
    }

    //广告获的回调
    @Override
    public void adReceived(AppLovinAd ad) {
        MainActivity.echo("applovin interAD adReceived");
        _currentAd = ad;
    }

    @Override
    public void failedToReceiveAd(int i) {
        MainActivity.echo("applovin interAD failedToReceiveAd errorid:" + i);
        //广告获取失败的回调 errorid com.applovin.sdk.AppLovinErrorCodes
    }

}
