/*
 * The contract between the ad core and each platform adapter. AdHost sets the listeners once after
 * construction; then preload, couldShow and show each take a TGSDKADConfig whose type selects the
 * kind of ad. Only the preload listener is passed per call. checkPrice maps a request to one of
 * TGSDKADFlow's priced flows. The remaining methods pass the activity's lifecycle, back press and
 * results on to the platform.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * What the ad core calls on every platform adapter.
 */
public interface ITGSDKAD
{
    String version();

    void init(TGSDKAD tgsdkad);

    boolean checkParams(TGSDKAD tgsdkad);

    boolean checkADSDK(TGSDKAD tgsdkad);

    String name();

    String platformId();

    void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adConfig, ITGPreloadListener listener);

    void reloadAd(Activity activity, TGSDKAD tgsdkad);

    TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adConfig);

    boolean couldShow(TGSDKADConfig adConfig);

    void setADListener(ITGADListener listener);

    void setRewardVideoADListener(ITGRewardVideoADListener listener);

    void setADMonitorListener(ITGADMonitorListener listener);

    void setBannerADListener(ITGBannerADListener listener);

    void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig adConfig);

    void back(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void cleanCache();

    void closeBanner();
}
