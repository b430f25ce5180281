/*
 * Asks for storage read access and, once it is granted, fills a two-page pager with a songs page
 * and a videos page. On each start it also shows a prompt leading to the app's store page, until a
 * stored flag turns false. sendOnChannel is the entry point for playback: it replaces any current
 * MediaPlayer, shows an alert if the file cannot be prepared, and posts notification 1 with the
 * song's title. The list and position it keeps let the completion listener step through playNext
 * to the end of the list, and onDestroy releases the player and cancels the dialogs.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivobex.sarkievreni.sarkiindir.yeni.managers.DialogManager;
import com.brivobex.sarkievreni.sarkiindir.yeni.models.ESong;
import com.brivobex.sarkievreni.sarkiindir.yeni.notification.NofiticationCenter;
import com.brivobex.sarkievreni.sarkiindir.yeni.ui.SListFragment;
import com.brivobex.sarkievreni.sarkiindir.yeni.ui.VListFragment;

import java.util.ArrayList;

/**
 * Shows the songs and videos pages once storage can be read, and plays the tapped song through
 * the list it came from.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set at the start of each onCreate, so it holds the most recently created activity and is
     * null before any.
     */
    private static MainActivity instance;
    private final DialogManager dialogManager = new DialogManager();
    private MediaPlayer mediaPlayer;
    private ArrayList<ESong> songs;
    /**
     * Index in songs of the song now playing; playNext starts the song at position + 1.
     */
    private int position;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showPages();
        } else {
            // The pages stay empty until onRequestPermissionsResult reports a grant; that callback
            // does not check request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // "hayir" is stored false by the prompt's Tamam and Hayir buttons.
        if (getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getBoolean("hayir", true)) {
            // The flag defaults to true, so the prompt shows on every start until a button stores
            // false.
            dialogManager.showRedirectAlertDialog(this, getString(R.string.degerlendir), getString(R.string.degerlendir_mesaj),
                    "market://details?id=" + getPackageName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was cancelled; then, as on a denial, no pages are
        // shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPages();
        }
    }

    private void showPages() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        // With this behaviour only the shown page reaches the resumed state; the other page stays
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Called only for a page the fragment manager does not already hold; every index
                // other than 0 gets the videos page.
                return i == 0 ? new SListFragment() : new VListFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return getString(i == 0 ? R.string.sarkilar : R.string.videolar);
            }
        });
    }

    /**
     * Plays the song at path and posts its title on the app's channel; the list and position are
     * kept so that the next song of the list plays when this one ends.
     */
    public void sendOnChannel(String title, String path, int position, ArrayList<ESong> songs) {
        this.songs = songs;
        this.position = position;
        // Only one player exists at a time: the previous song's player is freed here, including
        // the finished one when playNext calls in from its completion.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // prepare() is synchronous, so any failure to read the file lands in the catch before
            // start().
            mediaPlayer.prepare();
        } catch (Exception e) {
            releasePlayer();
            dialogManager.showAlertDialog(this, getString(R.string.hata), getString(R.string.calinamadi));
            return;
        }
        // Example: in [Ayva, Zeytin] at position 0, the end of Ayva plays Zeytin at 1; the end of
        // Zeytin finds 2 not below the size 2 and releases the player.
        mediaPlayer.setOnCompletionListener(mp -> playNext());
        mediaPlayer.start();

        // The id is 1 every time, so each new song replaces the previous notification.
        NotificationManagerCompat.from(this).notify(1, new NotificationCompat.Builder(this, NofiticationCenter.CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .build());
    }

    private void playNext() {
        int next = position + 1;
        if (next < songs.size()) {
            sendOnChannel(songs.get(next).getName(), songs.get(next).getPath(), next, songs);
        } else {
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open alert or prompt along with the activity; freeing the player stops
        // playback as well.
        dialogManager.cancelAllertDialog();
        releasePlayer();
        super.onDestroy();
    }
}
