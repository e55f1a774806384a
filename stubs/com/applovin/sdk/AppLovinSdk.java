// Stand-in for the AppLovin SDK (not the real one): a plain network that always has an ad.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk _sdk = new AppLovinSdk();
    private final AppLovinAdService _adService = new AppLovinAdService();

    public static AppLovinSdk getInstance(Context context) {
        return _sdk;
    }

    public AppLovinAdService getAdService() {
        return _adService;
    }
}
