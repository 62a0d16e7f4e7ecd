/*
 * Load results of a preload: interstitials report onCPADLoaded, video and rewarded ads
 * onVideoADLoaded.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener
{
    void onCPADLoaded(String name);

    void onVideoADLoaded(String name);
}
