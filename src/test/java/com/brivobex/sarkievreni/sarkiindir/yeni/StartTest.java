/*
 * Checks start-up: the notification channel exists once the application is created, the pager
 * holds the two titled pages with their views, and a search view is in the window. Without storage
 * permission, the pager stays empty until the grant arrives.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.pm.PackageManager;

import androidx.viewpager.widget.ViewPager;

import com.brivobex.sarkievreni.sarkiindir.yeni.notification.NofiticationCenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void startCreatesChannelAndShowsBothPages() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Present before any activity has started.
        assertNotNull(notifications.getNotificationChannel(NofiticationCenter.CHANNEL_ID));

        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Şarkılar", pager.getAdapter().getPageTitle(0));
        assertEquals("Videolar", pager.getAdapter().getPageTitle(1));
        // Both pages have views though only page 0 is shown, because the pager also creates the
        // neighbouring page.
        assertNotNull(page(activity, 0).getView());
        assertNotNull(page(activity, 1).getView());
        assertNotNull(searchView(activity.getWindow().getDecorView()));
    }

    @Test
    public void pagesWaitForTheStoragePermission() {
        // Overrides the grant made in AppTest.phone, so onCreate takes the request branch.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(pager.getAdapter());

        // Calls the callback directly with code 1 and a grant, as the system would after the user
        // allows access.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, pager.getAdapter().getCount());
    }
}
