package com.ixderia.sgsdk.tgsdklib;

import android.os.Handler;
import android.os.Looper;

/**
 * The ad core's singleton: the host's settings that the adapters read, and the main thread.
 */
public final class TGSDK
{
    private static final TGSDK instance = new TGSDK();
    private static String userGDPRConsentStatus = "";
    private static String isAgeRestrictedUser = "";

    /** Set by the host; off unless it turns it on. */
    public boolean debugEnv = false;

    public static TGSDK getInstance()
    {
        return instance;
    }

    public static String getUserGDPRConsentStatus()
    {
        return userGDPRConsentStatus;
    }

    public static void setUserGDPRConsentStatus(String status)
    {
        userGDPRConsentStatus = status;
    }

    public static String getIsAgeRestrictedUser()
    {
        return isAgeRestrictedUser;
    }

    public static void setIsAgeRestrictedUser(String restricted)
    {
        isAgeRestrictedUser = restricted;
    }

    /**
     * Runs the task at once on the main thread, else posts it there.
     */
    public void runAtUIThread(Runnable runnable)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            runnable.run();
        }
        else
        {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
