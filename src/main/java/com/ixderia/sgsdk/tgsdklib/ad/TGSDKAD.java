package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The platform parameters that the host hands in, and the place of the banner on the screen.
 */
public class TGSDKAD
{
    private final Map<String, String> params;
    private View bannerView;
    public TGSDKADFlow adflow;

    public TGSDKAD(Map<String, String> params)
    {
        this.params = params;
    }

    public String getFromSGPROMO(String key)
    {
        return params.get(key);
    }

    /**
     * Puts the banner at the bottom of the activity's screen, centred, in place of the one before.
     */
    public void setBannerView(Activity activity, View view, String scene)
    {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = view;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }
}
