/*
 * Adapts the Google Mobile Ads library to the host SDK's ad-network interface for interstitial,
 * video (an interstitial object with its own unit id), rewarded video and banner placements.
 * preload creates the ad object for the config type on first use, binds a listener and starts a
 * load; couldShow reports readiness; show displays the loaded ad or builds and loads a banner
 * view. Load, open, click and close events come back through the listener fields set by the setter
 * methods, and each full-screen close starts the next fetch before notifying. Banner refresh and
 * load timeout run on a handler thread that only the banner branch of preload creates, so without
 * that preload a banner shows with neither timeout nor refresh. Every request built here adds the
 * non-personalized flag when the consent or age-restriction status is "no".
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGBannerADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGBannerType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADFlow;

/**
 * One instance holds a single ad object per kind plus shared listener fields, so the CP and Pop
 * types share one interstitial and all full-screen types report to the same adListener.
 */
@SuppressWarnings("FieldCanBeLocal")
public final class TGSDKADAdmob extends TGSDKADAdmobVersion implements RewardedVideoAdListener
{

    /**
     * Nothing is set up here; preload initializes the library once and creates each ad object when
     * its type is first preloaded.
     */
    @Override
    public void init(TGSDKAD tgsdkad)
    {


    }

    /**
     * Passes when at least one of the three full-screen unit ids and the app id are configured and
     * the activity check passes; a banner unit id alone does not satisfy it, since it is never
     * checked.
     */
    @Override
    public boolean checkParams(TGSDKAD tgsdkad)
    {
        return (TGSDKADSDKFactory.checkADSDKParams(name(), "AdMobInterstitialUnitId") ||
                TGSDKADSDKFactory.checkADSDKParams(name(), "AdMobVideoUnitId") ||
                TGSDKADSDKFactory.checkADSDKParams(name(), "AdMobRewardedUnitId")) &&
                TGSDKADSDKFactory.checkADSDKParams(name(), "AdMobAppId") &&
                checkADSDK(tgsdkad);
    }

    @Override
    public boolean checkADSDK(TGSDKAD tgsdkad)
    {
        // Readiness here depends only on the factory finding the library's ad activity registered
        // for this network.
        return TGSDKADSDKFactory.checkADSDKActivity(name(), "com.google.android.gms.ads.AdActivity");
    }

    @Override
    public String name()
    {
        return "admob";
    }

    @Override
    public String platformId()
    {
        return "21";
    }

    /**
     * Two instances exist, one for the interstitial and one for the video ad; preload sets the ad
     * field before attaching the listener, and events are routed by comparing it by reference with
     * interstitialAd and videoAd.
     */
    private final class AdMobInterstitialAdListener extends AdListener
    {
        private InterstitialAd ad;

        AdMobInterstitialAdListener()
        {
            ad = null;
        }

        @Override
        public void onAdLoaded()
        {
            // Loads are reported only to the preload listener: the interstitial counts as a CP
            // load and the video as a video load; nothing is reported when no preload listener was
            // set.
            if (preloadListener != null)
            {
                if (ad == interstitialAd)
                {
                    preloadListener.onCPADLoaded(name());
                }
                else if (ad == videoAd)
                {
                    preloadListener.onVideoADLoaded(name());
                }
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode)
        {
            // For example, a no-fill failure yields the reason "AdMob onAdFailedToLoad
            // ERROR_CODE_NO_FILL".
            String errorReason = "AdMob onAdFailedToLoad " + formatErrorCode(errorCode);
            TGSDKUtil.debug(errorReason);
            // Failures go only to the monitor listener; the next load attempt comes from a later
            // preload or close of the same ad.
            if (monitorListener != null)
            {
                monitorListener.onADFetchFailed(name(), errorReason);
            }
        }

        @Override
        public void onAdOpened()
        {
            TGSDKUtil.debug("AdMob onAdOpened");
            // Opening the full-screen ad is what counts as a successful show.
            if (adListener != null)
            {
                adListener.onShowSuccess(name());
            }
        }

        @Override
        public void onAdLeftApplication()
        {
            TGSDKUtil.debug("AdMob onAdLeftApplication");
            // Leaving the app from the ad is reported as a click.
            if (adListener != null)
            {
                adListener.onADClick(name());
            }
        }

        @Override
        public void onAdClosed()
        {
            TGSDKUtil.debug("AdMob onAdClosed");
            // The next ad is requested before the listeners hear about the close, so loading
            // starts at once; the fetch skips when an ad is still loaded.
            if (ad == interstitialAd)
            {
                fetchInterstitialAd();
            }
            else if (ad == videoAd)
            {
                fetchVideoAd();
            }

            if (adListener != null)
            {
                // Interstitials have no reward step, so every close reports completion followed by
                // close.
                adListener.onADComplete(name());
                adListener.onADClose(name());
            }
        }
    }

