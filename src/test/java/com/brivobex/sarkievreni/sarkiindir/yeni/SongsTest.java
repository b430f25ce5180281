/*
 * Drives the songs page through MainActivity. It checks that only files in Download/LYTFiles are
 * listed, sorted by name, and that search works over name and artist. It also covers playback with
 * its notification, the advance to the next song, and the alert for a file that cannot play.
 * Players are observed through Robolectric's MediaPlayer shadow, whose durations come from
 * Launcher.addMedia.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivobex.sarkievreni.sarkiindir.yeni.adapters.SongAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SongsTest extends AppTest {

    /**
     * Filled by the shadow's create listener in creation order, so players.get(n) is the nth
     * MediaPlayer made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    private static String notificationTitle() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Reads notification 1, the id MainActivity posts every song under.
        return shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void listsTheSongsOfTheFolderSortedByName() throws Exception {
        media("Zeytin.mp3", null);
        media("Ayva.mp3", null);
        // This row's file lies in Downloads itself, not in LYTFiles, and the expected list leaves
        // it out.
        ContentValues elsewhere = new ContentValues();
        elsewhere.put(MediaStore.Audio.Media.DATA, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Baska.mp3").getPath());
        elsewhere.put(MediaStore.Audio.Media.DISPLAY_NAME, "Baska.mp3");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, elsewhere);

        // Zeytin was inserted first, yet Ayva is listed first.
        assertEquals(Arrays.asList("Ayva", "Zeytin"), rows(page(start(), 0)));
    }

    @Test
    public void searchFiltersByNameOrArtistAndEmptyShowsAll() throws Exception {
        media("Ayva.mp3", "Manço");
        media("Kara Sevda.mp3", null);
        media("Zeytin.mp3", null);
        MainActivity activity = start();
        Fragment songs = page(activity, 0);
        SearchView search = searchView(activity.getWindow().getDecorView());

        // An upper-case query against "Kara Sevda": matching ignores case.
        search.setQuery("SEVDA", false);
        // Filtering may finish after setQuery returns, so the rows are polled.
        waitFor(() -> rows(songs).size() == 1);
        assertEquals(Arrays.asList("Kara Sevda"), rows(songs));
        SongAdapter adapter = (SongAdapter) ((RecyclerView) songs.getView().findViewById(R.id.recycleview)).getAdapter();
        assertEquals("Kara Sevda", adapter.getSong(0).getName());
        // Matches only through Ayva's artist tag, not through its name.
        search.setQuery("manço", false);
        waitFor(() -> rows(songs).contains("Ayva"));
        assertEquals(Arrays.asList("Ayva"), rows(songs));
        search.setQuery("", false);
        waitFor(() -> rows(songs).size() == 3);
        assertEquals(Arrays.asList("Ayva", "Kara Sevda", "Zeytin"), rows(songs));
    }

    @Test
    public void tapPlaysWithNotificationAndTheNextSongFollows() throws Exception {
        media("Ayva.mp3", null);
        String zeytin = media("Zeytin.mp3", null);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity activity = start();
        RecyclerView list = page(activity, 0).getView().findViewById(R.id.recycleview);
        // Lays out the list so its rows exist to be clicked: Ayva at 0, Zeytin at 1.
        rows(page(activity, 0));

        list.getChildAt(1).performClick();
        assertEquals(DataSource.toDataSource(zeytin), shadowOf(players.get(0)).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals("Zeytin", notificationTitle());

        // Tapping Ayva releases Zeytin's player (END) and creates players[1] for Ayva.
        list.getChildAt(0).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Each added .mp3 lasts 3000 ms, so 4 s ends Ayva; its completion plays position 1,
        // Zeytin, on a third player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(3, players.size());
        assertEquals(DataSource.toDataSource(zeytin), shadowOf(players.get(2)).getDataSource());
        assertEquals("Zeytin", notificationTitle());
        // Zeytin ends at the end of the list (next index 2, size 2), so its player is released and
        // no fourth is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(2)).getState());
    }

    @Test
    public void songThatCannotPlayShowsAnAlertThatClosesWithTheActivity() throws Exception {
        String path = media("Bozuk.mp3", null);
        // Makes setDataSource throw for this path, sending sendOnChannel into its catch.
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("bozuk"));
        // Built through a controller so the test can destroy the activity later.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = app.get();
        rows(page(activity, 0));
        ((RecyclerView) page(activity, 0).getView().findViewById(R.id.recycleview)).getChildAt(0).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hata", shadowOf(alert).getTitle().toString());
        assertTrue(alert.isShowing());
        // onDestroy cancels the dialog manager's alert.
        app.destroy();
        assertFalse(alert.isShowing());
    }
}
