/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd
{
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener)
    {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd()
    {
        // Answers at once and synchronously, unlike the vivo SDK, which loads over the network.
        if (adParams.load(listener::onAdFailed))
        {
            View view = new View(activity);
            //View.post在附加到窗口后才执行: 展示
            view.post(listener::onAdShow);
            listener.onAdReady(view);
        }
    }

    public void destroy() { }
}
