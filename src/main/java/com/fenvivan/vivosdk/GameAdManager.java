/*
 * Static entry points that Unity code calls to drive vivo ads. gameAdInit captures the Unity
 * activity, initialises the vivo ad SDK with the media ID, and creates one wrapper per ad kind,
 * each bound to that activity. Every other method either forwards to one of these wrappers with
 * the matching ID from SdkAdid or, for splash, starts SplashActivity. The activity and wrappers
 * are shared static state that only gameAdInit sets. gameAdInit must therefore run first: any
 * other call before it dereferences a null field and throws NullPointerException.
 */
package com.fenvivan.vivosdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fenvivan.vivosdk.activity.SplashActivity;
import com.fenvivan.vivosdk.ad.BannerAd;
import com.fenvivan.vivosdk.ad.InterstitialAd;
import com.fenvivan.vivosdk.ad.NativeAd;
import com.fenvivan.vivosdk.ad.NativeExpressAd;
import com.fenvivan.vivosdk.ad.RewardAd;
import com.fenvivan.vivosdk.utils.AppManager;
import com.fenvivan.vivosdk.utils.UnityUtils;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 广告管理类
 */
public class GameAdManager
{
    /**
     * Activity used for SDK init, for permission checks and for starting the splash screen; it
     * stays null until gameAdInit runs.
     */
    private static Activity unityActivity;

    private static BannerAd bannerAd;
    private static NativeAd nativeAd;
    private static NativeExpressAd nativeExpressAd;
    private static RewardAd rewardAd;
    private static InterstitialAd interstitialAd;

    //初始化广告
    public static void gameAdInit()
    {
        unityActivity = UnityUtils.getActivity();
        // Initialises the SDK on the application object, ahead of every wrapper's init.
        VivoAdManager.getInstance().init(unityActivity.getApplication(), SdkAdid.ad_MediaID);

        // The banner and native express wrappers only store the activity in init; they request no
        // ad until a load method is called.
        bannerAd = new BannerAd();
        bannerAd.init(unityActivity);

        nativeAd = new NativeAd();
        nativeAd.init(unityActivity);

        nativeExpressAd = new NativeExpressAd();
        nativeExpressAd.init(unityActivity);

        rewardAd = new RewardAd();
        rewardAd.init(unityActivity);

        interstitialAd = new InterstitialAd();
        interstitialAd.init(unityActivity);
    }

    //动态权限申请
    public static void requestPermission()
    {
        try
        {
            // Storage is requested only from API 23, when runtime permissions begin. The location
            // and phone-state checks below run on every API level. All that is missing goes into one
            // request, since Android keeps only one pending request at a time.
            Set<String> permissions = new LinkedHashSet<>();
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                if(ContextCompat.checkSelfPermission(unityActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    // Phone state is asked for here together with storage.
                    String[] permissionsArr = new String[2];
                    permissionsArr[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    permissionsArr[1] = Manifest.permission.READ_PHONE_STATE;
                    Collections.addAll(permissions, permissionsArr);
                }
            }

            int hasLocationPermission = ActivityCompat.checkSelfPermission(unityActivity, Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED)
            {
                String[] permissionStrings = {Manifest.permission.ACCESS_FINE_LOCATION};
                Collections.addAll(permissions, permissionStrings);
            }

            int hasReadPhoneStatePermission = ActivityCompat.checkSelfPermission(unityActivity, Manifest.permission.READ_PHONE_STATE);
            if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED)
            {
                String[] permissionStrings = {Manifest.permission.READ_PHONE_STATE};
                Collections.addAll(permissions, permissionStrings);
            }

            // Request code 100 marks this request in onRequestPermissionsResult.
            if (!permissions.isEmpty())
            {
                ActivityCompat.requestPermissions(unityActivity, permissions.toArray(new String[0]), 100);
            }
        }
        catch (Exception e)
        {
            // Any exception from the checks or the request is printed and swallowed, so the caller
            // gets no failure signal.
            e.printStackTrace();
        }
    }

    //加载banner广告
    public static void loadBannerAd()
    {
        // Loads only. The banner appears after showBannerAd, and only once the SDK has delivered
        // the ad view.
        bannerAd.loadAd(SdkAdid.ad_banner);
    }

    //显示banner广告
    public static void showBannerAd()
    {
        bannerAd.showAd();
    }

    //关闭banner广告
    public static void closeBannerAd()
    {
        bannerAd.closeAd();
    }

    //加载开屏广告
    public static void loadSplashAd(String desc)
    {
        // Splash ads run in their own activity, which receives the splash ad ID as "id" and the
        // caller's desc string as "desc".
        Intent intent = new Intent(unityActivity, SplashActivity.class);
        intent.putExtra("id",SdkAdid.ad_splash);
        intent.putExtra("desc",desc);
        unityActivity.startActivity(intent);
        // Passing zero for both animations suppresses the transition, so the splash opens without
        // a visible switch.
        unityActivity.overridePendingTransition(0,0);
    }

    //关闭开屏广告
    public static void closeSplashAd()
    {
        // Ends SplashActivity through AppManager instead of through a reference held here.
        AppManager.getAppManager().killActivity(SplashActivity.class);
    }

    //加载原生广告
    public static void loadNativeAd()
    {
        // Native and native express ads share the ad_native ID.
        nativeAd.loadAd(SdkAdid.ad_native);
    }

    //关闭原生广告
    public static void closeNativeAd()
    {
        nativeAd.closeAd();
    }

    //加载模板广告 0 top, 1 bottom
    public static void loadNativeExpressAd(int postion, int paddingL, int paddingT, int paddingR, int paddingB, int w, int h)
    {
        // Any postion other than 0 places the ad at the bottom. Position and padding, given in dp,
        // take effect only on the first call, when the container is built; w and h go to the SDK
        // on every call.
        nativeExpressAd.loadAd(SdkAdid.ad_native, postion, paddingL, paddingT, paddingR, paddingB, w, h);
    }

    //关闭原生广告
    public static void closeNativeExpressAd()
    {
        nativeExpressAd.closeAd();
    }

    //加载激励广告
    public static void loadRewardAd()
    {
        rewardAd.loadAd(SdkAdid.ad_reward);
    }

    //显示激励广告
    public static void showRewardAd()
    {
        rewardAd.showAd();
    }

    //加载插屏视频广告
    public static void loadInterstitialVideoAd()
    {
        // Video and plain interstitials use the same wrapper with different IDs and separate load
        // and show calls.
        interstitialAd.loadVideoAd(SdkAdid.ad_interstitial_video);
    }

    //显示插屏视频广告
    public static void showInterstitialVideoAd()
    {
        interstitialAd.showVideoAd();
    }

    //加载插屏广告
    public static void loadInterstitialAd()
    {
        interstitialAd.loadAd(SdkAdid.ad_interstitial);
    }

    //显示插屏广告
    public static void showInterstitialAd()
    {
        interstitialAd.showAd();
    }
}
