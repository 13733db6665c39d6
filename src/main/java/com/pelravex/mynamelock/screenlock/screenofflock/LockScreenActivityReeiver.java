/*
 * Responds to system broadcasts only while the stored CHK_ENABLE flag is 1. Screen off or boot
 * completed launches MainTrending as a new task, while screen on and screen off also record the
 * state in the static wasScreenOn.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LockScreenActivityReeiver extends BroadcastReceiver {

    /**
     * Static, so the value is shared across the process and goes back to true when the class is
     * loaded again.
     */
    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (sp.getInt("CHK_ENABLE", 0) == 1) {


            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

                wasScreenOn = false;
                Intent in = new Intent(context,MainTrending.class);
                // NEW_TASK is needed because the receiver's context is not an activity.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                wasScreenOn = true;
            } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

                Intent in = new Intent(context,MainTrending.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);

            }
        }
    }
}
