// Stand-in for the Facebook Audience Network SDK: a rewarded video ad, played through to the end as
// logging impression, completed, closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd
{
    private RewardedVideoAdListener adListener;

    public RewardedVideoAd(Context context, String placementId)
    {
        super(placementId);
    }

    public void setAdListener(RewardedVideoAdListener adListener)
    {
        this.adListener = adListener;
    }

    @Override
    AdListener listener()
    {
        return adListener;
    }

    @Override
    void playThrough()
    {
        AdLoad.post(() -> adListener.onLoggingImpression(this));
        AdLoad.post(() -> adListener.onRewardedVideoCompleted());
        AdLoad.post(() -> adListener.onRewardedVideoClosed());
    }
}
