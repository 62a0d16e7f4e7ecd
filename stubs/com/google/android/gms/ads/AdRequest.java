// Stand-in for the Google Mobile Ads SDK: an ad request and the network extras it carries.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest
{
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Bundle networkExtras;

    private AdRequest(Bundle networkExtras)
    {
        this.networkExtras = networkExtras;
    }

    /** What the stand-ins log for each request. */
    @Override
    public String toString()
    {
        return "AdRequest extras " + networkExtras;
    }

    public static final class Builder
    {
        private final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras)
        {
            networkExtras.putBundle(adapterClass.getSimpleName(), extras);
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest(networkExtras);
        }
    }
}
