/*
 * Banner events, each giving the request's scene ahead of the platform name, as in
 * onBannerLoaded[scene, admob].
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGBannerADListener
{
    void onBannerLoaded(String scene, String name);

    void onBannerFailed(String scene, String name, String error);

    void onBannerClick(String scene, String name);

    void onBannerClose(String scene, String name);
}