    /**
     * Maps the four standard request error codes to their constant names; any other code gives
     * "UNKNOW".
     */
    private String formatErrorCode(int errorCode)
    {
        switch (errorCode)
        {
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "ERROR_CODE_INVALID_REQUEST";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "ERROR_CODE_NETWORK_ERROR";
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "ERROR_CODE_INTERNAL_ERROR";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "ERROR_CODE_NO_FILL";
            default:
                break;
        }
        return "UNKNOW";
    }

    /**
     * Created on the first rewarded preload, with this adapter as its listener; stays null until
     * then, which couldShow and the lifecycle methods check for.
     */
    private RewardedVideoAd rewardedVideoAd = null;
    private InterstitialAd interstitialAd = null;
    /**
     * The video placement is a second interstitial with its own unit id and listener, kept apart
     * so it can be loaded and shown independently of the CP/Pop interstitial.
     */
    private InterstitialAd videoAd = null;
    private String rewardedUnitId = null;
    /**
     * Guards isRewardedVideoAdLoading, which is set when a rewarded load starts and cleared on
     * loaded or failed, so repeated preloads or closes do not start overlapping loads.
     */
    private final Object rewardedVideoAdLock = new Object();
    private boolean isRewardedVideoAdLoading = false;
    /**
     * Reset at every show and set by onRewarded; read when the rewarded ad closes to pick award
     * success or failure.
     */
    private boolean couldReward = false;
    /**
     * Makes library initialization run once, with the app id taken from the first preload call.
     */
    private boolean hasInited = false;

