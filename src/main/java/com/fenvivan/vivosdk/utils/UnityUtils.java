/*
 * Thin wrappers over UnityPlayer: the activity Unity runs in, and a string message to a named
 * method of a Unity GameObject.
 */
package com.fenvivan.vivosdk.utils;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public class UnityUtils
{
    //获取Unity的Activity
    public static Activity getActivity()
    {
        return UnityPlayer.currentActivity;
    }

    //回调Unity
    public static void callUnity(String gameObject, String method, String message)
    {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
