/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.List;

public interface UnifiedVivoNativeAdListener
{
    void onAdReady(List<NativeResponse> list);
    void onAdFailed(VivoAdError vivoAdError);
    void onAdClick(NativeResponse nativeResponse);
    void onAdShow(NativeResponse nativeResponse);
}
