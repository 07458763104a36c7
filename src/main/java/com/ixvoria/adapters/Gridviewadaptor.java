/*
 * Backs a grid of collection images. Each cell is a square ImageView created in code, and it is
 * reused when the grid passes one back.
 */
package com.ixvoria.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvoria.R;
import com.ixvoria.model.hotel_show_profile.CollectionimageItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The grid of every collection image, shown in Edit_profile's dialog.
 */
public class Gridviewadaptor extends BaseAdapter {

    private final Context context;
    private final ArrayList<CollectionimageItem> images;

    public Gridviewadaptor(Context context, ArrayList<CollectionimageItem> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the items have no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell arrives as convertView and is already sized and cropped, so only new
        // cells get set up.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 100 dp is converted to pixels through the screen density, so at density 2.0 each
            // cell is 200 by 200 pixels.
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The image is loaded on every bind, because a reused cell may still hold the previous
        // position's picture.
        Picasso.with(context).load(images.get(position).getImage()).placeholder(R.drawable.placeholder).into(imageView);
        return imageView;
    }
}
