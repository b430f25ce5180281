/*
 * Base class for the app's Robolectric tests. Before each test it registers MediaStoreStub as the
 * "media" provider and grants storage reading, so MainActivity shows its pages at once; after each
 * test it resets Glide. The static helpers add media files, start the activity, run the main
 * looper, and read what a page shows by laying out its list.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.Launcher;
import host.MediaStoreStub;

/** Starts the app as the launcher does: media store stand-in, storage permission, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void phone() {
        // Registered before any activity starts, so the pages' media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDownGlide() {
        // Glide keeps a process-wide instance; clearing it keeps one test's Glide state out of the
        // next.
        Glide.tearDown();
    }

    /** Puts a file named name into Download/LYTFiles with its media row; an artist goes in an ID3v1 tag. */
    static String media(String name, String artist) throws Exception {
        // The file is 256 bytes, so a tag at offset 128 is its last 128 bytes, where ID3v1 puts it
        // and where Launcher.addMedia reads it.
        byte[] data = new byte[256];
        if (artist != null) {
            System.arraycopy("TAG".getBytes(StandardCharsets.ISO_8859_1), 0, data, 128, 3);
            byte[] a = artist.getBytes(StandardCharsets.ISO_8859_1);
            // The artist field starts 33 bytes into the tag (byte 161 of the file), after "TAG"
            // and the 30-byte title; an artist longer than 95 bytes runs past the array and
            // throws.
            System.arraycopy(a, 0, data, 128 + 33, a.length);
        }
        // Each call uses a new temp directory, so two calls never collide on the source file.
        File file = new File(Files.createTempDirectory("media").toFile(), name);
        Files.write(file.toPath(), data);
        return Launcher.addMedia(file).getPath();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main looper during start-up before the test looks at the
        // views.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for about 2 s at most (200 × 10 ms), running the looper each time; on timeout it
        // returns quietly and leaves the failure to the next assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** The page's rows as shown: the title text of each child of its list. */
    static List<String> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycleview);
        // A list lays out no children until measured; a 360 × 640 pixel layout binds only the rows
        // that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewSongTitle)).getText().toString());
        }
        return rows;
    }

    static Fragment page(MainActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index);
    }

    /** The SearchView that the action bar shows. */
    static SearchView searchView(View view) {
        // Searches depth-first and returns the first SearchView found, or null if the tree holds
        // none.
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
