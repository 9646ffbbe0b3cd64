/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.nativead;

import android.view.View;

public class NativeResponse
{
    private final String positionId;
    private final UnifiedVivoNativeAdListener listener;

    NativeResponse(String positionId, UnifiedVivoNativeAdListener listener)
    {
        this.positionId = positionId;
        this.listener = listener;
    }

    /**
     * Built from the position id here, not from served ad content.
     */
    public String getTitle()
    {
        return "Ad " + positionId;
    }

    public String getDesc()
    {
        return "Native ad of position " + positionId;
    }

    //附加到窗口后展示, 点击时点击
    public void registerView(View view)
    {
        view.post(() -> listener.onAdShow(this));
        view.setOnClickListener(v -> listener.onAdClick(this));
    }
}
