// Stand-in for the Facebook Audience Network SDK: a banner view of its ad height.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad
{
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize)
    {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    @Override
    public String getPlacementId()
    {
        return placementId;
    }

    /** The banner takes the width it is given and its ad height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd()
    {
        AdLoad.load(this, adListener, () -> {});
    }

    public void destroy()
    {
        Log.i("Facebook", "AdView destroy " + placementId);
    }
}
