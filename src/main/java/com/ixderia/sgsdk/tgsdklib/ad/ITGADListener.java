/*
 * Events of a shown full-screen ad, each tagged with the platform name, as in
 * onShowSuccess[admob].
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADListener
{
    void onShowSuccess(String name);

    void onShowFailed(String name, String error);

    void onADClick(String name);

    void onADComplete(String name);

    void onADClose(String name);
}
