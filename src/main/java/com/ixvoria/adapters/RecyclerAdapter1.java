/*
 * Shows a list of Beanpage1 items, each with a Picasso-loaded image and four text fields, and
 * opens ParticularHotelActivity for a tapped row. Binding and clicks both read the list passed to
 * the constructor, by the row's position. The holder's click handler passes that item's activity
 * id to the next screen, then closes the current one.
 */
package com.ixvoria.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvoria.Activity.ParticularHotelActivity;
import com.ixvoria.R;
import com.ixvoria.model.Beanpage1;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerAdapter1 extends RecyclerView.Adapter<RecyclerAdapter1.MyViewHolder> {

    LayoutInflater layoutInflater;
    private final Context context;
    private final int resource;
    private final ArrayList<Beanpage1> list;


    public RecyclerAdapter1(Context context, int resource, ArrayList<Beanpage1> list) {
        this.context = context;
        this.resource = resource;
        this.list = list;
        // Built once from the constructor's context and reused by every onCreateViewHolder call.
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View v=layoutInflater.inflate(resource,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(v);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Spaces in the image address become %20 so Picasso gets a usable URL, e.g. "my pic.jpg"
        // becomes "my%20pic.jpg"; a null image throws NullPointerException here.
        String temp = list.get(position).getImage().replaceAll(" ", "%20");
        // Decoding to 250 by 250 pixels keeps the bitmap small whatever the source size.
        Picasso.with(context).load(temp).resize(250, 250).into(holder.rawimage);

        holder.rawcity.setText(list.get(position).getCity());
        holder.rawcitylocation.setText(list.get(position).getCitylocation());
        holder.rawdate.setText(list.get(position).getDate());
        // The time value is shown with " Days" appended, so "3" appears as "3 Days".
        holder.rawtime.setText(list.get(position).getTime()+" Days");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView rawimage;
        TextView rawcity;
        TextView rawcitylocation;
        TextView rawdate;
        TextView rawtime;


        LinearLayout lnr;

        public MyViewHolder(View itemView) {
            super(itemView);




            rawimage = (ImageView) itemView.findViewById(R.id.rawimage);
            rawcity = (TextView) itemView.findViewById(R.id.rawcity);
            rawcitylocation = (TextView) itemView.findViewById(R.id.rawcitylocation);
            rawdate = (TextView) itemView.findViewById(R.id.rawdate);
            rawtime = (TextView) itemView.findViewById(R.id.rawtime);

            lnr = (LinearLayout) itemView.findViewById(R.id.lnr);
            // Only the lnr area reacts to taps; other parts of the row do not.
            lnr.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.lnr:
                    Intent i = new Intent(context, ParticularHotelActivity.class);
                    // getAdapterPosition() can be NO_POSITION (-1) while the row is being removed
                    // or rebound; such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        break;
                    }
                    i.putExtra("activity_id",list.get(getAdapterPosition()).getActivty_id());
                    Log.e("single", "id" + list.get(getAdapterPosition()).getActivty_id());

                    // The cast on the next line needs the adapter's context to be an Activity, or
                    // it throws ClassCastException after the new screen has already been started.
                    context.startActivity(i);
                    ((Activity) context).finish();
                    break;
            }
        }
    }
}
