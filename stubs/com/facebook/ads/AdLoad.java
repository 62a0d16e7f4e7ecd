// Stand-in for the Facebook Audience Network SDK: how its ads load. A load answers on the main
// thread: it fails when the placement id is missing or blank, else the ad is loaded.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

final class AdLoad
{
    static void load(final Ad ad, final AdListener listener, final Runnable markLoaded)
    {
        Log.i("Facebook", ad.getClass().getSimpleName() + " loadAd " + ad.getPlacementId());
        post(() ->
        {
            if (ad.getPlacementId() == null || ad.getPlacementId().trim().isEmpty())
            {
                listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No placement id"));
            }
            else
            {
                markLoaded.run();
                listener.onAdLoaded(ad);
            }
        });
    }

    static void post(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
