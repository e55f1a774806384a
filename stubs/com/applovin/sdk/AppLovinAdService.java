// Stand-in for the AppLovin SDK (not the real one): a plain network that always has an ad.
// A load calls back with a new ad a second later on the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        Log.i("AppLovin", "loadNextAd " + size);
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.adReceived(new AppLovinAd()), 1000);
    }
}
