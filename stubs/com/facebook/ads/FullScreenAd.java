// Stand-in for the Facebook Audience Network SDK: what its interstitial and rewarded video ads
// share. There is no viewer, so show plays a loaded ad through and answers true; an ad that is not
// loaded answers false.
package com.facebook.ads;

abstract class FullScreenAd implements Ad
{
    private final String placementId;
    private boolean loaded = false;

    FullScreenAd(String placementId)
    {
        this.placementId = placementId;
    }

    /** Posts the ad's callbacks, in order, as a viewer would give them. */
    abstract void playThrough();

    abstract AdListener listener();

    @Override
    public String getPlacementId()
    {
        return placementId;
    }

    public void loadAd()
    {
        AdLoad.load(this, listener(), () -> loaded = true);
    }

    public boolean isAdLoaded()
    {
        return loaded;
    }

    /** Releases the ad: a destroyed ad is no longer loaded. */
    public void destroy()
    {
        loaded = false;
    }

    public boolean show()
    {
        if (!loaded)
        {
            return false;
        }
        loaded = false;
        playThrough();
        return true;
    }
}
