/*
 * Holds one shared list of activities; activities add themselves when created and remove
 * themselves when destroyed. killActivity finishes each listed activity of exactly the given
 * class.
 */
package com.fenvivan.vivosdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the plug-in's activities, so that GameAdManager can finish them by class.
 */
public class AppManager
{
    private static final AppManager instance = new AppManager();
    private final List<Activity> activityList = new ArrayList<>();

    public static AppManager getAppManager()
    {
        return instance;
    }

    //添加Activity
    public void addActivity(Activity activity)
    {
        activityList.add(activity);
    }

    //移除Activity
    public void removeActivity(Activity activity)
    {
        activityList.remove(activity);
    }

    //结束指定类名的Activity
    public void killActivity(Class<?> cls)
    {
        // Loops over a copy so that removing from activityList inside the loop cannot throw
        // ConcurrentModificationException; equals on Class lets no subclass match.
        for (Activity activity : new ArrayList<>(activityList))
        {
            if (activity.getClass().equals(cls))
            {
                activity.finish();
                activityList.remove(activity);
            }
        }
    }
}
