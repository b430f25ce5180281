/*
 * Binds three EData rows through SearchAdapter and checks each row's id text and which buttons
 * show. It then clicks every button of each row and compares the recorded callbacks, in order.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.brivobex.sarkievreni.sarkiindir.yeni.interfaces.onClickInterface;
import com.brivobex.sarkievreni.sarkiindir.yeni.models.EData;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchAdapterTest {

    @After
    public void tearDownGlide() {
        // Clears Glide's process-wide instance so its state does not carry into the next test.
        Glide.tearDown();
    }

    @Test
    public void rowsHideTheButtonsWhoseValueIsZeroAndReportClicks() {
        List<String> calls = new ArrayList<>();
        // A "0" in the fourth value hides that row's audio button, and a "0" in the fifth hides
        // its video button; the third row has neither, so both show.
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                new EData("Şarkı", "id1", null, "0", "v1"),
                new EData("Klip", "id2", null, "m2", "0"),
                new EData("İkisi", "id3", null, "m3", "v3")), new onClickInterface() {
            public void setmp3Click(String url, String title, String id, String img) {
                calls.add("mp3 " + url + " " + title + " " + id + " " + img);
            }

            public void setmp4Click(String url, String title, String id, String img) {
                calls.add("mp4 " + url + " " + title + " " + id + " " + img);
            }

            public void setplayClick(String url, String title) {
                calls.add("play " + url + " " + title);
            }
        });
        assertEquals(3, adapter.getItemCount());
        // For each row: the expected visibility of the audio button, then of the video button.
        int[][] visibility = {{View.INVISIBLE, View.VISIBLE}, {View.VISIBLE, View.INVISIBLE}, {View.VISIBLE, View.VISIBLE}};
        for (int i = 0; i < 3; i++) {
            // A new holder per row, created with view type 0 under a bare FrameLayout parent.
            SearchAdapter.ProductViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(row, i);
            assertEquals("id" + (i + 1), row.textViewID.getText().toString());
            assertEquals(visibility[i][0], row.btnAudio.getVisibility());
            assertEquals(visibility[i][1], row.btnVideo.getVisibility());
            // Every button is clicked, hidden or not; the expected calls show that a hidden button
            // reports nothing.
            row.btnAudio.performClick();
            row.btnVideo.performClick();
            row.btnPlay.performClick();
        }
        // Each call passes the second value, then the first, then the fourth and fifth; for
        // example, row 1 gives "mp4 id1 Şarkı 0 v1".
        assertEquals(Arrays.asList("mp4 id1 Şarkı 0 v1", "play id1 Şarkı",
                "mp3 id2 Klip m2 0", "play id2 Klip",
                "mp3 id3 İkisi m3 v3", "mp4 id3 İkisi m3 v3", "play id3 İkisi"), calls);
    }
}
