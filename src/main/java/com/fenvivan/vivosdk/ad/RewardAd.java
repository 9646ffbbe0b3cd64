/*
 * Loads and shows a vivo rewarded video for Unity. init stores the activity, and loadAd posts to
 * that activity's UI thread and replaces the held ad with a new one. showAd then shows whichever
 * ad was loaded last and does nothing before any load. Every listener event, including the reward,
 * is sent to Unity's AndroidSDKListener under rewardAdCallBack, with the event name as message.
 */
package com.fenvivan.vivosdk.ad;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.fenvivan.vivosdk.utils.UnityUtils;

/**
 * 激励视频广告: Unity grants the reward on onRewardVerify.
 */
public class RewardAd
{
    private Activity mActivity;
    /**
     * Null until a load has run; showAd does not clear it, so a second showAd calls showAd on the
     * same object again.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    //异步广告监听回调
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener()
    {
        @Override
        public void onAdReady()
        {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError)
        {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdFailed");
        }

        @Override
        public void onAdClick()
        {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdClick");
        }

        @Override
        public void onAdShow()
        {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdShow");
        }

        @Override
        public void onAdClose()
        {
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onAdClose");
        }

        //发放奖励
        @Override
        public void onRewardVerify()
        {
            // Sent as its own message apart from onAdClose, so Unity can tell a closed ad from an
            // earned reward.
            UnityUtils.callUnity("AndroidSDKListener", "rewardAdCallBack", "onRewardVerify");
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
        // The try covers only posting the Runnable; without init, mActivity is null and the
        // NullPointerException is swallowed here, so the load does nothing.
        try
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    AdParams.Builder builder = new AdParams.Builder(id);
                    vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), rewardVideoAdListener);
                    vivoRewardVideoAd.loadAd();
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
                    // Guards a show that comes before any load.
                    if (vivoRewardVideoAd != null)
                    {
                        vivoRewardVideoAd.showAd(mActivity);
                    }
                }
            });
        }
        catch (Exception e)
        {

        }
    }
}
