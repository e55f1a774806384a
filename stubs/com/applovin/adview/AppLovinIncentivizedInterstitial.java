// Stand-in for the AppLovin SDK (not the real one): a plain network that always has an ad.
// preload fills one video; show() spends it and posts the callbacks of a full playing.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd _ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        Log.i("AppLovin", "preload incentivized");
        // Unlike AppLovin's SDK, where a load can fail through failedToReceiveAd, this stub always
        // delivers an ad one second later.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            _ad = new AppLovinAd();
            listener.adReceived(_ad);
        }, 1000);
    }

    public boolean isAdReadyToDisplay() {
        return _ad != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener) {
        Log.i("AppLovin", "show incentivized");
        AppLovinAd ad = _ad;
        _ad = null;
        // Every show here plays fully and verifies the reward.
        new Handler(Looper.getMainLooper()).post(() -> {
            displayListener.adDisplayed(ad);
            playbackListener.videoPlaybackBegan(ad);
            playbackListener.videoPlaybackEnded(ad, 100, true);
            rewardListener.userRewardVerified(ad, new HashMap<>());
            displayListener.adHidden(ad);
        });
    }
}
