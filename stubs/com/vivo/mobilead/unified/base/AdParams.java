/* Stand-in for the vivo ad SDK (see README). */
package com.vivo.mobilead.unified.base;

import android.text.TextUtils;

import java.util.function.Consumer;

public class AdParams
{
    public final String positionId;
    public final String appDesc;

    private AdParams(Builder builder)
    {
        positionId = builder.positionId;
        appDesc = builder.appDesc;
    }

    //加载: 广告位id为空时回调onAdFailed并返回false
    public boolean load(Consumer<VivoAdError> onAdFailed)
    {
        if (TextUtils.isEmpty(positionId))
        {
            onAdFailed.accept(new VivoAdError(402, "empty position id"));
        }
        return !TextUtils.isEmpty(positionId);
    }

    public static class Builder
    {
        private final String positionId;
        private String appDesc;

        public Builder(String positionId)
        {
            this.positionId = positionId;
        }

        /**
         * These setters ignore their argument here; the vivo SDK's builder keeps them as request
         * options.
         */
        public void setRefreshIntervalSeconds(int seconds) { }

        public void setVideoPolicy(int policy) { }

        public void setNativeExpressWidth(int width) { }

        public void setNativeExpressHegiht(int height) { }

        public void setAppDesc(String appDesc)
        {
            this.appDesc = appDesc;
        }

        public AdParams build()
        {
            return new AdParams(this);
        }
    }
}
