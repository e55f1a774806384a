// Stand-in for the Facebook Audience Network SDK (not the real one): a plain network that always has an ad.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<S2SRewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void play() {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardServerSuccess();
        listener.onRewardedVideoClosed();
    }
}
