/*
 * Lists private conversations, one row each with picture, name, last message and time, taken from
 * a BeanPrivateList. The holder listens for taps on the row's username_lnr1 area only. A tap opens
 * Privatechat with three extras, touserid, p_name and blockCheck, which are the keys that screen
 * reads.
 */
package com.ixvoria.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoria.Activity.Privatechat;
import com.ixvoria.R;
import com.ixvoria.model.BeanPrivateList;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Private conversations of the Private tab; tapping a row's username_lnr1 area opens Privatechat
 * with that user's id, name and block flag.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
    private final Context context;
    private final int resource;
    private final ArrayList<BeanPrivateList> list;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    LayoutInflater layoutInflater;

    public RecyclerAdapter(Context context, int resource, ArrayList<BeanPrivateList> list) {
        this.context = context;
        this.resource = resource;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(resource, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The picture loads with a placeholder, which shows until the download finishes or if it
        // fails.
        Picasso.with(context).load(list.get(position).getP_image()).placeholder(R.drawable.placeholder).into(holder.rawimage);
        holder.rawname.setText(list.get(position).getP_name());
        holder.rawmessage.setText(list.get(position).getP_msg());
        holder.rawtime.setText(list.get(position).getP_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView rawimage;
        TextView rawname, rawmessage, rawtime;
        LinearLayout username_lnr1;

        /**
         * The holder finds its views once; the click listener goes only on username_lnr1, so taps
         * elsewhere in the row do nothing.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            rawimage = (CircleImageView) itemView.findViewById(R.id.userImage);
            rawname = (TextView) itemView.findViewById(R.id.name);
            rawmessage = (TextView) itemView.findViewById(R.id.message);
            rawtime = (TextView) itemView.findViewById(R.id.time);
            username_lnr1 = (LinearLayout) itemView.findViewById(R.id.username_lnr1);
            username_lnr1.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The switch checks the tapped view's id; username_lnr1 is the only view given this
            // listener.
            switch (v.getId()) {
                case R.id.username_lnr1:
                    Intent i = new Intent(context, Privatechat.class);
                    // getAdapterPosition is read when the tap happens, so it picks the row's
                    // current item even if the list has shifted since binding.
                    i.putExtra("touserid", list.get(getAdapterPosition()).getTouserid());
                    i.putExtra("p_name", list.get(getAdapterPosition()).getP_name());
                    // Privatechat uses this flag only for its opening warning, and checks the
                    // block again with the server before each send.
                    i.putExtra("blockCheck", list.get(getAdapterPosition()).getBlockCheck());
                    Log.e("private", "to " + list.get(getAdapterPosition()).getTouserid());
                    context.startActivity(i);
                    break;
            }
        }
    }
}
