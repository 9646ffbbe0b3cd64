/*
 * Runs GameAdManager as a scripted session. The system property "calls" holds calls separated by
 * ";", each a method name followed by space-separated arguments, with gameAdInit as the default.
 * For each call, every public GameAdManager method with that name and the same number of
 * parameters is invoked statically. After each call the main looper is drained and the started
 * intents are printed, with activities opened from those that name a component. An opened activity
 * that is finishing is then destroyed.
 */
package com.fenvivan.vivosdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.Arrays;

/** Plays Unity and Android: calls GameAdManager as -Dcalls="name arg;name" says (see README). */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
    @Test
    public void run() throws Exception
    {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<? extends Activity> opened = null;
        for (String call : System.getProperty("calls", "gameAdInit").split(";"))
        {
            String[] words = call.trim().split(" +");
            System.out.println("> " + call.trim());
            for (Method method : GameAdManager.class.getMethods())
            {
                Class<?>[] types = method.getParameterTypes();
                if (method.getName().equals(words[0]) && types.length == words.length - 1)
                {
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < args.length; i++)
                    {
                        // Only int and String parameters are handled: "loadNativeExpressAd 0 10 20
                        // 30 40 300 200" gives seven Integers, and a non-number for an int throws
                        // NumberFormatException.
                        args[i] = types[i] == int.class ? Integer.valueOf(words[i + 1]) : words[i + 1];
                    }
                    method.invoke(null, args);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();

            Intent started;
            while ((started = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity()) != null)
            {
                // An intent with no component is treated as a permission request and only printed.
                if (started.getComponent() == null)
                {
                    System.out.println("asked for " + Arrays.toString(started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
                    continue;
                }
                System.out.println("opened " + started.getComponent().getClassName());
                // Only the last opened activity is kept, and it is checked for finishing once per
                // call.
                opened = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (opened != null && opened.get().isFinishing())
            {
                System.out.println("closed " + opened.get().getClass().getName());
                opened.destroy();
                opened = null;
            }
        }
    }
}
