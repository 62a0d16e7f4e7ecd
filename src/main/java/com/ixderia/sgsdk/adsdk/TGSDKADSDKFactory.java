package com.ixderia.sgsdk.adsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

/**
 * The checks that tell the adapters whether a platform is set up: its parameters and the
 * activities its SDK declares in the app's manifest.
 */
public final class TGSDKADSDKFactory
{
    private static Context context;
    private static TGSDKAD tgsdkad;

    /**
     * The host hands in the app's context and the platform parameters before any check.
     */
    public static void init(Context context, TGSDKAD tgsdkad)
    {
        TGSDKADSDKFactory.context = context;
        TGSDKADSDKFactory.tgsdkad = tgsdkad;
    }

    public static boolean checkADSDKParams(String name, String key)
    {
        return checkADSDKParams(name, new String[]{key});
    }

    public static boolean checkADSDKParams(String name, String[] keys)
    {
        for (String key : keys)
        {
            if (TextUtils.isEmpty(tgsdkad.getFromSGPROMO(key)))
            {
                TGSDKUtil.warning(name + " missing parameter " + key);
                return false;
            }
        }
        return true;
    }

    public static boolean checkADSDKActivity(String name, String activity)
    {
        return checkADSDKActivity(name, new String[]{activity});
    }

    public static boolean checkADSDKActivity(String name, String[] activities)
    {
        for (String activity : activities)
        {
            try
            {
                context.getPackageManager().getActivityInfo(new ComponentName(context, activity), 0);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                TGSDKUtil.warning(name + " missing activity " + activity + " in AndroidManifest.xml");
                return false;
            }
        }
        return true;
    }
}
