// Stand-in for the Google Mobile Ads SDK: a full-screen ad. A load answers on the main thread: it
// fails when there is no ad unit id, else the ad is loaded. There is no viewer, so show plays a
// loaded ad through: opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class InterstitialAd
{
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest)
    {
        Log.i("AdMob", "InterstitialAd loadAd " + adUnitId + " " + adRequest);
        mainHandler.post(() ->
        {
            if (TextUtils.isEmpty(adUnitId))
            {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
            else
            {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        if (!loaded)
        {
            Log.w("AdMob", "InterstitialAd show " + adUnitId + ": not loaded");
            return;
        }
        loaded = false;
        mainHandler.post(() -> adListener.onAdOpened());
        mainHandler.post(() -> adListener.onAdClosed());
    }
}
