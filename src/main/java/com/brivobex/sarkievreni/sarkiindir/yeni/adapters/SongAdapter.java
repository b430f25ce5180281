/*
 * Shows local songs in a RecyclerView with a filterable title list and album art taken from the
 * media store. The constructor keeps the caller's list as songs, the list that is shown, and a
 * copy as allSongs, the full set that every filter pass reads. The filter matches song names or
 * artists and rewrites songs in place, so the caller's list object changes too. A row click
 * reports the adapter position through OnClickListen, and getSong turns that position back into a
 * song from songs.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.adapters;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brivobex.sarkievreni.sarkiindir.yeni.R;
import com.brivobex.sarkievreni.sarkiindir.yeni.interfaces.OnClickListen;
import com.brivobex.sarkievreni.sarkiindir.yeni.models.ESong;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.ViewHolder> implements Filterable {

    private Activity context;
    /**
     * Snapshot taken in the constructor; songs added to the caller's list later are not seen by
     * the filter.
     */
    private ArrayList<ESong> allSongs;
    /**
     * The same object the caller passed in; publishResults clears and refills it, so it holds only
     * the current matches.
     */
    public ArrayList<ESong> songs;
    protected OnClickListen monclicklisten;

    public  static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewTitle;
        public ImageView mImageView;
        OnClickListen onClickListen;

        public ViewHolder(View v, OnClickListen onClickListen) {
            super(v);

            mImageView = v.findViewById(R.id.imageView);
            textViewTitle = v.findViewById(R.id.textViewSongTitle);
            this.onClickListen = onClickListen;
            // The whole row is clickable, not just the title or image.
            v.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {

            // The position is RecyclerView.NO_POSITION (-1) if the holder has been removed from
            // the list, and it is passed to the listener unchanged.
            onClickListen.onClick(getAdapterPosition());

        }

    }

    public SongAdapter(Activity context, ArrayList<ESong> songs, OnClickListen onClickListen){
        this.context = context;
        this.songs = songs;
        this.allSongs = new ArrayList<>(songs);
        this.monclicklisten = onClickListen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // The parent is given with attachToRoot false, so the XML layout params apply to the row
        // while the RecyclerView still does the attaching.
        View view = inflater.inflate(R.layout.adapter_view_layout, viewGroup, false);

        return new ViewHolder(view,monclicklisten);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        ESong song = songs.get(i);
        // The size is set on every bind, in scaled pixels, whatever the layout declares.
        viewHolder.textViewTitle.setTextSize(18);
        viewHolder.textViewTitle.setText(song.getName());
        try {
            Uri albumartUri = Uri.parse("content://media/external/audio/albumart");
            String albumArtUrl = ContentUris.withAppendedId(albumartUri, (song.getAlbumID())).toString();
            Glide.with(context)
                    .load(albumArtUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).transform(new CenterCrop(), new RoundedCorners(16)))
                    .thumbnail(0.1f)
                    .transition(new DrawableTransitionOptions().crossFade()).into(viewHolder.mImageView);
        } catch (Exception ignored){}
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter(){

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<ESong> filteredList = new ArrayList<>();

            // A null or empty query restores the full set from allSongs.
            if (constraint == null || constraint.length() == 0){
                filteredList.addAll(allSongs);
            } else {
                // The query is lower-cased and trimmed, but the song fields are only lower-cased;
                // for example, "  Love " becomes "love" and matches the name "Lovely Day".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ESong song : allSongs){
                    // Substring match on either field, so "day" matches the name "Lovely Day" as
                    // well as an artist containing "day".
                    if (song.getName().toLowerCase().contains(filterPattern) || song.getArtist().toLowerCase().contains(filterPattern)){
                        filteredList.add(song);
                    }


                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after performFiltering finishes in the background, and
            // replaces the contents of the same list object instead of swapping in a new one.
            songs.clear();
            if (results.values != null) {
                songs.addAll((List) results.values);
            }
            // Every row is rebound, because the shown list may have changed entirely.
            notifyDataSetChanged();
        }
    };
    /**
     * Indexes the shown songs, so after filtering a clicked position points to the song in that
     * row.
     */
    public ESong getSong(int position){
        return songs.get(position);
    }
}
