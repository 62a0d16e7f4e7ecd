package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

/**
 * The ad core's log, under one tag.
 */
public final class TGSDKUtil
{
    private static final String TAG = "TGSDK";

    public static void debug(String message)
    {
        Log.d(TAG, message);
    }

    public static void warning(String message)
    {
        Log.w(TAG, message);
    }
}
