/*
 * Runs a Facebook rewarded video with the same state values: adInit loads and sets 1, onAdLoaded
 * sets 2, and showAd plays and sets 10. Completion, close, error and reward-server failure all set
 * 0. Completion also calls AdManage.onShowedCompleted to report the reward. showAd also turns down
 * an ad whose request began more than ten seconds earlier, timed by _requestTime.
 */
package com.pelletia.major.money_lucky.fbad;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.pelletia.major.money_lucky.GlobalCfg;
import com.pelletia.major.money_lucky.MainActivity;

class FBRewardedVideoHandle implements S2SRewardedVideoAdListener {
    //奖励视屏广告
	public static FBRewardedVideoHandle instance= new FBRewardedVideoHandle();

	/**
	 * Kept across calls. adInit reuses it while it is loaded and not invalidated.
	 */
	private RewardedVideoAd _rvideoAd;
    //广告请求的状态
    // 0表示完全未实例化，或者已经释放 --出错、关闭和显示完成回调的时候变成0
    //1等待回调中。。加载,
    //2 已经回调并加载完成 ,但是未显示.
    //10已经回调完成并显示中或者显示完后

	private int  _adReqState = 0;
	//广告最后请求的时间，避免频繁请求
	private long    _lastReqTime = 0;
	//广告实际请求的时间
	private long    _requestTime = 0;

	/**
	 * 初始化广告组件
	 * **/
	public void adInit() {

		long now= System.currentTimeMillis();
		// Example: state 0 with the last request 4 s ago returns, and state 2 returns at any time.
		if( _adReqState!=0 || now-_lastReqTime < 10000){
			return ;
		}		//判断之前的广告是否有效
		if(_rvideoAd!=null){
			if(_rvideoAd.isAdLoaded()
					&& !_rvideoAd.isAdInvalidated())
				return ;//之前的广告好好的。不需要重新加载。

			//其他情况则全部销毁。
			_rvideoAd.destroy();
			_rvideoAd=null;
		}

		//改变加载状态为1
		_adReqState = 1;
		//加载广告请求时间
		_lastReqTime = now;
		// Saved with _lastReqTime. showAd reads it to judge the ad's age.
		_requestTime = now;
		// Instantiate an RewardedVideoAd object.
		_rvideoAd = new RewardedVideoAd(MainActivity.getInstance(), GlobalCfg.fbADStr);

		MainActivity.echo( "Loading rewarded video ad... awardID:");
		_rvideoAd.setAdListener(this);
		_rvideoAd.loadAd();
	}

	//广告是否已经创建完成.
	boolean isInit()
	{
		if(_adReqState==2){
			// A loaded ad that has since become invalid reads false here even though the state
			// stays 2.
			return _rvideoAd!=null
					&& _rvideoAd.isAdLoaded()
					&& !_rvideoAd.isAdInvalidated();
		}
		return false;
	}

	public boolean showAd()
	{
		if(_rvideoAd==null || !_rvideoAd.isAdLoaded()){
			MainActivity.echo( "当前广告 未初始化完成.");
			return false;
		}

		if(_rvideoAd.isAdInvalidated()){
			MainActivity.echo( "当前广告 已经过期");
			return false;
		}else if(System.currentTimeMillis() - _requestTime > 10000){
			MainActivity.echo( "请求的广告已经超时");
			return false;
		}else{
			_rvideoAd.show();
			MainActivity.getInstance().logEvent("AdImpression");
			MainActivity.echo( "正常播放");

			//直接修改成广告显示过了。
			_adReqState=10;
			return true;
		}
	}

	@Override
	public void onRewardServerFailed() {
		MainActivity.echo("ad onRewardServerFailed");
		//这个玩意可能就错误了。就算了。
		_adReqState = 0;
	}

	@Override
	public void onRewardServerSuccess() {
		// Success only logs. The reward is reported from onRewardedVideoCompleted.
		MainActivity.echo("ad onRewardServerSuccess");
	}

	@Override
	public void onError(Ad ad, AdError adError) {
        _adReqState=0;
		MainActivity.echo("ad onError:"+adError.getErrorCode()+"---"+adError.getErrorMessage());
	}

	@Override
	public void onAdLoaded(Ad ad) {

		MainActivity.echo("ad onAdLoaded");
		_adReqState = 2;
	}

	@Override
	public void onAdClicked(Ad ad) {
		// an ad is clicked
		MainActivity.getInstance().logEvent("AdClick");
		MainActivity.echo("ad onAdClicked");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		// Rewarded Video View is shown to user.
		MainActivity.echo("ad onLoggingImpression");
	}

	@Override
	public void onRewardedVideoCompleted() {
		// Rewarded Video View Complete - the video has been played to the end.
		MainActivity.echo("ad onRewardedVideoCompleted"+" state:"+(_rvideoAd.isAdInvalidated()?"0" : "1"));
		MainActivity.getInstance().logEvent("RewardedVideoCompleted");

		//显示广告成功了
		AdManage.instance.onShowedCompleted();
		_adReqState = 0;	//需要重新创建
	}

	@Override
	public void onRewardedVideoClosed() {
		//Rewarded Video View is closed
		MainActivity.echo("ad onRewardedVideoClosed");
        _adReqState = 0;	//需要重新创建

	}
}
