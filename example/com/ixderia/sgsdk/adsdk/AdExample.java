/*
 * Runs one ad platform's adapter end to end from a properties file. The fixed keys set up the core
 * and the request, and every other key goes to AdHost as a platform parameter. Each listed ad type
 * is then preloaded, checked with couldShow and shown; a banner is also left to refresh and then
 * closed. Results are printed, and because ShadowLog.stream is set first, Robolectric's log and
 * AdHost's event lines reach the console too. A last pass sends pause, resume, back and reload to
 * the adapter.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGBannerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

/**
 * Runs one platform's adapter as the ad core would, from the .properties file named by the system
 * property "example": mvn -q test -Dtest=AdExample -Dexample=example/admob.properties
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample
{
    @Test
    public void run() throws IOException
    {
        ShadowLog.stream = System.out;
        Properties properties = new Properties();
        try (Reader reader = new FileReader(System.getProperty("example")))
        {
            properties.load(reader);
        }
        // remove both reads a key and keeps it out of the platform parameters built below. A
        // missing types, bannerType or bannerInterval key fails here, because split, valueOf and
        // parseInt each receive null.
        String platform = (String) properties.remove("platform");
        String[] types = ((String) properties.remove("types")).split(",");
        String scene = (String) properties.remove("scene");
        TGBannerType bannerType = TGBannerType.valueOf((String) properties.remove("bannerType"));
        int bannerInterval = Integer.parseInt((String) properties.remove("bannerInterval"));
        // An absent consent or ageRestricted key becomes "", the same as TGSDK's default, and an
        // absent debugEnv parses as false.
        TGSDK.setUserGDPRConsentStatus(Objects.toString(properties.remove("consent"), ""));
        TGSDK.setIsAgeRestrictedUser(Objects.toString(properties.remove("ageRestricted"), ""));
        TGSDK.getInstance().debugEnv = Boolean.parseBoolean((String) properties.remove("debugEnv"));
        String asset = (String) properties.remove("asset");
        Map<String, String> params = new HashMap<>();
        for (String key : properties.stringPropertyNames())
        {
            params.put(key, properties.getProperty(key));
        }

        AdHost host = new AdHost(platform, params);
        if (asset != null)
        {
            System.out.println("LoadAB " + asset + ": " + host.activity.LoadAB(asset).length + " bytes");
        }
        // The host keeps one shared config and config(type) later overwrites only its type, so
        // these three settings carry over to every type in the loop.
        host.config.scene = scene;
        host.config.bannerType = bannerType;
        host.config.bannerInterval = bannerInterval;
        System.out.println("checkParams " + host.adapter.checkParams(host.tgsdkad));
        for (String name : types)
        {
            // Names are trimmed, so a list written as "TGAdType3rdCP, TGAdType3rdBanner" still
            // matches; an unknown name throws.
            TGAdType type = TGAdType.valueOf(name.trim());
            System.out.println("== " + type);
            host.preload(type);
            System.out.println("couldShow " + host.adapter.couldShow(host.config(type)));
            host.show(type);
            if (type == TGAdType.TGAdType3rdBanner)
            {
                // Runs one second past the interval, for example 11 s for an interval of 10, so
                // that the refresh due at the interval runs before the banner is closed.
                host.passSeconds(bannerInterval + 1);
                host.adapter.closeBanner();
                AdHost.idle();
            }
        }
        System.out.println("== lifecycle, back and reload");
        host.adapter.onPause(host.activity);
        host.adapter.onResume(host.activity);
        host.adapter.back(host.activity);
        host.adapter.reloadAd(host.activity, host.tgsdkad);
        AdHost.idle();
    }
}
