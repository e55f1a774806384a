// Stand-in for the Facebook Audience Network SDK (not the real one): a plain network that always has an ad.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends AdListener {
    void onRewardServerFailed();

    void onRewardServerSuccess();

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
