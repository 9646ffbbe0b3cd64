/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoInterstitialAd
{
    private final AdParams adParams;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener)
    {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd()
    {
        if (adParams.load(listener::onAdFailed))
        {
            listener.onAdReady();
        }
    }

    public void loadVideoAd()
    {
        loadAd();
    }

    /**
     * Only reports onAdShow; nothing is displayed, unlike the vivo SDK.
     */
    public void showAd()
    {
        listener.onAdShow();
    }

    public void showVideoAd(Activity activity)
    {
        showAd();
    }
}
