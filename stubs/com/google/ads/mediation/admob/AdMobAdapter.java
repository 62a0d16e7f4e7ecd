// Stand-in for the Google Mobile Ads SDK: the AdMob adapter class that keys the network extras of
// a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter
{
}
