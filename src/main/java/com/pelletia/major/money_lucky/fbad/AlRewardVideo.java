/*
 * Wraps an AppLovin incentivized video. preload starts a load at most once per ten seconds, and
 * adReceived records the ad. show plays it with this object as reward, playback and display
 * listener. A fully watched video calls AdManage.onShowedCompleted, which reports the reward.
 * adHidden clears the recorded ad, so isInit turns false and the next preload or updateAD loads
 * again. Being ready needs both the SDK's isAdReadyToDisplay and a non-null _currentAd.
 */
package com.pelletia.major.money_lucky.fbad;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.pelletia.major.money_lucky.MainActivity;

import java.util.Map;

class AlRewardVideo implements AppLovinAdLoadListener,AppLovinAdRewardListener,AppLovinAdVideoPlaybackListener,AppLovinAdDisplayListener{

    private AlRewardVideo()
    {
    }
    public static AlRewardVideo instance=new AlRewardVideo();

    /**
     * Made when the class loads, so MainActivity must exist by then.
     */
    private AppLovinIncentivizedInterstitial _adInstance = AppLovinIncentivizedInterstitial.create(MainActivity.getInstance());   //广告实例
    private AppLovinAd _currentAd = null;  //当前广告
    private long    _lastAdReq =0;          //请求记录时间

    /**
     * 预加载广告
     */
    public void preload()
    {
        //需要距离上次请求10秒后才可以。
        //检查间隔
        long time = System.currentTimeMillis();
        // Checked before readiness. With no ad at all, a call 5 s after the last request still
        // returns here.
        if(time-_lastAdReq<10000) return ;

        //已经有可以显示的广告了
        if(_adInstance.isAdReadyToDisplay() && _currentAd!=null)
        {
            return ;
        }

        // The time is saved only when a load really starts, so a call skipped for a ready ad does
        // not delay the next one.
        _lastAdReq = time ;
        _adInstance.preload(this);  //加载
    }

    /**检查当前是否加载成功*/
    boolean isInit()
    {
        //当前已经有可以显示的广告了
        return _adInstance.isAdReadyToDisplay() && _currentAd !=null;
    }

    /**显示广告*/
    public boolean show()
    {
        // Unlike isInit, only the SDK flag decides here, and _currentAd is not checked.
        if( _adInstance.isAdReadyToDisplay() ){
            _adInstance.show(MainActivity.getInstance(),this,this,this);
            return true;
        }else {
            //尝试加载一下
            _adInstance.preload(this);
            return false;
        }

    }

	//广告获取成功的回调
	@Override
	public void adReceived(AppLovinAd ad) {
        _currentAd = ad;
        MainActivity.echo("aLL  adReceived 广告对象赋值");
	}

	//广告获取失败的回调 errorCode com.applovin.sdk.AppLovinErrorCodes
	@Override
	public void failedToReceiveAd(int errorCode) {
        MainActivity.echo("aLL  failedToReceiveAd errorCode:"+errorCode);
    }



	@Override
	public void videoPlaybackBegan(AppLovinAd ad) {
		//广告观看开始
        MainActivity.echo("aLL  videoPlaybackBegan");
	}

	@Override
	public void videoPlaybackEnded(AppLovinAd ad,
			double percentViewed, boolean fullyWatched) {

		// Only a full watch reports the reward. A partial view just logs percentViewed.
		if(fullyWatched)
        {
            AdManage.instance.onShowedCompleted();
        }
        MainActivity.echo("aLL  videoPlaybackEnded percentViewed:"+percentViewed+
                (fullyWatched? "1":"0"));

	}

	@Override
	public void userRewardVerified(AppLovinAd ad,
			Map<String, String> response) {

		// The verification callbacks below only log. The reward path runs through
		// videoPlaybackEnded.
		MainActivity.echo("aLL  userRewardVerified");
	}

	@Override
	public void userOverQuota(AppLovinAd ad, Map<String, String> response) {
        MainActivity.echo("aLL  userOverQuota");
	}

	@Override
	public void userRewardRejected(AppLovinAd ad,
			Map<String, String> response) {
        MainActivity.echo("aLL  userRewardRejected");
	}

	@Override
	public void validationRequestFailed(AppLovinAd ad, int errorCode) {

        MainActivity.echo("aLL  validationRequestFailed");
    }

	@Override
	public void userDeclinedToViewAd(AppLovinAd ad) {
        MainActivity.echo("aLL  userDeclinedToViewAd");
	}

    @Override
    public void adDisplayed(AppLovinAd ad) {
        MainActivity.echo("aLL  adDisplayed ");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        // Clearing it makes isInit false, so updateAD will request a fresh ad.
        _currentAd=null;
        MainActivity.echo("aLL  adHidden 删除广告对象");
    }
}
