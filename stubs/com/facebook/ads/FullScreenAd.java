// Stand-in for the Facebook Audience Network SDK (not the real one): a plain network that always has an ad.
// A load fills the ad and calls back a second later on the main looper; show() spends the ad and
// posts the callbacks of its whole playing.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    final Handler main = new Handler(Looper.getMainLooper());
    final String placementId;
    L listener;
    private boolean _loaded, _invalidated;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("FBAds", "loadAd " + placementId);
        main.postDelayed(() -> {
            _loaded = !_invalidated;
            if (_loaded) listener.onAdLoaded(this);
        }, 1000);
    }

    public boolean isAdLoaded() {
        return _loaded;
    }

    public boolean isAdInvalidated() {
        return _invalidated;
    }

    public void destroy() {
        _loaded = false;
        _invalidated = true;
    }

    public void show() {
        Log.i("FBAds", "show " + placementId);
        destroy();
        main.post(this::play);
    }

    abstract void play();
}
