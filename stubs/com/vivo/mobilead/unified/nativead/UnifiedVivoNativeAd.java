/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

import java.util.Collections;

public class UnifiedVivoNativeAd
{
    private final AdParams adParams;
    private final UnifiedVivoNativeAdListener listener;

    public UnifiedVivoNativeAd(Activity activity, AdParams adParams, UnifiedVivoNativeAdListener listener)
    {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd()
    {
        // Always gives one ad at once; the vivo SDK loads asynchronously.
        if (adParams.load(listener::onAdFailed))
        {
            listener.onAdReady(Collections.singletonList(new NativeResponse(adParams.positionId, listener)));
        }
    }
}
