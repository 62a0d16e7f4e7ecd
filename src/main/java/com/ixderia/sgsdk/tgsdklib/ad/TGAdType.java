/*
 * The kinds of ad a request can ask for; in the tests CP and Pop take the interstitial path and
 * Award the rewarded one.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType
{
    TGAdType3rdCP,
    TGAdType3rdPop,
    TGAdType3rdVideo,
    TGAdType3rdAward,
    TGAdType3rdBanner
}
