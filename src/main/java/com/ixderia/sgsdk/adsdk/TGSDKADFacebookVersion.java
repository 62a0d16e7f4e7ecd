/*
 * Supplies the adapter version string that the Facebook adapter class inherits.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADFacebookVersion implements ITGSDKAD {
	//版本号
	@Override
	public String version() {
		return "1.8.1";
	}
}
