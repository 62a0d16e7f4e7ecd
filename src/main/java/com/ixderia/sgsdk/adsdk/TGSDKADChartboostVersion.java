/*
 * Base class that makes the Chartboost adapter a Chartboost delegate and reports adapter version
 * "1.8.1".
 */
package com.ixderia.sgsdk.adsdk;

import com.chartboost.sdk.ChartboostDelegate;
import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADChartboostVersion extends ChartboostDelegate implements ITGSDKAD
{
    @Override
    public String version()
    {
        return "1.8.1";
    }
}
