/*
 * Broadcast receiver whose onReceive takes no action on any intent it receives.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Channel extends BroadcastReceiver   {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
