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
        final Ad ad = this;
        AdLoad.post(new Runnable()
        {
            @Override
            public void run()
            {
                adListener.onLoggingImpression(ad);
            }
        });
        AdLoad.post(new Runnable()
        {
            @Override
            public void run()
            {
                adListener.onRewardedVideoCompleted();
            }
        });
        AdLoad.post(new Runnable()
        {
            @Override
            public void run()
            {
                adListener.onRewardedVideoClosed();
            }
        });
    }
}
