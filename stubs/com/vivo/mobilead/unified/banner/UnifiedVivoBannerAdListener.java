/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener
{
    void onAdShow();
    void onAdFailed(VivoAdError vivoAdError);
    void onAdReady(View adView);
    void onAdClick();
    void onAdClose();
}
