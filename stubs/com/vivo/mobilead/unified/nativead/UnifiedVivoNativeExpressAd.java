/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd
{
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener)
    {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd()
    {
        // Answers synchronously here; the vivo SDK loads the ad asynchronously.
        if (adParams.load(listener::onAdFailed))
        {
            listener.onAdReady(new VivoNativeExpressView(activity, listener));
        }
    }
}
