/*
 * Shows one vivo native express ad in a full-width strip at the top or bottom of the bound
 * activity. loadAd, on the UI thread, destroys the previous view, builds the container on first
 * use, then asks the SDK for an ad of the given size. Unlike the banner, the listener puts the
 * delivered view on screen straight away in onAdReady. Ad and video events are forwarded by name
 * to Unity through callUnity, with target AndroidSDKListener and method nativeExpressAdCallBack.
 * closeAd, or the ad's own close event, empties and hides the container.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.fenvivan.vivosdk.utils.UnityUtils;

public class NativeExpressAd
{
    /**
     * Set by init, which must precede loadAd and closeAd.
     */
    private Activity mActivity;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * The view currently or most recently shown; loadAd and closeAd destroy it.
     */
    private VivoNativeExpressView nativeExpressView;
    /**
     * Created by the first loadAd. The listener relies on it being non-null, which holds because
     * the ad request is made only after the container exists.
     */
    private FrameLayout nativeContainer;

    private int mSize = 30;

    //异步广告监听回调
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener()
    {
        @Override
        public void onAdReady(VivoNativeExpressView view)
        {
            // A null view still reports onAdReady to Unity but leaves the container empty.
            if (view != null)
            {
                nativeExpressView = view;
                // Attaching the media listener here routes this view's video events to Unity.
                nativeExpressView.setMediaListener(mediaListener);
                // Clears any earlier view so that only the newest ad is in the container.
                nativeContainer.removeAllViews();
                nativeContainer.setVisibility(View.VISIBLE);
                nativeContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError)
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView)
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdClick");
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView)
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdShow");
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView)
        {
            // Empties and hides the container when the ad itself is closed, as closeAd does, but
            // without destroying the view.
            nativeContainer.removeAllViews();
            nativeContainer.setVisibility(View.GONE);
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onAdClose");
        }
    };

    //视频监听集合
    private MediaListener mediaListener = new MediaListener()
    {
        @Override
        public void onVideoStart()
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoStart");
        }

        @Override
        public void onVideoPause()
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoPause");
        }

        @Override
        public void onVideoPlay()
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError)
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoError");
        }

        @Override
        public void onVideoCompletion()
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoCompletion");
        }

        @Override
        public void onVideoCached()
        {
            UnityUtils.callUnity("AndroidSDKListener", "nativeExpressAdCallBack", "onVideoCached");
        }
    };

    //广告初始化方法
    public void init(Activity activity)
    {
        mActivity = activity;
    }

    //加载广告
    public void loadAd(final String id, final int postion, final int paddingL, final int paddingT, final int paddingR, final int paddingB, final int w, final int h)
    {
        try
        {
            // Runs the view work on the UI thread. The catch covers only the posting, or the whole
            // body when the call is already on the UI thread.
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (nativeExpressView != null)
                    {
                        // Destroys the view from the previous load before onAdReady replaces it
                        // with a new one.
                        nativeExpressView.destroy();
                    }
                    // Position and padding are read only here, so they take effect on the first
                    // call and are ignored on later ones; 0 means top and any other value means
                    // bottom.
                    if (nativeContainer == null)
                    {
                        nativeContainer = new FrameLayout(mActivity);
                        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                        if (0 == postion)
                        {
                            mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                            // Padding is given in dp and converted to pixels for the current
                            // screen density.
                            nativeContainer.setPadding(dp2px(mActivity, paddingL), dp2px(mActivity, paddingT), dp2px(mActivity, paddingR), dp2px(mActivity, paddingB));
                        }
                        else
                        {
                            mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                            nativeContainer.setPadding(dp2px(mActivity, paddingL), dp2px(mActivity, paddingT), dp2px(mActivity, paddingR), dp2px(mActivity, paddingB));
                        }
                        mActivity.addContentView(nativeContainer, mLayoutParams);
                    }
                    // Runs on every load, including the first, so an old ad is cleared and a
                    // hidden container is shown again before the request.
                    nativeContainer.removeAllViews();
                    nativeContainer.setVisibility(View.VISIBLE);

                    // w and h go to the SDK as given, without the dp conversion used for padding.
                    AdParams.Builder builder = new AdParams.Builder(id);
                    //设置视频的播放策略
                    builder.setVideoPolicy(2);
                    //设置广告的宽高
                    builder.setNativeExpressWidth(w);
                    builder.setNativeExpressHegiht(h);
                    // The listener given here is what delivers the view to onAdReady.
                    nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, builder.build(), expressListener);
                    nativeExpressAd.loadAd();
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero. At density 2.0, 10
     * dp gives 20 px; at 1.5, 5 dp gives 7.5, returned as 7.
     */
    public int dp2px(Context context, float dpVal)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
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
                    // Destroys the view but keeps the reference, then empties and hides the
                    // container; the next loadAd shows the container again.
                    if (nativeExpressView != null)
                    {
                        nativeExpressView.destroy();
                    }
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
