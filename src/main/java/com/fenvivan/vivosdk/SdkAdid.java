/*
 * Holds the string IDs passed to the vivo ad SDK: ad_MediaID goes to SDK initialisation, and one
 * ad ID per ad kind goes to the loads in GameAdManager.
 */
package com.fenvivan.vivosdk;

public class SdkAdid
{
    //game_id
    public static final String game_appid = "YOUR_GAME_APP_ID";

    //广告id
    public static final String ad_banner = "YOUR_BANNER_AD_ID";
    public static final String ad_splash = "YOUR_SPLASH_AD_ID";
    public static final String ad_native = "YOUR_NATIVE_AD_ID";
    public static final String ad_reward = "YOUR_REWARD_AD_ID";
    public static final String ad_interstitial_video = "YOUR_INTERSTITIAL_VIDEO_AD_ID";
    public static final String ad_interstitial = "YOUR_INTERSTITIAL_AD_ID";

    public static final String ad_MediaID = "YOUR_MEDIA_ID";
}
