/*
 * Listens for screen and system-dialog broadcasts, logs each one, and keeps a process-wide flag of
 * whether the screen is locked.
 */
package com.ui.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnoren.common.utils.Logger;

/**
 * Home键和息屏键广播接收者
 */
public class ScreenLockReceiver extends BroadcastReceiver {

    private String homeKeyReason = "homekey";
    /**
     * Static and public, so any code in the process can read it. It is set true on screen off and
     * false only once the user unlocks, not when the screen turns on.
     */
    public static boolean screenLocked = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Logger.log("ScreenLock", "用户按下解锁按钮广播...");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Logger.log("ScreenLock", "屏幕加锁广播...");
            screenLocked = true;

        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            Logger.log("ScreenLock", "用户解锁屏幕成功广播...");
            screenLocked = false;

        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            Logger.log("ScreenLock", "用户按下 home键...");
            // The reason extra is logged and then compared with homeKeyReason.
            String reason = intent.getStringExtra("reason");
            Logger.log("ScreenLock", "reason-->" + reason);
            if (homeKeyReason.equals(reason)) {
            }

        }
    }
}
