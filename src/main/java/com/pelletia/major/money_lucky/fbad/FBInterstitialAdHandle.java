/*
 * Runs a Facebook interstitial through _adReqState. initAd creates and loads an ad and sets state
 * 1, onAdLoaded sets 2, and showAd displays it and sets 10. onError or onInterstitialDismissed
 * sets 0, and dismissal calls initAd at once to fetch the next ad. isInit is true only in state 2.
 * New loads start only from state 0 and at most once per ten seconds.
 */
package com.pelletia.major.money_lucky.fbad;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pelletia.major.money_lucky.GlobalCfg;
import com.pelletia.major.money_lucky.MainActivity;

public class FBInterstitialAdHandle   implements InterstitialAdListener{
    private final String TAG = "AdHandle";
    public static FBInterstitialAdHandle instance=new FBInterstitialAdHandle();

    public FBInterstitialAdHandle(){

    }

    //广告对象
    private InterstitialAd _interstitialAD;


    /**广告请求的状态
     * 0表示完全未实例化，或者已经释放
     * 1等待回调中。。加载
     * 2 已经回调并加载完成 ,但是未显示.
     * 10已经回调完成并显示中或者显示完后
     * */
    private int  _adReqState=0;

    //广告最后请求的时间，避免频繁请求
    private long    _lastReqTime =0;
    /**广告是否创建成功*/
    boolean isInit()
    {
        // State 10 after a show counts as not ready even though the ad object still exists.
        return _adReqState==2;
    }


    void initAd() {

        long now= System.currentTimeMillis();
        if(now-_lastReqTime < 10000){
            return ;
        }
        // A load waiting (1), a loaded ad (2) or one shown (10) blocks new requests until a
        // callback sets 0.
        if(_adReqState!=0) return ;

        //判断之前的广告是否有效
        if(_interstitialAD!=null){
            // A still valid ad is kept, and state and time are left unchanged.
            if(_interstitialAD.isAdLoaded()
                    && !_interstitialAD.isAdInvalidated())
                return ;//之前的广告好好的。不需要重新加载。

            //其他情况则全部销毁。
            _interstitialAD.destroy();
            // The old ad is destroyed and dropped before a new one is made.
            _interstitialAD=null;
        }


        //加载广告请求时间
        _lastReqTime = now;
        //改变加载状态为1
        _adReqState = 1;

        // Instantiate an InterstitialAd object.
        _interstitialAD = new InterstitialAd(MainActivity.getInstance(), GlobalCfg.fbIntersAd);
        _interstitialAD.setAdListener(this);

        // Loading finishes later through onAdLoaded or onError.
        _interstitialAD.loadAd();

    }

    //试图显示广告
    boolean showAd(){
        if(_interstitialAD==null || !_interstitialAD.isAdLoaded() )
            return false;
        // showAd checks the ad object, not _adReqState, so it can show a loaded ad in any state.
        if(_interstitialAD.isAdInvalidated()) return false;

        _interstitialAD.show();
        //直接修改成广告显示过了。
        _adReqState=10;
        return true;

    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        MainActivity.echo("FB inter ad onInterstitialDisplayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        //广告已关闭
        _adReqState = 0;
        //重新加载下一个广告。。节省广告时间。
        initAd();
        MainActivity.echo("FB inter ad onInterstitialDismissed");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        //广告错误
        //广告请求状态变成未请求
        _adReqState = 0;
        MainActivity.echo("FB inter ad onError:"+adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        //加载完成
        _adReqState = 2;
        MainActivity.echo("FB inter ad onAdLoaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
        MainActivity.echo("FB inter ad onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        MainActivity.echo("FB inter ad onLoggingImpression");
    }
}
