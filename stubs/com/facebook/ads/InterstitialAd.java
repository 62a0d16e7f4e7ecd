// Stand-in for the Facebook Audience Network SDK: an interstitial ad, played through as displayed,
// logging impression, dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd
{
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId)
    {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener adListener)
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
                adListener.onInterstitialDisplayed(ad);
            }
        });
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
                adListener.onInterstitialDismissed(ad);
            }
        });
    }
}
