/*
 * Robolectric tests that drive GameAdManager's static entry points and check two things: the
 * messages Unity would receive, and what ends up in the host activity's content view. setUp builds
 * a fresh activity, makes it UnityPlayer.currentActivity, clears the recorded messages and calls
 * gameAdInit, so each test starts empty. sent() runs queued main-looper work first and then joins
 * the messages of one callback. container() returns the first view added to the content after
 * checking its gravity.
 */
package com.fenvivan.vivosdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvivan.vivosdk.activity.SplashActivity;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameAdManagerTest
{
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp()
    {
        // setup() takes the activity through create, start and resume, so its content view exists
        // before any ad is added.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        UnityPlayer.currentActivity = activity;
        UnityPlayer.messages.clear();
        // Runs before every test, which is why initHandsTheMediaIdToTheSdk needs no call of its
        // own.
        GameAdManager.gameAdInit();
    }

    //Unity的AndroidSDKListener在callBack收到的事件
    private static String sent(String callBack)
    {
        // Runs tasks still queued on the main looper, such as View.post callbacks, so the events
        // they send are counted.
        shadowOf(Looper.getMainLooper()).idle();
        String to = "AndroidSDKListener " + callBack + " ";
        // Keeps the send order and drops other callbacks' messages, e.g. "onAdReady onAdShow";
        // with no message the result is an empty string.
        return UnityPlayer.messages.stream().filter(m -> m.startsWith(to)).map(m -> m.substring(to.length())).collect(Collectors.joining(" "));
    }

    //第一个广告容器
    private ViewGroup container(int gravity)
    {
        // The first child is the ad container because the fresh activity's content starts empty.
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        assertEquals(gravity, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        return container;
    }

    @Test
    public void initHandsTheMediaIdToTheSdk()
    {
        assertEquals(SdkAdid.ad_MediaID, VivoAdManager.getInstance().getMediaId());
    }

    //新Activity上申请的权限 (一次只有一个申请)
    private String[] requested()
    {
        // setUp again gives a fresh activity with no started intent left over from the last call,
        // while permissions granted on the application stay granted.
        setUp();
        GameAdManager.requestPermission();
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, the case the test expects once every permission is
        // granted.
        return request == null ? null : request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    }

    @Test
    public void permissionsAreRequestedOnlyWhereNotGranted()
    {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE, phone = Manifest.permission.READ_PHONE_STATE, location = Manifest.permission.ACCESS_FINE_LOCATION;
        // assertArrayEquals checks order: with nothing granted the request lists storage, phone,
        // location; with storage granted it lists location before phone.
        assertArrayEquals(new String[]{storage, phone, location}, requested());
        shadowOf(activity.getApplication()).grantPermissions(storage);
        assertArrayEquals(new String[]{location, phone}, requested());
        shadowOf(activity.getApplication()).grantPermissions(location, phone);
        assertNull(requested());
    }

    @Test
    public void bannerShowsAtTheBottomOnlyOnceReadyAndCloseHidesIt()
    {
        GameAdManager.showBannerAd();
        // Showing before any load adds nothing to the content.
        assertEquals(0, content.getChildCount());
        GameAdManager.loadBannerAd();
        // Loading only reports onAdReady; the container is made but stays empty until a show.
        assertEquals("onAdReady", sent("bannerAdCallBack"));
        ViewGroup container = container(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        assertEquals(0, container.getChildCount());

        GameAdManager.showBannerAd();
        GameAdManager.showBannerAd();
        // Two shows are expected to leave a single child and a single onAdShow.
        assertEquals(1, container.getChildCount());
        assertEquals("onAdReady onAdShow", sent("bannerAdCallBack"));
        GameAdManager.closeBannerAd();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void nativeExpressAtTopWithPaddingInDpAndVideoEvents()
    {
        // Under the xxhdpi qualifier the density is 3, so the paddings 10, 20, 30, 40 dp are
        // expected as 30, 60, 90, 120 px in left, top, right, bottom order.
        GameAdManager.loadNativeExpressAd(0, 10, 20, 30, 40, 300, 200);
        ViewGroup container = container(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        assertEquals(asList(30, 60, 90, 120), asList(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), container.getPaddingBottom()));
        assertTrue(container.getChildAt(0) instanceof VivoNativeExpressView);
        assertEquals("onAdReady onAdShow onVideoStart", sent("nativeExpressAdCallBack"));

        GameAdManager.closeNativeExpressAd();
        assertEquals(View.GONE, container.getVisibility());
        // Close is expected both to empty and to hide the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashOpensWithTheAdAndClosesOnCallOrTimeOver()
    {
        // The argument is expected back as the ad view's text, passed through the intent and
        // SplashActivity's setAppDesc.
        GameAdManager.loadSplashAd("hello");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SdkAdid.ad_splash, intent.getStringExtra("id"));
        // Robolectric only records the started intent, so the test builds the SplashActivity from
        // it.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ViewGroup splashContent = splash.findViewById(android.R.id.content);
        // The content's first child is SplashActivity's FrameLayout, whose first child is the view
        // added in onAdReady.
        TextView adView = (TextView) ((ViewGroup) splashContent.getChildAt(0)).getChildAt(0);
        assertEquals("hello", adView.getText().toString());
        assertEquals("onAdReady onAdShow", sent("splashAdCallBack"));
        // closeSplashAd can finish it through AppManager because onCreate registered it.
        GameAdManager.closeSplashAd();
        assertTrue(splash.isFinishing());

        Activity timed = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Moving the main looper's clock on by 5 seconds is expected to fire onAdTimeOver and,
        // through it, finish().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(timed.isFinishing());
        // endsWith, because the messages still include the first splash's events.
        assertTrue(sent("splashAdCallBack").endsWith("onAdTimeOver"));
    }

    @Test
    public void rewardIsShownOnlyAfterALoadAndVerified()
    {
        // Before any load the held reward ad is null, so the show sends nothing at all.
        GameAdManager.showRewardAd();
        assertEquals(0, UnityPlayer.messages.size());
        GameAdManager.loadRewardAd();
        GameAdManager.showRewardAd();
        assertEquals("onAdReady onAdShow onRewardVerify onAdClose", sent("rewardAdCallBack"));
    }

    @Test
    public void interstitialAndItsVideoKeepApartEachWithItsCallBack()
    {
        // Both loads come before either show, so the video load must leave the image ad in place,
        // and each show reports on its own callback.
        GameAdManager.loadInterstitialAd();
        GameAdManager.loadInterstitialVideoAd();
        GameAdManager.showInterstitialAd();
        GameAdManager.showInterstitialVideoAd();
        assertEquals("onAdReady onAdShow", sent("interstitialAdCallBack"));
        assertEquals("onAdReady onAdShow", sent("interstitialVideoAdCallBack"));
    }

    @Test
    public void nativeAdLaysOutTitleAndDescriptionAtTheBottom()
    {
        GameAdManager.loadNativeAd();
        ViewGroup container = container(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        TextView adView = (TextView) container.getChildAt(0);
        // The title "Ad <id>" and the description "Native ad of position <id>" are joined by a
        // newline.
        assertEquals("Ad " + SdkAdid.ad_native + "\nNative ad of position " + SdkAdid.ad_native, adView.getText().toString());
        adView.performClick();
        // onAdClick comes before onAdShow because the click fires at once, while the show waits
        // for the posted task that sent() runs.
        assertEquals("onAdReady onAdClick onAdShow", sent("nativeAdCallBack"));

        GameAdManager.closeNativeAd();
        assertEquals(View.GONE, container.getVisibility());
        // A load after close reuses the container: it is visible again, holds one ad child, and
        // the content still holds one view.
        GameAdManager.loadNativeAd();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(1, content.getChildCount());
    }
}
