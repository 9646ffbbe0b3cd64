/*
 * Loads and shows vivo interstitial ads for Unity, sending both the image and the video kind
 * through one private load and one private show that switch on a video flag. init must come first
 * with the host activity, because every call posts its work to that activity's UI thread and
 * builds the ad with it. Before init, mActivity is null, and the NullPointerException is swallowed
 * by the catch, so the call does nothing. Each kind has a listener from createListener with its
 * own Unity callback name, so Unity can tell image events from video events.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.fenvivan.vivosdk.utils.UnityUtils;

/**
 * 插屏广告: the image and the video ad are kept apart, so that loading one leaves the other ready.
 */
public class InterstitialAd
{
    private Activity mActivity;
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private UnifiedVivoInterstitialAd vivoInterstitialVideoAd;

    //异步广告监听回调, 各以callBack回调Unity
    private UnifiedVivoInterstitialAdListener interstitialAdListener = createListener("interstitialAdCallBack");
    /**
     * Both listeners are built once per InterstitialAd, and every load of their kind reuses them.
     */
    private UnifiedVivoInterstitialAdListener interstitialVideoAdListener = createListener("interstitialVideoAdCallBack");

    /**
     * Static, so the listener captures nothing but callBack; each event goes to
     * AndroidSDKListener's method named callBack with the event name as message, e.g. a video ad
     * closing arrives as interstitialVideoAdCallBack with "onAdClose".
     */
    private static UnifiedVivoInterstitialAdListener createListener(final String callBack)
    {
        return new UnifiedVivoInterstitialAdListener()
        {
            @Override
            public void onAdReady()
            {
                UnityUtils.callUnity("AndroidSDKListener", callBack, "onAdReady");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError)
            {
                UnityUtils.callUnity("AndroidSDKListener", callBack, "onAdFailed");
            }

            @Override
            public void onAdClick()
            {
                UnityUtils.callUnity("AndroidSDKListener", callBack, "onAdClick");
            }

            @Override
            public void onAdShow()
            {
                UnityUtils.callUnity("AndroidSDKListener", callBack, "onAdShow");
            }

            @Override
            public void onAdClose()
            {
                UnityUtils.callUnity("AndroidSDKListener", callBack, "onAdClose");
            }
        };
    }

    //广告初始化方法
    public void init(Activity activity)
    {
        mActivity = activity;
    }

    //加载插屏广告
    public void loadAd(String id)
    {
        load(id, false);
    }

    //显示插屏广告
    public void showAd()
    {
        show(false);
    }

    //加载插屏视频广告
    public void loadVideoAd(String id)
    {
        load(id, true);
    }

    //显示插屏视频广告
    public void showVideoAd()
    {
        show(true);
    }

    /**
     * Each load makes a new UnifiedVivoInterstitialAd and overwrites only the field of its kind,
     * so a later show of that kind uses the latest load. The try covers only posting the Runnable;
     * an exception thrown inside run() happens later on the UI thread and is not caught here.
     */
    private void load(final String id, final boolean video)
    {
        try
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AdParams.Builder builder = new AdParams.Builder(id);
                    if (video)
                    {
                        vivoInterstitialVideoAd = new UnifiedVivoInterstitialAd(mActivity, builder.build(), interstitialVideoAdListener);
                        // The video kind is loaded with loadVideoAd, the call that show pairs with
                        // showVideoAd.
                        vivoInterstitialVideoAd.loadVideoAd();
                    }
                    else
                    {
                        vivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, builder.build(), interstitialAdListener);
                        vivoInterstitialAd.loadAd();
                    }
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Runs on the UI thread; if the requested kind was never loaded its field is still null, so
     * nothing is shown and Unity gets no callback.
     */
    private void show(final boolean video)
    {
        try
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (video && vivoInterstitialVideoAd != null)
                    {
                        // The video kind is given the activity to show on, while the image kind's
                        // showAd takes none.
                        vivoInterstitialVideoAd.showVideoAd(mActivity);
                    }
                    else if (!video && vivoInterstitialAd != null)
                    {
                        vivoInterstitialAd.showAd();
                    }
                }
            });
        }
        catch (Exception e)
        {

        }
    }
}
