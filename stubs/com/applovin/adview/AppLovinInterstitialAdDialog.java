// Stand-in for the AppLovin SDK (not the real one): a plain network that always has an ad.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinInterstitialAdDialog {
    void showAndRender(AppLovinAd ad);
}
