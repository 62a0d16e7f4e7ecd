// Stand-in for the Facebook Audience Network SDK: the devices that get test ads.
package com.facebook.ads;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings
{
    private static final Set<String> testDevices = new LinkedHashSet<>();

    public static void addTestDevice(String deviceIdHash)
    {
        testDevices.add(deviceIdHash);
        Log.i("Facebook", "test devices " + testDevices);
    }

    public static void clearTestDevices()
    {
        testDevices.clear();
        Log.i("Facebook", "test devices " + testDevices);
    }
}
