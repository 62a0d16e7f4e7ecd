/*
 * Supplies the adapter version string shared by this network's integration.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADAdmobVersion implements ITGSDKAD
{
    @Override
    public String version()
    {
        return "1.8.1";
    }
}
