/*
 * Checks the videos page: its rows are sorted by name, search keeps only names that begin with the
 * query, and a tap hands the file to a video player through a VIEW intent.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivobex.sarkievreni.sarkiindir.yeni.adapters.ViAdapter;

import org.junit.Test;

import java.util.Arrays;

public class VideosTest extends AppTest {

    @Test
    public void listsTheVideosSortedAndSearchKeepsNamesThatStartWithTheQuery() throws Exception {
        media("Konser.mp4", null);
        media("Klip.mp4", null);
        media("Eski Konser.mp4", null);
        MainActivity activity = start();
        Fragment videos = page(activity, 1);
        assertEquals(Arrays.asList("Eski Konser", "Klip", "Konser"), rows(videos));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        SearchView search = searchView(activity.getWindow().getDecorView());
        // "kon" keeps Konser, whose name starts with it when case is ignored, and drops Eski
        // Konser, which only contains it.
        search.setQuery("kon", false);
        waitFor(() -> rows(videos).size() == 1);
        assertEquals(Arrays.asList("Konser"), rows(videos));
        ViAdapter adapter = (ViAdapter) ((RecyclerView) videos.getView().findViewById(R.id.recycleview)).getAdapter();
        assertEquals("Konser", adapter.getSong(0).getName());
        search.setQuery("", false);
        waitFor(() -> rows(videos).size() == 3);
        assertEquals(Arrays.asList("Eski Konser", "Klip", "Konser"), rows(videos));
    }

    @Test
    public void tapOpensTheVideoInThePlayer() throws Exception {
        String path = media("Konser.mp4", null);
        MainActivity activity = start();
        // Lays out the list so the row exists to be clicked.
        rows(page(activity, 1));
        ((RecyclerView) page(activity, 1).getView().findViewById(R.id.recycleview)).getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent carries the stored file path itself as its data, with MIME type video/mp4.
        assertEquals(path, intent.getData().toString());
        assertEquals("video/mp4", intent.getType());
    }
}
