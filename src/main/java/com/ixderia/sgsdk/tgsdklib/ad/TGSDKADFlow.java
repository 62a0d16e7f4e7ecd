package com.ixderia.sgsdk.tgsdklib.ad;

import java.util.List;
import java.util.Map;

/**
 * The priced ad flows, by platform name.
 */
public class TGSDKADFlow
{
    public Map<String, List<AdFlow>> adflow;

    public static class AdFlow
    {
        public TGAdType type;
        public String placement;
    }
}
