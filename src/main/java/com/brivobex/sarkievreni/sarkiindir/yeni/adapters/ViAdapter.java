/*
 * Lists local videos in a RecyclerView, using the same setup as the song list but with thumbnails
 * decoded from each file path and a name filter that matches prefixes only. videos is the caller's
 * list; it is both shown and rewritten by the filter. allVideos is a copy taken at construction
 * that every filter pass reads. A row click passes the adapter position to OnClickListen, and
 * getSong maps that position back through videos.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.adapters;

import android.app.Activity;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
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

public class ViAdapter extends RecyclerView.Adapter<ViAdapter.ViewHolder> implements Filterable {

    private Activity context;
    /**
     * Copy taken in the constructor and the only source the filter reads, so videos added to the
     * caller's list later never appear in results.
     */
    private ArrayList<ESong> allVideos;
    /**
     * The same object the caller passed in; filtering clears and refills it.
     */
    private ArrayList<ESong> videos;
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
            v.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {

            // Passes the position unchecked; it is RecyclerView.NO_POSITION (-1) if the holder has
            // been removed from the list.
            onClickListen.onClick(getAdapterPosition());

        }
    }

    public ViAdapter(Activity context, ArrayList<ESong> videos, OnClickListen onClickListen){
        this.context = context;
        this.videos = videos;
        this.allVideos = new ArrayList<>(videos);
        this.monclicklisten = onClickListen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Inflated against the parent without attaching, so the XML layout params apply to the
        // row.
        View view = inflater.inflate(R.layout.adapter_view_layout, viewGroup, false);

        return new ViewHolder(view,monclicklisten);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        ESong esong = videos.get(i);
        viewHolder.textViewTitle.setTextSize(18);
        viewHolder.textViewTitle.setText(esong.getName());
        try {
            // ThumbnailUtils decodes a micro-size frame from the file on the calling thread during
            // binding, before Glide receives the bitmap; Glide then only crops, rounds and fades
            // it.
            Glide.with(context)
                    .load(ThumbnailUtils.createVideoThumbnail(esong.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).transform(new CenterCrop(), new RoundedCorners(16)))
                    .thumbnail(0.1f)
                    .transition(new DrawableTransitionOptions().crossFade()).into(viewHolder.mImageView);
        } catch (Exception ignored){}

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ESong> filteredList = new ArrayList<>();

            // A null or empty query shows every video in allVideos.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allVideos);
            } else {
                // The query is lower-cased and trimmed before comparison, while names are only
                // lower-cased.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ESong esong : allVideos) {
                    // Only names that start with the query match; for example, "sum" matches
                    // "Summer.mp4" but not "Endless Summer.mp4".
                    if (esong.getName().toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(esong);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;          //resultun içerisine filterlist işlemimizi atıyoruz.
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the same list on the main thread, so positions used by getSong
            // reflect the new results.
            videos.clear();
            if (results.values != null) {
                videos.addAll((List) results.values);
            }
            // A full rebind, since any number of rows may have been added or removed.
            notifyDataSetChanged();
        }
    };
    /**
     * Reads the shown list, so positions match rows while a filter is active too.
     */
    public ESong getSong(int position){
        return videos.get(position);
    }
}
