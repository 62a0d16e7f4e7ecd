/*
 * Load failures and reward outcomes; onADAward carries false when a rewarded video closes early.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener
{
    void onADFetchFailed(String name, String error);

    void onADAward(boolean couldReward, String name);

    void onADSkip(String name);
}
