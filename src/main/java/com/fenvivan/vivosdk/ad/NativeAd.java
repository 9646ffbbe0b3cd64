/*
 * Loads a vivo native ad for Unity and draws it as a plain TextView holding the title and the
 * description. The TextView sits inside a FrameLayout that the first loadAd adds to the activity's
 * content, and that container stays attached from then on. loadAd and closeAd both post to the UI
 * thread of the activity given to init. On ready, the listener swaps the container's child for the
 * new view and registers it with the response. closeAd empties and hides the container. Each
 * listener event is forwarded to Unity under nativeAdCallBack.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.NativeResponse;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeAdListener;
import com.fenvivan.vivosdk.utils.UnityUtils;

import java.util.List;

/**
 * 自渲染广告: the first ad of a load, at the bottom centre. A new load replaces it.
 */
public class NativeAd
{
    private Activity mActivity;
    private UnifiedVivoNativeAd vivoNativeAd;
    /**
     * Null until the first loadAd has run; nothing here sets it back to null.
     */
    private FrameLayout nativeContainer;

    //异步广告监听回调
    private UnifiedVivoNativeAdListener nativeAdListener = new UnifiedVivoNativeAdListener()
    {
        @Override
        public void onAdReady(List<NativeResponse> list)
        {
            // A null or empty list still reports onAdReady to Unity but leaves the container as it
            // was.
            if (list != null && !list.isEmpty())
            {
                //自渲染广告: 标题和描述
                NativeResponse response = list.get(0);
                TextView adView = new TextView(mActivity);
                adView.setText(response.getTitle() + "\n" + response.getDesc());
                // registerView hands the view to the response, so the SDK side can report show and
                // click events for it.
                response.registerView(adView);
                // removeAllViews drops the previous ad, and VISIBLE undoes an earlier closeAd's
                // GONE, so a load, close, load sequence ends with one visible child.
                nativeContainer.removeAllViews();
                nativeContainer.setVisibility(View.VISIBLE);
                nativeContainer.addView(adView);
            }
            UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError)
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdClick(NativeResponse nativeResponse)
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onAdClick");
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse)
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeAdCallBack", "onAdShow");
        }
    };

    //广告初始化方法
    public void init(Activity activity)
    {
        mActivity = activity;
    }

    //加载广告
    public void loadAd(final String id)
    {
        try
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The null check stops a second load from adding a second container; only this
                    // Runnable creates it.
                    if (nativeContainer == null)
                    {
                        nativeContainer = new FrameLayout(mActivity);
                        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        // addContentView lays the container over the existing content instead of
                        // replacing it.
                        mActivity.addContentView(nativeContainer, mLayoutParams);
                    }
                    AdParams.Builder builder = new AdParams.Builder(id);
                    // The container exists by this point, so onAdReady can add to it.
                    vivoNativeAd = new UnifiedVivoNativeAd(mActivity, builder.build(), nativeAdListener);
                    vivoNativeAd.loadAd();
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    //关闭广告
    public void closeAd()
    {
        try
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Null when closeAd comes before any load, in which case nothing happens.
                    if (nativeContainer != null)
                    {
                        nativeContainer.removeAllViews();
                        nativeContainer.setVisibility(View.GONE);
                    }
                }
            });
        }
        catch (Exception e)
        {

        }
    }
}
