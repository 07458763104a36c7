/*
 * Binds a list of picked images into rows of the imagesitems layout. Only the image part of each
 * row is used: the name and count views are hidden, and the image is loaded from the item's Uri
 * through Picasso.
 */
package com.ixvoria.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoria.R;
import com.ixvoria.model.Spacecraft;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows the photos picked for a new or edited activity, one image per picked file.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<Spacecraft> spacecrafts;

    public MyAdapter(Context context, ArrayList<Spacecraft> spacecrafts) {
        this.context = context;
        this.spacecrafts = spacecrafts;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and without attaching, as the RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagesitems, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The layout also has a name and a count view. Both are hidden here, so each row shows
        // only the picture.
        holder.textViewName.setVisibility(View.GONE);
        holder.rawtxtcount.setVisibility(View.GONE);
        // Loaded from each item's Uri, so a picked file shows before anything is uploaded.
        Picasso.with(context).load(spacecrafts.get(position).getUri()).placeholder(R.drawable.placeholder).into(holder.imageViewIcon);
    }

    @Override
    public int getItemCount() {
        return spacecrafts.size();
    }

    /**
     * The holder finds all three views once, including the two that onBindViewHolder hides.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName, rawtxtcount;
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.txtView);
            rawtxtcount = (TextView) itemView.findViewById(R.id.rawtxtcount);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
