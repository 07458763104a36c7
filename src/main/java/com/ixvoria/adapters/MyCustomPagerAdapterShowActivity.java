/*
 * Shows one header image per ViewPager page. Each page is a single ImageView created in
 * instantiateItem, and that same view is the key the pager passes back to isViewFromObject and
 * destroyItem.
 */
package com.ixvoria.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvoria.R;
import com.ixvoria.model.hotel_show_activity.HeadersliderItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The header slider of an activity page: one page per header image.
 */
public class MyCustomPagerAdapterShowActivity extends PagerAdapter {

    private final Context context;
    private final ArrayList<HeadersliderItem> headers;

    public MyCustomPagerAdapterShowActivity(Context context, ArrayList<HeadersliderItem> headers) {
        this.context = context;
        this.headers = headers;
    }

    @Override
    public int getCount() {
        return headers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough, because instantiateItem returns the ImageView itself
        // as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Spaces in the image path are encoded, so "a b.jpg" becomes "a%20b.jpg" before loading.
        Picasso.with(context).load(headers.get(position).getHeader().replaceAll(" ", "%20")).placeholder(R.drawable.placeholder).into(imageView);
        // The view has to be added to the container before it is returned, or the page stays
        // blank.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added, so pages dropped by the pager
        // don't pile up.
        container.removeView((View) object);
    }
}
