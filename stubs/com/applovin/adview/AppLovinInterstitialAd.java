// Stand-in for the AppLovin SDK (not the real one): a plain network that always has an ad.
// The dialog has no listeners here, so showing an ad only logs it.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return ad -> Log.i("AppLovin", "showAndRender interstitial");
    }
}
