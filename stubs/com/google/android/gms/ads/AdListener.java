// Stand-in for the Google Mobile Ads SDK: the callbacks of a banner or interstitial ad.
package com.google.android.gms.ads;

public class AdListener
{
    public void onAdLoaded()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }

    public void onAdOpened()
    {
    }

    public void onAdLeftApplication()
    {
    }

    public void onAdClosed()
    {
    }
}
