// Stand-in for the Chartboost SDK. A cache request answers its delegate on the main thread: it
// fails until the SDK was started with an app id and signature, else the location is cached. There
// is no viewer, so a show plays a cached ad through: displayed, (rewarded video: completed,)
// dismissed, closed. The calls with no visible result are logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost
{
    private static final String TAG = "Chartboost";
    /** What a watched rewarded video earns. */
    private static final int REWARD = 1;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static boolean started = false;
    private static ChartboostDelegate delegate;

    /** A start begins a new session: nothing is cached yet. */
    public static void startWithAppId(Activity activity, String appId, String appSignature)
    {
        started = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature);
        interstitials.clear();
        rewardedVideos.clear();
        Log.i(TAG, "startWithAppId " + appId + (started ? "" : ": no app id or signature, not started"));
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate)
    {
        delegate = chartboostDelegate;
    }

    public static void setAutoCacheAds(boolean autoCacheAds)
    {
        Log.i(TAG, "setAutoCacheAds " + autoCacheAds);
    }

    public static void restrictDataCollection(Context context, boolean restrict)
    {
        Log.i(TAG, "restrictDataCollection " + restrict);
    }

    /**
     * The lifecycle calls here only log, whereas the SDK's own calls track the activity its ads
     * appear over.
     */
    public static void onCreate(Activity activity)
    {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity)
    {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity)
    {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity)
    {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity)
    {
        Log.i(TAG, "onStop");
    }

    /**
     * Returns nothing in this stub; the SDK's version returns whether it consumed the back press,
     * so a caller can decide whether to go on with its own back handling.
     */
    public static void onBackPressed()
    {
        Log.i(TAG, "onBackPressed");
    }

    public static boolean hasInterstitial(String location)
    {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location)
    {
        return rewardedVideos.contains(location);
    }

    public static void cacheInterstitial(final String location)
    {
        Log.i(TAG, "cacheInterstitial " + location);
        post(() ->
        {
            if (!started)
            {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
                return;
            }
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        });
    }

    public static void cacheRewardedVideo(final String location)
    {
        Log.i(TAG, "cacheRewardedVideo " + location);
        post(() ->
        {
            if (!started)
            {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
                return;
            }
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        });
    }

    public static void showInterstitial(final String location)
    {
        if (!interstitials.remove(location))
        {
            Log.w(TAG, "showInterstitial " + location + ": nothing cached");
            return;
        }
        post(() -> delegate.didDisplayInterstitial(location));
        post(() -> delegate.didDismissInterstitial(location));
        post(() -> delegate.didCloseInterstitial(location));
    }

    public static void showRewardedVideo(final String location)
    {
        if (!rewardedVideos.remove(location))
        {
            Log.w(TAG, "showRewardedVideo " + location + ": nothing cached");
            return;
        }
        post(() -> delegate.didDisplayRewardedVideo(location));
        post(() -> delegate.didCompleteRewardedVideo(location, REWARD));
        post(() -> delegate.didDismissRewardedVideo(location));
        post(() -> delegate.didCloseRewardedVideo(location));
    }

    private static void post(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
