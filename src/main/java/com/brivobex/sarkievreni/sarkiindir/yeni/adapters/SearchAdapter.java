/*
 * Binds a list of EData search results to RecyclerView rows. Each row shows a title, an id, an
 * image loaded through Glide and three buttons. The buttons pass the row's id and title, and
 * sometimes the music and video values, to the onClickInterface given at construction. The audio
 * and video buttons are hidden for any item whose matching value is the string "0". The list is
 * kept by reference, so later changes the caller makes to it show up after a notify call.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.brivobex.sarkievreni.sarkiindir.yeni.interfaces.onClickInterface;
import com.brivobex.sarkievreni.sarkiindir.yeni.models.EData;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ProductViewHolder>{

    /**
     * Receives every button click from every row; set once in the constructor and shared by all
     * holders.
     */
    onClickInterface onClickInterface;
    private Context mCtx;
    private List<EData> productList;

    public SearchAdapter(Context mCtx, List<EData> productList, onClickInterface onClickInterface) {

        this.mCtx = mCtx;
        this.productList = productList;
        this.onClickInterface = onClickInterface;

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // The row is inflated without a parent, so the LayoutInflater is not given the
        // RecyclerView's container to size it against.
        View view = inflater.inflate(R.layout.lisview_item, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {

        // Held final so the click listeners created below read this row's music and video values
        // when clicked.
        final EData product = productList.get(position);

        holder.textViewTitle.setText(product.getmytitle());
        holder.textViewID.setText(product.getmyid());

        // Any exception while building or starting the Glide request is swallowed, so a bad image
        // reference never stops the text and buttons from binding.
        try {
            // Disk caching is off but the memory cache stays on. The image is centre-cropped, then
            // its corners are rounded with a 16-pixel radius, and a 10% size thumbnail is shown
            // while the full image loads.
            Glide.with(mCtx)
                    .load(product.getmyimg())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).transform(new CenterCrop(), new RoundedCorners(16)))
                    .thumbnail(0.1f)
                    .transition(new DrawableTransitionOptions().crossFade()).into(holder.imageView);
        } catch (Exception ignored){}

        // "0" means no audio for this item; INVISIBLE rather than GONE keeps the button's space,
        // so the other buttons stay in the same place on every row.
        if (product.getmyMuzik().equals("0")) {
            holder.btnAudio.setVisibility(View.INVISIBLE);
        } else {
            holder.btnAudio.setVisibility(View.VISIBLE);
            holder.btnAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Id and title are read back from the text views, which were filled from the
                    // same product above, so they match this row's item.
                    onClickInterface.setmp3Click(holder.textViewID.getText().toString(),holder.textViewTitle.getText().toString(),product.getmyMuzik(),product.getmyVideo());
                }
            });
        }
        if (product.getmyVideo().equals("0")) {
            holder.btnVideo.setVisibility(View.INVISIBLE);
        } else {
            holder.btnVideo.setVisibility(View.VISIBLE);
            holder.btnVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickInterface.setmp4Click(holder.textViewID.getText().toString(),holder.textViewTitle.getText().toString(),product.getmyMuzik(),product.getmyVideo());
                }
            });
        }

        // The play button is set up on every bind, with no check, and passes only the id and
        // title.
        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickInterface.setplayClick(holder.textViewID.getText().toString(),holder.textViewTitle.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    /**
     * Looks up the row's views once per inflated row so that rebinding only changes their
     * contents.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder  {

        TextView textViewTitle,textViewID;
        ImageView imageView;
        Button btnAudio, btnVideo, btnPlay;

        public ProductViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.texttviewItemTitle);
            textViewID = itemView.findViewById(R.id.textItemID);
            imageView = itemView.findViewById(R.id.imageviewItem);
            btnAudio = itemView.findViewById(R.id.buttonAudio);
            btnVideo = itemView.findViewById(R.id.buttonVideo);
            btnPlay = itemView.findViewById(R.id.buttonplay);
        }
    }}
