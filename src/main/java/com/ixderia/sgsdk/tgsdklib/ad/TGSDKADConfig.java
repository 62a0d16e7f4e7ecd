package com.ixderia.sgsdk.tgsdklib.ad;

/**
 * One ad request from the host.
 */
public class TGSDKADConfig
{
    public TGAdType type;
    public String scene;
    public TGBannerType bannerType;
    /** Seconds between banner reloads. */
    public int bannerInterval;
}
