// Stand-in for the Google Mobile Ads SDK: a banner view of its ad size. A load answers on the main
// thread: it fails when there is no ad unit id, else the banner is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public final class AdView extends View
{
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed = false;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize adSize)
    {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.width * density));
        setMinimumHeight(Math.round(adSize.height * density));
    }

    /** The banner takes its ad size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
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
        Log.i("AdMob", "AdView loadAd " + adUnitId + " " + adRequest);
        new Handler(Looper.getMainLooper()).post(() ->
        {
            if (destroyed)
            {
                return;
            }
            if (TextUtils.isEmpty(adUnitId))
            {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
            else
            {
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy()
    {
        Log.i("AdMob", "AdView destroy " + adUnitId);
        destroyed = true;
    }
}