    /**
     * Requires interstitialAd to exist, which only preload ensures; an already loaded ad is kept
     * rather than replaced.
     */
    private void fetchInterstitialAd()
    {
        if (!interstitialAd.isLoaded())
        {
            AdRequest adRequest;
            // Without consent, or for age-restricted users, request non-personalized ads
            if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) ||
                    "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser()))
            {
                // The "npa" extra set to "1" asks the AdMob adapter for non-personalized ads.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else
            {
                adRequest = new AdRequest.Builder().build();
            }
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Same rules as the interstitial fetch, applied to the video ad, which preload must have
     * created first.
     */
    private void fetchVideoAd()
    {
        if (!videoAd.isLoaded())
        {
            AdRequest adRequest;
            if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) ||
                    "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser()))
            {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else
            {
                adRequest = new AdRequest.Builder().build();
            }
            videoAd.loadAd(adRequest);
        }
    }

    /**
     * Gated on the loading flag rather than isLoaded, so a call during a pending load does nothing
     * while a call after any finished load, success or failure, starts a new one.
     */
    private void fetchRewardedAd()
    {
        synchronized (rewardedVideoAdLock)
        {
            if (!isRewardedVideoAdLoading)
            {
                isRewardedVideoAdLoading = true;

                // The extras bundle is attached to every rewarded request, with the
                // non-personalized flag added only when consent or age status is "no".
                Bundle extras = new Bundle();
                extras.putBoolean("_noRefresh", true);
                if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) ||
                        "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser()))
                {
                    extras.putString("npa", "1");
                }

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                // Uses the unit id from the most recent rewarded preload.
                rewardedVideoAd.loadAd(rewardedUnitId, adRequest);
            }
        }
    }

    @Override
    public void preload(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig tgsdkadConfig, ITGPreloadListener listener) {
        // A null listener keeps the previously set one.
        if (listener != null)
        {
            preloadListener = listener;
        }

        if (!hasInited) {
            hasInited = true;
            MobileAds.initialize(activity, tgsdkad.getFromSGPROMO("AdMobAppId"));
        }
        // Read on every preload, whatever the type, so banner readiness in couldShow follows the
        // last preload's configuration.
        mobBannerUnitId = tgsdkad.getFromSGPROMO("AdMobBannerUnitId");
        switch (tgsdkadConfig.type)
        {
            case TGAdType3rdBanner:
            {
                // The handler thread is created once and reused by every later banner; banner
                // show, load and close all post to or clear this handler.
                if (mHandler == null) {
                    HandlerThread handlerThread = new HandlerThread("admobRefresh");
                    handlerThread.start();
                    // Message 0 refreshes the banner, message 1 reports a load timeout
                    mHandler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // what 0 reloads the visible banner and reschedules itself every
                            // bannerInterval seconds, for example 30 gives 30 * 1000 = 30000 ms;
                            // it stops once adView is null, and the posted load skips a banner
                            // that closed before it ran.
                            if (msg.what == 0) {
                                TGSDKUtil.warning("Admob   handleMessage: Refresh");
                                if (adView != null) {
                                    TGSDK.getInstance().runAtUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bundle extras = new Bundle();
                                            if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) ||
                                                    "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser()))
                                            {
                                                extras.putString("npa", "1");
                                            }
                                            AdRequest adRequest = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                    .build();

                                            if (adView != null) {
                                                adView.loadAd(adRequest);
                                            }
                                        }
                                    });
                                    mHandler.sendEmptyMessageDelayed(0, bannerInterval * 1000);
                                }
                            }
                            // Message 1 is sent 5000 ms after a banner show and removed when a
                            // load succeeds, so it arrives only for a slow first load; it reports
                            // failure but leaves the view in place.
                            if (msg.what == 1) {
                                if (bannerADListener != null) {
                                    bannerADListener.onBannerFailed(bannerScene, name(), "Time out");
                                }
                            }
                        }
                    };
                }
            }
            break;
            case TGAdType3rdVideo:
            {
                // Created once with the unit id from the first video preload; later preloads only
                // refetch.
                if (videoAd == null)
                {
                    videoAd = new InterstitialAd(activity);
                    videoAd.setAdUnitId(tgsdkad.getFromSGPROMO("AdMobVideoUnitId"));
                    // The listener's ad field is bound before the listener is attached so the
                    // first load event already routes to the video branch.
                    adMobVideoAdListener.ad = videoAd;
                    videoAd.setAdListener(adMobVideoAdListener);
                }
                fetchVideoAd();
            }
            break;
            case TGAdType3rdAward:
            {
                // Read on each rewarded preload, so a later preload can change the unit for the
                // next load.
                rewardedUnitId = tgsdkad.getFromSGPROMO("AdMobRewardedUnitId");
                if (rewardedVideoAd == null)
                {
                    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                    rewardedVideoAd.setRewardedVideoAdListener(this);
                }
                fetchRewardedAd();
            }
            break;

            // CP and Pop share one interstitial object and listener, so a load for either serves
            // both.
            case TGAdType3rdCP:
            case TGAdType3rdPop:
            {
                if (interstitialAd == null)
                {
                    interstitialAd = new InterstitialAd(activity);
                    interstitialAd.setAdUnitId(tgsdkad.getFromSGPROMO("AdMobInterstitialUnitId"));
                    adMobInterstitialAdListener.ad = interstitialAd;
                    interstitialAd.setAdListener(adMobInterstitialAdListener);
                }
                fetchInterstitialAd();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void reloadAd(Activity activity, TGSDKAD tgsdkad) {

    }

    @Override
    public TGSDKADFlow.AdFlow checkPrice(TGSDKADConfig adConfig)
    {
        // No price flow is offered for any config.
        return null;
    }

    @Override
    public boolean couldShow(TGSDKADConfig adConfig)
    {
        boolean couldShow = false;
        // The ad objects are queried only on the main thread; from any other thread the result is
        // false, and show then reports a show failure.
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
        {
            switch (adConfig.type)
            {
                case TGAdType3rdVideo:
                {
                    if (videoAd != null)
                    {
                        couldShow = videoAd.isLoaded();
                    }
                }
                break;
                case TGAdType3rdAward:
                {
                    if (rewardedVideoAd != null)
                    {
                        couldShow = rewardedVideoAd.isLoaded();
                    }
                }
                break;

                case TGAdType3rdCP:
                case TGAdType3rdPop:
                {
                    if(interstitialAd!=null&&interstitialAd.isLoaded()){
                        couldShow = true;
                    }
                }
                break;
                case TGAdType3rdBanner:{
                    // A banner is showable only with a configured unit id and no banner already
                    // present, so a second show while one is displayed fails.
                    if(!TextUtils.isEmpty(mobBannerUnitId)&&adView==null){
                        couldShow = true;
                    }
                }
                break;
                default:
                    // Unsupported types are logged and report not showable.
                    TGSDKUtil.warning(name() + " not support [" + adConfig.scene + "] AD type");
                    break;
            }
        }
        return couldShow;
    }

    /**
     * Null is ignored in this and the other listener setters, so a listener can be replaced but
     * never cleared.
     */
    @Override
    public void setADListener(ITGADListener listener)
    {
        if (listener != null)
        {
            adListener = listener;
        }
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener)
    {
        if (listener != null)
        {
            rewardAdListener = listener;
        }
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener)
    {
        if (listener != null)
        {
            monitorListener = listener;
        }
    }

    private ITGADListener adListener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;
    private final AdMobInterstitialAdListener adMobInterstitialAdListener = new AdMobInterstitialAdListener();
    private final AdMobInterstitialAdListener adMobVideoAdListener = new AdMobInterstitialAdListener();
    /**
     * Non-null from a banner show until closeBanner destroys it and sets it back to null.
     */
    private AdView adView;
    private String mobBannerUnitId;
    private ITGBannerADListener bannerADListener;
    private TGSDKAD tgSDKAD;
    /**
     * Set only by banner shows and passed with every banner callback, including the timeout and
     * refresh paths.
     */
    private String bannerScene;
    private Activity activity;
    private Handler mHandler;
    /**
     * Refresh period in seconds, copied from the config at each banner show; 0 or less disables
     * refresh after load.
     */
    private int bannerInterval;
    /**
     * Limits onBannerLoaded to the first load of each banner, so refresh loads are not reported
     * again; closeBanner resets it.
     */
    private boolean hasCallLoad = false;

    @Override
    public void show(final Activity activity, TGSDKAD tgsdkad, final TGSDKADConfig adConfig) {
        tgSDKAD = tgsdkad;
        this.activity = activity;
        if(adConfig.type==TGAdType.TGAdType3rdBanner){
            bannerScene = adConfig.scene;
        }
        // Cleared before any show so a reward earned in an earlier rewarded show cannot carry
        // over.
        couldReward = false;
        if (couldShow(adConfig))
        {
            switch (adConfig.type)
            {
                case TGAdType3rdVideo: videoAd.show();break;
                case TGAdType3rdAward: rewardedVideoAd.show();break;
                case TGAdType3rdCP: case TGAdType3rdPop: interstitialAd.show();break;
                case TGAdType3rdBanner:{
                    bannerInterval = adConfig.bannerInterval;
                    if (mHandler != null) {
                        // The timeout is 5 * 1000 = 5000 ms; when the banner preload never ran,
                        // mHandler is null and no timeout or refresh happens.
                        mHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                    }
                    if (adView == null) {
                        TGBannerType type = adConfig.bannerType;
                        adView = new AdView(activity);
                        // Any banner type not listed falls back to the standard banner size.
                        switch (type) {
                            case TGBannerNormal:
                                adView.setAdSize(AdSize.BANNER);
                                break;
                            case TGBannerLarge:
                                adView.setAdSize(AdSize.LARGE_BANNER);
                                break;
                            case TGBannerMediumRectangle:
                                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                                break;
                            default:
                                adView.setAdSize(AdSize.BANNER);
                                break;

                        }
                        adView.setAdUnitId(mobBannerUnitId);
                        Bundle extras = new Bundle();
                        if ("no".equalsIgnoreCase(TGSDK.getUserGDPRConsentStatus()) ||
                                "no".equalsIgnoreCase(TGSDK.getIsAgeRestrictedUser()))
                        {
                            extras.putString("npa", "1");
                        }
                        AdRequest adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        // The listener is attached before the first load so its result is caught.
                        adView.setAdListener(bannerAdListener);
                        adView.loadAd(adRequest);
                        // The host SDK places the view for this scene.
                        tgsdkad.setBannerView(activity, adView, bannerScene);
                    }
                }break;
                default:
                    break;
            }
        } else {
            if (adListener != null) {
                // Failure is reported through adListener, not the banner listener, even for banner
                // shows.
                adListener.onShowFailed(name(), "couldShow return false");
            }
        }

    }

    private AdListener bannerAdListener = new AdListener(){
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // A closed event tears the banner down through closeBanner, which also reports the
            // close and clears pending refresh and timeout messages.
            closeBanner();
            TGSDKUtil.debug("Admob  onAdClosed: ");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            TGSDKUtil.debug("Admob   onAdFailedToLoad: ");
           String message = "load failed";
            // Codes outside these four keep the generic "load failed" message.
            switch (errorCode){
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    message = "an invalid response was received from the ad server";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    message = "the ad unit ID was incorrect.";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    message = "The ad request was unsuccessful due to network connectivity";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    message = "no ad was returned";
                    break;
            }
            if (bannerADListener != null) {
                bannerADListener.onBannerFailed(bannerScene, name(), message);
            }
            if (mHandler != null) {
                // A failed load clears all pending messages, so neither the timeout nor any
                // further refresh follows; the view itself is not destroyed here.
                mHandler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            TGSDKUtil.debug("Admob   onAdLeftApplication: ");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            TGSDKUtil.debug("Admob  onAdOpened: ");
            // Opening the banner's ad is reported as a banner click.
            if (bannerADListener != null) {
                bannerADListener.onBannerClick(bannerScene, name());
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            TGSDKUtil.debug("Admob   onAdLoaded: ");
            if (bannerADListener != null && !hasCallLoad)
            {
                hasCallLoad = true;
                bannerADListener.onBannerLoaded(bannerScene, name());
            }
            if (mHandler != null) {
                mHandler.removeMessages(1);
                // Each successful load clears the timeout and the refresh that what 0 queued, and
                // schedules the next refresh, so one refresh runs per interval; an interval of 0
                // turns refresh off.
                mHandler.removeMessages(0);
                if (bannerInterval > 0) {
                    mHandler.sendEmptyMessageDelayed(0, bannerInterval*1000);
                }
            }
        }
    };

    @Override
    public void back(Activity activity)
    {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onPause(Activity activity)
    {
        // Forwards the pause to the rewarded ad when one exists; any exception is printed and
        // swallowed so the host's lifecycle call continues.
        try
        {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.pause(activity);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity activity)
    {
        // Forwards the resume to the rewarded ad when one exists, with the same exception handling
        // as onPause.
        try
        {
            if (rewardedVideoAd != null) {
                rewardedVideoAd.resume(activity);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data_intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults)
    {

    }

    @Override
    public void cleanCache()
    {
        TGSDKUtil.debug(name() + " not support cleanCache");
    }

    @Override
    public void setBannerADListener(ITGBannerADListener listener)
    {
        if (listener != null)
        {
            bannerADListener = listener;
        }
    }

    /**
     * Runs on the UI thread; the finally block resets the load flag, reports the close and clears
     * all handler messages even when destroy throws or no banner exists.
     */
    @Override
    public void closeBanner() {
        TGSDK.getInstance().runAtUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adView != null) {
                        adView.destroy();
                        adView = null;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    hasCallLoad = false;
                    if (bannerADListener != null) {
                        bannerADListener.onBannerClose(bannerScene, name());
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        TGSDKUtil.debug("AdMob onRewardedVideoAdLoaded");
        if (preloadListener != null)
        {
            // Rewarded loads are reported through the same video callback as the video placement.
            preloadListener.onVideoADLoaded(name());
        }
        synchronized (rewardedVideoAdLock)
        {
            // Clearing the flag lets the next fetch start a new load.
            isRewardedVideoAdLoading = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
        TGSDKUtil.debug("AdMob onRewardedVideoAdOpened");
        if (adListener != null)
        {
            adListener.onShowSuccess(name());
        }
    }

    @Override
    public void onRewardedVideoStarted()
    {
        TGSDKUtil.debug("AdMob onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        TGSDKUtil.debug("AdMob onRewardedVideoAdClosed");
        // The next rewarded ad is requested first; since the flag was cleared when this one
        // loaded, a new load starts.
        fetchRewardedAd();
        if (rewardAdListener != null)
        {
            // For example, closing before onRewarded fires leaves couldReward false and gives
            // onADAwardFailed, onADAward(false), onADSkip and onADClose without onADComplete; the
            // award callbacks run only when a reward listener is set.
            if (couldReward)
            {
                rewardAdListener.onADAwardSuccess(name());
                if (monitorListener != null)
                {
                    monitorListener.onADAward(true, name());
                }
            }
            else
            {
                rewardAdListener.onADAwardFailed(name(), "couldReward is false");
                if (monitorListener != null)
                {
                    monitorListener.onADAward(false, name());
                }
            }
        }
        // The skip is reported even when no reward listener is set.
        if (monitorListener != null && !couldReward)
        {
            monitorListener.onADSkip(name());
        }

        if (adListener != null)
        {
            if (couldReward)
            {
                adListener.onADComplete(name());
            }
            adListener.onADClose(name());
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem)
    {
        TGSDKUtil.debug("AdMob onRewarded");
        // Only the fact of a reward is kept; the item's type and amount are not used.
        couldReward = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
        TGSDKUtil.debug("AdMob onRewardedVideoAdLeftApplication");
        if (adListener != null)
        {
            // Leaving the app from the rewarded ad is reported as a click.
            adListener.onADClick(name());
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode)
    {
        String errorReason = "AdMob onRewardedVideoAdFailedToLoad " + formatErrorCode(errorCode);
        TGSDKUtil.debug(errorReason);
        if (monitorListener != null)
        {
            // Failures go only to the monitor listener; clearing the flag below lets a later
            // preload or close retry.
            monitorListener.onADFetchFailed(name(), errorReason);
        }
        synchronized (rewardedVideoAdLock)
        {
            isRewardedVideoAdLoading = false;
        }
    }
}
