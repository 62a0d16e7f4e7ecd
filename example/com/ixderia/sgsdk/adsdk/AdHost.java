package com.ixderia.sgsdk.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGBannerADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGAdType;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;
import com.torsano.xarena.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The ad core's host part, for the example and the tests: it builds the game's activity, hands the
 * platform parameters and the activity to the factory, creates the adapter, listens to all of its
 * events and calls it as the core would. Each event is kept in {@link #events} and printed where
 * Robolectric's log goes, if anywhere.
 */
public class AdHost
{
    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    public final TGSDKAD tgsdkad;
    public final ITGSDKAD adapter;
    public final TGSDKADConfig config = new TGSDKADConfig();
    public final List<String> events = new ArrayList<>();
    private final Object listener;

    public AdHost(String platform, Map<String, String> params)
    {
        tgsdkad = new TGSDKAD(params);
        TGSDKADSDKFactory.init(activity, tgsdkad);
        switch (platform)
        {
            case "admob": adapter = new TGSDKADAdmob(); break;
            case "chartboost": adapter = new TGSDKADChartboost(); break;
            case "facebook": adapter = new TGSDKADFacebook(); break;
            default: throw new IllegalArgumentException("no platform " + platform);
        }
        listener = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ITGADListener.class, ITGADMonitorListener.class, ITGBannerADListener.class,
                        ITGPreloadListener.class, ITGRewardVideoADListener.class},
                (proxy, method, args) -> {
                    String event = method.getName() + Arrays.toString(args);
                    events.add(event);
                    if (ShadowLog.stream != null)
                    {
                        ShadowLog.stream.println("event " + event);
                    }
                    return null;
                });
        adapter.setADListener((ITGADListener) listener);
        adapter.setADMonitorListener((ITGADMonitorListener) listener);
        adapter.setBannerADListener((ITGBannerADListener) listener);
        adapter.setRewardVideoADListener((ITGRewardVideoADListener) listener);
    }

    public TGSDKADConfig config(TGAdType type)
    {
        config.type = type;
        return config;
    }

    public void preload(TGAdType type)
    {
        adapter.preload(activity, tgsdkad, config(type), (ITGPreloadListener) listener);
        idle();
    }

    public void show(TGAdType type)
    {
        adapter.show(activity, tgsdkad, config(type));
        idle();
    }

    /** Runs what is due on the main thread. */
    public static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the seconds pass a second at a time, running what falls due on the adapter's banner
     * refresh thread and then on the main thread.
     */
    public void passSeconds(int seconds)
    {
        Looper refresh = refreshLooper();
        for (int i = 0; i < seconds; i++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(refresh).idle();
            idle();
        }
    }

    /** The looper of the newest refresh thread that the adapter's banner started. */
    public Looper refreshLooper()
    {
        HandlerThread newest = null;
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread.getName().equals(adapter.name() + "Refresh")
                    && (newest == null || thread.getId() > newest.getId()))
            {
                newest = (HandlerThread) thread;
            }
        }
        return newest.getLooper();
    }
}
