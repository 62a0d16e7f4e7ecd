package com.ixderia.sgsdk.adsdk;

import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdAward;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdBanner;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdCP;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdPop;
import static com.ixderia.sgsdk.tgsdklib.ad.TGAdType.TGAdType3rdVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGBannerType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the three ad adapters do, run through the real core and the SDK stand-ins as the
 * example's host joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest
{
    /**
     * Flat key and value pairs that host() reads two at a time; every key a platform needs has a
     * non-empty value.
     */
    private static final String[] PARAMS = {
            "AdMobAppId", "admob-app", "AdMobInterstitialUnitId", "admob-interstitial",
            "AdMobVideoUnitId", "admob-video", "AdMobRewardedUnitId", "admob-rewarded",
            "AdMobBannerUnitId", "admob-banner",
            "ChartboostAppId", "chartboost-app", "ChartboostAppSignature", "chartboost-signature",
            "FacebookPlacementId", "fb-placement", "FacebookInterstitialPlacementId", "fb-interstitial",
            "FacebookRewardedPlacementId", "fb-rewarded", "FacebookBannerPlacementId", "fb-banner"};

    /**
     * Without this reset, a consent or debugEnv value set by one test would change the requests
     * made in the next.
     */
    @After
    public void resetCore()
    {
        TGSDK.setUserGDPRConsentStatus("");
        TGSDK.setIsAgeRestrictedUser("");
        TGSDK.getInstance().debugEnv = false;
    }

    /** A host of the platform with all parameters set, but for the overridden key and value pairs. */
    private static AdHost host(String platform, String... overrides)
    {
        Map<String, String> params = new HashMap<>();
        // Overrides are applied after PARAMS, so a repeated key replaces the default.
        // host("admob", "AdMobAppId", "") yields AdMobAppId = "", which the factory counts as
        // missing. An odd number of override strings throws on pairs[i + 1].
        for (String[] pairs : new String[][]{PARAMS, overrides})
        {
            for (int i = 0; i < pairs.length; i += 2)
            {
                params.put(pairs[i], pairs[i + 1]);
            }
        }
        AdHost host = new AdHost(platform, params);
        host.config.scene = "scene";
        host.config.bannerType = TGBannerType.TGBannerNormal;
        // An interval of 10 means the banner refreshes at 10, 20, 30 s and so on, which the banner
        // test counts.
        host.config.bannerInterval = 10;
        return host;
    }

    private static List<String> logs()
    {
        // Takes the message of every log line in the test so far, from any tag, so counts
        // accumulate across the hosts a test builds.
        return ShadowLog.getLogs().stream().map(item -> item.msg).toList();
    }

    private static long logged(String text)
    {
        // Matches substrings, so logged("npa=1") counts any request text that contains it.
        return logs().stream().filter(message -> message.contains(text)).count();
    }

    /** Preloads the type, checks that it could show, shows it and compares every event. */
    private static void assertPlays(AdHost host, TGAdType type, String... events)
    {
        // The expected list covers the whole run, including the load from the preload and any
        // reload after the close.
        host.preload(type);
        assertTrue(host.adapter.couldShow(host.config(type)));
        host.show(type);
        assertEquals(Arrays.asList(events), host.events);
    }

    @Test
    public void checkParamsNeedsParametersAndDeclaredActivities()
    {
        for (String platform : new String[]{"admob", "chartboost", "facebook"})
        {
            AdHost host = host(platform);
            assertTrue(platform, host.adapter.checkParams(host.tgsdkad));
        }
        String[][] missing = {{"admob", "AdMobAppId"}, {"chartboost", "ChartboostAppSignature"},
                {"facebook", "FacebookPlacementId"}};
        for (String[] platformAndKey : missing)
        {
            // An empty value fails TextUtils.isEmpty in checkADSDKParams, which logs the warning
            // and returns false. Each platform's message is distinct, so each is expected exactly
            // once.
            AdHost host = host(platformAndKey[0], platformAndKey[1], "");
            assertFalse(platformAndKey[1], host.adapter.checkParams(host.tgsdkad));
            assertEquals(1, logged(platformAndKey[0] + " missing parameter " + platformAndKey[1]));
        }
        // The factory asks the PackageManager for this component; an undeclared class gives
        // NameNotFoundException, a warning and false.
        assertFalse(TGSDKADSDKFactory.checkADSDKActivity("admob", "com.example.UndeclaredActivity"));
        assertEquals(1, logged("admob missing activity com.example.UndeclaredActivity"));
    }

    @Test
    public void interstitialShowsClosesAndLoadsAgain()
    {
        // The trailing load event is the adapter caching the next ad after the close. Facebook's
        // interstitial reports no onADComplete.
        assertPlays(host("admob"), TGAdType3rdCP, "onCPADLoaded[admob]", "onShowSuccess[admob]",
                "onADComplete[admob]", "onADClose[admob]", "onCPADLoaded[admob]");
        assertPlays(host("chartboost"), TGAdType3rdPop, "onCPADLoaded[chartboost]", "onShowSuccess[chartboost]",
                "onADComplete[chartboost]", "onADClose[chartboost]", "onCPADLoaded[chartboost]");
        assertPlays(host("facebook"), TGAdType3rdCP, "onCPADLoaded[facebook]", "onShowSuccess[facebook]",
                "onADClose[facebook]", "onCPADLoaded[facebook]");
    }

    @Test
    public void videoShowsClosesAndLoadsAgain()
    {
        // Chartboost's video is its interstitial, on the same path as the test above.
        assertPlays(host("admob"), TGAdType3rdVideo, "onVideoADLoaded[admob]", "onShowSuccess[admob]",
                "onADComplete[admob]", "onADClose[admob]", "onVideoADLoaded[admob]");
    }

    @Test
    public void unsupportedTypeCannotShow()
    {
        // The warning is expected once per host, covering both its preload and its couldShow of
        // the unsupported type.
        AdHost facebook = host("facebook");
        facebook.preload(TGAdType3rdVideo);
        assertFalse(facebook.adapter.couldShow(facebook.config(TGAdType3rdVideo)));
        AdHost chartboost = host("chartboost");
        chartboost.preload(TGAdType3rdBanner);
        assertFalse(chartboost.adapter.couldShow(chartboost.config(TGAdType3rdBanner)));
        assertEquals(1, logged("facebook not support [scene] AD type"));
        assertEquals(1, logged("chartboost not support [scene] AD type"));
    }

    @Test
    public void rewardedVideoWatchedToTheEndAwards()
    {
        // The platforms differ in order: Facebook reports onADComplete before the award, while
        // AdMob and Chartboost report it after.
        assertPlays(host("admob"), TGAdType3rdAward, "onVideoADLoaded[admob]", "onShowSuccess[admob]",
                "onADAwardSuccess[admob]", "onADAward[true, admob]",
                "onADComplete[admob]", "onADClose[admob]", "onVideoADLoaded[admob]");
        assertPlays(host("chartboost"), TGAdType3rdAward, "onVideoADLoaded[chartboost]",
                "onShowSuccess[chartboost]", "onADAwardSuccess[chartboost]", "onADAward[true, chartboost]",
                "onADComplete[chartboost]", "onADClose[chartboost]", "onVideoADLoaded[chartboost]");
        assertPlays(host("facebook"), TGAdType3rdAward, "onVideoADLoaded[facebook]", "onShowSuccess[facebook]",
                "onADComplete[facebook]", "onADAwardSuccess[facebook]", "onADAward[true, facebook]",
                "onADClose[facebook]", "onVideoADLoaded[facebook]");
    }

    @Test
    public void rewardedVideoClosedEarlyFailsTheAward()
    {
        AdHost admob = host("admob");
        admob.preload(TGAdType3rdAward);
        // The events are cleared, and the SDK callbacks are then called directly with no
        // completion between them, imitating a video closed early. AdMob also reports a skip;
        // Chartboost does not.
        admob.events.clear();
        ((TGSDKADAdmob) admob.adapter).onRewardedVideoAdOpened();
        ((TGSDKADAdmob) admob.adapter).onRewardedVideoAdClosed();
        assertEquals(Arrays.asList("onShowSuccess[admob]", "onADAwardFailed[admob, couldReward is false]",
                "onADAward[false, admob]", "onADSkip[admob]", "onADClose[admob]"), admob.events);

        AdHost chartboost = host("chartboost");
        chartboost.preload(TGAdType3rdAward);
        chartboost.events.clear();
        ((TGSDKADChartboost) chartboost.adapter).didDisplayRewardedVideo("Default");
        ((TGSDKADChartboost) chartboost.adapter).didDismissRewardedVideo("Default");
        assertEquals(Arrays.asList("onShowSuccess[chartboost]",
                "onADAwardFailed[chartboost, Chartboost RewardVideo not complete]",
                "onADAward[false, chartboost]", "onADClose[chartboost]"), chartboost.events);
    }

    @Test
    public void bannerShowsReloadsEachIntervalAndCloses()
    {
        // Only these two platforms have banners; Chartboost's banner is unsupported.
        for (String platform : new String[]{"admob", "facebook"})
        {
            // Clears the log so that the second platform's loadAd and destroy counts start from
            // zero.
            ShadowLog.clear();
            AdHost host = host(platform);
            host.config.bannerType = TGBannerType.TGBannerMediumRectangle;
            host.preload(TGAdType3rdBanner);
            host.show(TGAdType3rdBanner);
            ViewGroup content = host.activity.findViewById(android.R.id.content);
            // The banner is the last child that TGSDKAD.setBannerView added to the content view.
            View banner = content.getChildAt(content.getChildCount() - 1);
            assertEquals(250, banner.getMinimumHeight());

            host.passSeconds(35);
            // Four loads after 35 s with an interval of 10: the show's own load plus refreshes at
            // 10, 20 and 30 s. Replacing "facebook" with "fb" gives the unit id from PARAMS, such
            // as fb-banner.
            assertEquals(4, logged("AdView loadAd " + platform.replace("facebook", "fb") + "-banner"));
            // The refresh at 40 s posts its load, and the banner closes before the load runs.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
            shadowOf(host.refreshLooper()).idle();
            host.adapter.closeBanner();
            AdHost.idle();
            // Only one destroy and no extra onBannerLoaded: the load posted at 40 s never reached
            // the closed banner.
            assertEquals(1, logged("AdView destroy"));
            host.show(TGAdType3rdBanner);
            assertEquals(Arrays.asList("onBannerLoaded[scene, " + platform + "]", "onBannerClose[scene, " + platform + "]",
                    "onBannerLoaded[scene, " + platform + "]"), host.events);
            assertNotSame(banner, content.getChildAt(content.getChildCount() - 1));
            // The new banner is a different view, and the content holds one child, so the closed
            // banner's view is gone.
            assertEquals(1, content.getChildCount());
            // An interval of 0 leaves the banner without refresh.
            host.adapter.closeBanner();
            host.config.bannerInterval = 0;
            // The newest refresh looper is paused so that anything posted to it stays queued;
            // isIdle afterwards means the show with interval 0 queued no refresh.
            shadowOf(host.refreshLooper()).pause();
            host.show(TGAdType3rdBanner);
            assertTrue(shadowOf(host.refreshLooper()).isIdle());
        }
    }

    @Test
    public void admobBannerTimesOutWithoutALoad()
    {
        AdHost host = host("admob");
        host.preload(TGAdType3rdBanner);
        // Calls the adapter directly rather than host.show, so the main looper is not idled. After
        // 5 s the refresh thread's timeout reports the failure instead of a load.
        host.adapter.show(host.activity, host.tgsdkad, host.config(TGAdType3rdBanner));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        shadowOf(host.refreshLooper()).idle();
        assertEquals(Arrays.asList("onBannerFailed[scene, admob, Time out]"), host.events);
    }

    @Test
    public void failedLoadReachesTheMonitorAndShowFails()
    {
        // An empty AdMob unit id, an empty Chartboost app id (the stub then fails every cache) and
        // a blank Facebook id each fail the preload. The show then fails with each platform's
        // message.
        AdHost admob = host("admob", "AdMobInterstitialUnitId", "");
        admob.preload(TGAdType3rdCP);
        admob.show(TGAdType3rdCP);
        AdHost chartboost = host("chartboost", "ChartboostAppId", "");
        chartboost.preload(TGAdType3rdPop);
        chartboost.show(TGAdType3rdPop);
        AdHost facebook = host("facebook", "FacebookInterstitialPlacementId", " ");
        facebook.preload(TGAdType3rdCP);
        facebook.show(TGAdType3rdCP);

        assertEquals(Arrays.asList("onADFetchFailed[admob, AdMob onAdFailedToLoad ERROR_CODE_INVALID_REQUEST]",
                "onShowFailed[admob, couldShow return false]"), admob.events);
        assertEquals(Arrays.asList(
                "onADFetchFailed[chartboost, Chartboost didFailToLoadInterstitial : Default - SESSION_NOT_STARTED]",
                "onShowFailed[chartboost, couldShow return false]"), chartboost.events);
        assertEquals(Arrays.asList("onADFetchFailed[facebook, Facebook onError:  , 1001 - No placement id]",
                "onShowFailed[facebook, Facebook AD show return false]"), facebook.events);
    }

    @Test
    public void consentNoAsksForNonPersonalizedAdsAndRestrictsData()
    {
        // The counts are cumulative: with no settings there is no npa at all. An age restriction
        // of "no", and then a consent of "no", each add one npa=1 request.
        host("admob").preload(TGAdType3rdCP);
        assertEquals(0, logged("npa"));
        TGSDK.setIsAgeRestrictedUser("no");
        host("admob").preload(TGAdType3rdAward);
        assertEquals(1, logged("npa=1"));
        TGSDK.setIsAgeRestrictedUser("");
        TGSDK.setUserGDPRConsentStatus("no");
        host("admob").preload(TGAdType3rdCP);
        assertEquals(2, logged("npa=1"));

        // The consent is still "no" from above, so Chartboost is told to restrict data collection.
        host("chartboost").preload(TGAdType3rdPop);
        assertEquals(1, logged("restrictDataCollection true"));
    }

    @Test
    public void debugEnvAddsTheTestDeviceElseClearsThem()
    {
        // A hashed id given as a parameter becomes the test device. Without one, debugEnv adds
        // HASHED_ID, and with debugEnv off the list is cleared.
        TGSDK.getInstance().debugEnv = true;
        host("facebook", "FacebookHashedId", "0123abcd").preload(TGAdType3rdCP);
        assertEquals(1, logged("test devices [0123abcd]"));
        TGSDK.getInstance().debugEnv = false;
        host("facebook").preload(TGAdType3rdCP);
        assertEquals(1, logged("test devices []"));
        TGSDK.getInstance().debugEnv = true;
        host("facebook").preload(TGAdType3rdCP);
        assertEquals(1, logged("test devices [HASHED_ID]"));
    }

    @Test
    public void lifecycleAndBackReachTheSdk()
    {
        AdHost admob = host("admob");
        admob.preload(TGAdType3rdAward);
        admob.adapter.onPause(admob.activity);
        admob.adapter.onResume(admob.activity);
        assertEquals(1, logged("RewardedVideoAd pause"));
        assertEquals(1, logged("RewardedVideoAd resume"));
        AdHost chartboost = host("chartboost");
        chartboost.preload(TGAdType3rdPop);
        // Cleared after the preload so that only the five lifecycle and back lines remain, each
        // logged by the stub under its method name.
        ShadowLog.clear();
        chartboost.adapter.onStart(chartboost.activity);
        chartboost.adapter.onStop(chartboost.activity);
        chartboost.adapter.onPause(chartboost.activity);
        chartboost.adapter.onResume(chartboost.activity);
        chartboost.adapter.back(chartboost.activity);

        assertEquals(Arrays.asList("onStart", "onStop", "onPause", "onResume", "onBackPressed"), logs());
    }

    @Test
    public void reloadLoadsBothFullScreenKinds()
    {
        AdHost chartboost = host("chartboost");
        // A banner preload gives Chartboost nothing to load, yet reloadAd still loads both the
        // interstitial and the rewarded video.
        chartboost.preload(TGAdType3rdBanner);
        chartboost.adapter.reloadAd(chartboost.activity, chartboost.tgsdkad);
        AdHost.idle();
        AdHost facebook = host("facebook");
        facebook.preload(TGAdType3rdCP);
        facebook.preload(TGAdType3rdAward);
        // Clears the two preloads' events so that only the reload's loads are compared.
        facebook.events.clear();
        facebook.adapter.reloadAd(facebook.activity, facebook.tgsdkad);
        AdHost.idle();

        assertEquals(Arrays.asList("onCPADLoaded[chartboost]", "onVideoADLoaded[chartboost]"), chartboost.events);
        assertEquals(Arrays.asList("onCPADLoaded[facebook]", "onVideoADLoaded[facebook]"), facebook.events);
    }
}
