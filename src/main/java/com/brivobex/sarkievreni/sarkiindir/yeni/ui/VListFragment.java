/*
 * Lists the videos found by DataReadingVideo, sorted and divided, and the toolbar search box
 * filters them as the user types. onCreateView reads and sorts the videos and keeps the ViAdapter
 * in a static field that the static search method uses. Tapping a row opens that file in an
 * external app through an ACTION_VIEW intent typed as video/mp4.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivobex.sarkievreni.sarkiindir.yeni.MainActivity;
import com.brivobex.sarkievreni.sarkiindir.yeni.R;
import com.brivobex.sarkievreni.sarkiindir.yeni.adapters.ViAdapter;
import com.brivobex.sarkievreni.sarkiindir.yeni.interfaces.OnClickListen;
import com.brivobex.sarkievreni.sarkiindir.yeni.models.DataReadingVideo;
import com.brivobex.sarkievreni.sarkiindir.yeni.models.ESong;

import java.util.ArrayList;
import java.util.Collections;

public class VListFragment extends Fragment implements OnClickListen {
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static for the same reason as the song list's adapter: each onCreateView replaces it, and
     * search works only after one has run.
     */
    private static ViAdapter videoAdapter;
    private RecyclerView.LayoutManager mmanager;
    DataReadingVideo dataReadingVideo;
    private ArrayList<ESong> videos;
    private View rootView;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        if (null != mSearchView) {
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                // Returning false leaves the submit to the SearchView's default handling, since
                // filtering already happens on every text change.
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every change to the text, including clearing it, goes straight to the
                    // adapter's filter.
                    search(newText);
                    return true;
                }


            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);

        // Needed so onCreateOptionsMenu is called and the search item is added.
        setHasOptionsMenu(true);

        recyclerView = rootView.findViewById(R.id.recycleview);
        recyclerView.setHasFixedSize(true);
        // Only its orientation is read for the divider; mmanager is the manager attached to the
        // list.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        mmanager = new LinearLayoutManager(getContext());


        dataReadingVideo = new DataReadingVideo(getContext());

        // Runs the media store query on the main thread each time the view is created, and the
        // sort below fixes the order that onClick positions refer to.
        videos = dataReadingVideo.getAllVideosFromDevice();

        Collections.sort(videos);
        videoAdapter = new ViAdapter(MainActivity.getInstance(), videos, this);
        recyclerView.setLayoutManager(mmanager);
        recyclerView.setAdapter(videoAdapter);
        return rootView;
    }

    /**
     * Like the song list, the position indexes videos, which the adapter's filter refills in place,
     * so it matches the row tapped after filtering too.
     */
    @Override
    public void onClick(int position) {
        // The path is set as the intent data here, and the next line sets the same Uri again
        // together with the MIME type, because setting a type on its own would clear the data.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videos.get(position).getPath()));
        intent.setDataAndType(Uri.parse(videos.get(position).getPath()), "video/mp4");
        // Throws ActivityNotFoundException when no installed app can handle the video intent.
        startActivity(intent);
    }
    public static void search(String key) {
        // Filter.filter runs the filtering asynchronously and posts the results back, so the list
        // changes after this method returns.
        videoAdapter.getFilter().filter(key);

    }

    private class getData extends AsyncTask<ArrayList<ESong>, Void, ArrayList<ESong>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(ArrayList<ESong> Songs) {
            super.onPostExecute(Songs);

        }

        @Override
        protected ArrayList<ESong> doInBackground(ArrayList<ESong>... songs) {

            return null;
        }
    }
}
