// Stand-in for the Chartboost SDK: the reasons a cache request fails.
package com.chartboost.sdk.Model;

public final class CBError
{
    public enum CBImpressionError
    {
        SESSION_NOT_STARTED
    }
}
