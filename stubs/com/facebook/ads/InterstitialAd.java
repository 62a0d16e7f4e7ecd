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
        AdLoad.post(() -> adListener.onInterstitialDisplayed(this));
        AdLoad.post(() -> adListener.onLoggingImpression(this));
        AdLoad.post(() -> adListener.onInterstitialDismissed(this));
    }
}
