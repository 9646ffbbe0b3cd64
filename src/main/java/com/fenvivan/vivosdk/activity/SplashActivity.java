/*
 * Shows a vivo splash ad in its own activity. onCreate registers the activity with AppManager,
 * makes an empty FrameLayout the whole content and loads the ad with the position id and
 * description taken from the launching intent's "id" and "desc" extras. The listener puts the ad
 * view into that container once it is ready and forwards each event to Unity's AndroidSDKListener
 * under splashAdCallBack. Failure, skip and time-over each finish the activity, and onDestroy
 * takes it out of AppManager again.
 */
package com.fenvivan.vivosdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.fenvivan.vivosdk.utils.AppManager;
import com.fenvivan.vivosdk.utils.UnityUtils;

/**
 * 开屏广告: ends by itself, or through AppManager on GameAdManager.closeSplashAd.
 */
public class SplashActivity extends Activity
{
    /**
     * Created in onCreate before loadAd is called, because onAdReady adds the ad view to it.
     */
    private FrameLayout splashContainer;

    //开屏广告监听回调
    private UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener()
    {
        @Override
        public void onAdReady(View adView)
        {
            splashContainer.addView(adView);
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError)
        {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdFailed");
            // finish() leads to onDestroy, which drops this activity from AppManager, so a later
            // killActivity no longer sees it.
            finish();
        }

        @Override
        public void onAdShow()
        {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdShow");
        }

        @Override
        public void onAdClick()
        {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdClick");
        }

        @Override
        public void onAdSkip()
        {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdSkip");
            finish();
        }

        @Override
        public void onAdTimeOver()
        {
            UnityUtils.callUnity("AndroidSDKListener", "splashAdCallBack", "onAdTimeOver");
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registering here lets AppManager.killActivity(SplashActivity.class) finish a splash that
        // is still on screen.
        AppManager.getAppManager().addActivity(this);
        splashContainer = new FrameLayout(this);
        setContentView(splashContainer);

        //加载开屏广告
        AdParams.Builder builder = new AdParams.Builder(getIntent().getStringExtra("id"));
        // getStringExtra gives null for a missing extra, so the description is then null.
        builder.setAppDesc(getIntent().getStringExtra("desc"));
        // The ad object is kept in no field; its results come back only through splashAdListener.
        new UnifiedVivoSplashAd(this, splashAdListener, builder.build()).loadAd();
    }

    @Override
    protected void onDestroy()
    {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
