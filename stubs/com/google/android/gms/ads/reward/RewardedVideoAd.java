// Stand-in for the Google Mobile Ads SDK: the rewarded video ad. A load answers on the main thread:
// it fails when there is no ad unit id, else the ad is loaded. There is no viewer, so show plays a
// loaded ad through to the end: opened, started, rewarded, closed.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest adRequest)
    {
        Log.i("AdMob", "RewardedVideoAd loadAd " + adUnitId + " " + adRequest);
        mainHandler.post(() ->
        {
            if (TextUtils.isEmpty(adUnitId))
            {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
            else
            {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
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
            Log.w("AdMob", "RewardedVideoAd show: not loaded");
            return;
        }
        loaded = false;
        mainHandler.post(() -> listener.onRewardedVideoAdOpened());
        mainHandler.post(() -> listener.onRewardedVideoStarted());
        mainHandler.post(() -> listener.onRewarded(new RewardItem()));
        mainHandler.post(() -> listener.onRewardedVideoAdClosed());
    }

    public void pause(Context context)
    {
        Log.i("AdMob", "RewardedVideoAd pause");
    }

    public void resume(Context context)
    {
        Log.i("AdMob", "RewardedVideoAd resume");
    }
}
