/*
 * Shows the songs found by DataReading as a sorted vertical list with dividers, and the toolbar
 * search box filters it as the user types. onCreateView reads and sorts the songs, then builds a
 * SongAdapter and stores it in a static field, which is how the static search method reaches it. A
 * tapped row is handed to MainActivity.getInstance().sendOnChannel together with the whole song
 * list and the row's index.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.ui;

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
import com.brivobex.sarkievreni.sarkiindir.yeni.adapters.SongAdapter;
import com.brivobex.sarkievreni.sarkiindir.yeni.interfaces.OnClickListen;
import com.brivobex.sarkievreni.sarkiindir.yeni.models.DataReading;
import com.brivobex.sarkievreni.sarkiindir.yeni.models.ESong;

import java.util.ArrayList;
import java.util.Collections;

public class SListFragment extends Fragment implements OnClickListen {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Static so search can be called without a fragment instance. Each onCreateView replaces it,
     * so search acts on the list created most recently and needs onCreateView to have run first.
     */
    private static SongAdapter songAdapter;
    private RecyclerView.LayoutManager mmanager;

    DataReading dataReading;
    ArrayList<ESong> songs;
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
        rootView = inflater.inflate(R.layout.fragment_songs, container, false);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the search item
        // would not appear.
        setHasOptionsMenu(true);

        dataReading = new DataReading(getActivity());
        recyclerView = rootView.findViewById(R.id.recycleview);
        recyclerView.setHasFixedSize(true);
        // Only its orientation, vertical by default, is read for the divider below; mmanager is
        // the manager actually attached to the list.
        linearLayoutManager = new LinearLayoutManager(getActivity());


        mmanager = new LinearLayoutManager(getContext());


        // Reads the media store on the main thread each time the view is created.
        songs = dataReading.getAllAudioFromDevice();
        // Sorts by ESong's natural ordering, so the positions the adapter reports refer to this
        // sorted order.
        Collections.sort(songs);
        // The adapter receives this fragment as its OnClickListen, so row taps come back to
        // onClick below.
        songAdapter = new SongAdapter(MainActivity.getInstance(), songs, this);
        recyclerView.setLayoutManager(mmanager);
        recyclerView.setAdapter(songAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        return rootView;
    }

    /**
     * The position is looked up in songs, which the adapter's filter refills in place, so after a
     * search it still names the row tapped.
     */
    @Override
    public void onClick(int position) {

        String title = songs.get(position).getName();
        // Passes the title, the path and the index together with the whole list to MainActivity.
        MainActivity.getInstance().sendOnChannel(title, songs.get(position).getPath(),position,songs);
    }


    /**
     * Filter.filter runs the filtering asynchronously and posts the results back, so the list
     * updates after this method returns.
     */
    public static void search(String key) {
        songAdapter.getFilter().filter(key);

    }

}
