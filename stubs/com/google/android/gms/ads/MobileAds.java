// Stand-in for the Google Mobile Ads SDK: its start and the rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds
{
    public static void initialize(Context context, String applicationCode)
    {
        Log.i("AdMob", "MobileAds initialize " + applicationCode);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        return new RewardedVideoAd();
    }
}
