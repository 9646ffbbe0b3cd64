/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager
{
    private static final VivoAdManager instance = new VivoAdManager();
    private String mediaId;

    public static VivoAdManager getInstance()
    {
        return instance;
    }

    /**
     * Only stores the id; the vivo SDK's init starts the SDK.
     */
    public void init(Application application, String mediaId)
    {
        this.mediaId = mediaId;
    }

    public String getMediaId()
    {
        return mediaId;
    }
}
