/*
 * Wraps one vivo banner ad for the bound activity in a two-step flow. loadAd, on the UI thread,
 * replaces any previous ad and asks the SDK for a new one; the listener keeps the delivered view
 * in bannerView, and showAd later moves that view into a bottom-centred container. closeAd
 * destroys the ad and hides the container. Each SDK event is forwarded by name to Unity through
 * callUnity, with target AndroidSDKListener and method bannerAdCallBack.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.fenvivan.vivosdk.utils.UnityUtils;

public class BannerAd
{
    /**
     * Set by init; every method dereferences it, so init must come first.
     */
    private Activity mActivity;
    private UnifiedVivoBannerAd vivoBannerAd;
    private FrameLayout bannerContainer;
    /**
     * View delivered by onAdReady and waiting for showAd; it is null when none is pending or after
     * it has been shown.
     */
    private View bannerView;

    //异步广告监听回调
    private UnifiedVivoBannerAdListener unifiedVivoBannerAdListener = new UnifiedVivoBannerAdListener()
    {
        @Override
        public void onAdShow()
        {
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError)
        {
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdReady(View adView)
        {
            // Keeps the view instead of adding it, so the ad is displayed only when showAd is
            // called.
            bannerView = adView;
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdReady");
        }

        @Override
        public void onAdClick()
        {
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdClick");
        }

        @Override
        public void onAdClose()
        {
            UnityUtils.callUnity("AndroidSDKListener", "bannerAdCallBack", "onAdClose");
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
            // runOnUiThread runs the runnable at once when called on the UI thread and posts it
            // otherwise, so the catch below only sees exceptions from its body in the first case.
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (vivoBannerAd != null)
                    {
                        // Destroys the ad from an earlier load before the field is overwritten,
                        // since its reference is lost afterwards.
                        vivoBannerAd.destroy();
                    }
                    // The container is added to the activity once, wrap-content and anchored
                    // bottom-centre. Later loads reuse it, clearing the old view and undoing a
                    // hide by closeAd.
                    if (bannerContainer == null)
                    {
                        bannerContainer = new FrameLayout(mActivity);
                        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        mActivity.addContentView(bannerContainer, mLayoutParams);
                    }
                    else
                    {
                        bannerContainer.removeAllViews();
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                    AdParams.Builder builder = new AdParams.Builder(id);
                    // Asks the SDK to refresh the banner every 30 seconds.
                    builder.setRefreshIntervalSeconds(30);
                    vivoBannerAd = new UnifiedVivoBannerAd(mActivity, builder.build(), unifiedVivoBannerAdListener);
                    vivoBannerAd.loadAd();
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    //显示广告
    public void showAd()
    {
        try
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The null check makes showAd a no-op when no ad is ready yet or the view was
                    // already shown. Clearing the field prevents adding the same view twice, which
                    // would throw because the view already has a parent.
                    if (bannerView != null)
                    {
                        bannerContainer.addView(bannerView);
                        bannerView = null;
                    }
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
                    if (vivoBannerAd != null)
                    {
                        vivoBannerAd.destroy();
                    }
                    if (bannerContainer != null)
                    {
                        // Only hides the container; its view stays until the next loadAd clears
                        // it.
                        bannerContainer.setVisibility(View.GONE);
                    }
                }
            });
        }
        catch (Exception e)
        {

        }
    }
}
