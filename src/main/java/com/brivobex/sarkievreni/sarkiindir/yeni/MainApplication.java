/*
 * Application class that inherits NofiticationCenter's behaviour and installs MultiDex as soon as
 * its base context is attached.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.brivobex.sarkievreni.sarkiindir.yeni.notification.NofiticationCenter;

public class MainApplication extends NofiticationCenter {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
