package com.ixvoria.adapters;

import android.content.Context;

import com.ixvoria.Activity.Home_activity;
import com.ixvoria.model.BeanGroupList;

import java.util.ArrayList;

/**
 * The group list of the Groups tab: Home_activity.CustomAdapter under the name OneFragment uses.
 */
public class GroupAdapter extends Home_activity.CustomAdapter {

    /**
     * Adds no behaviour. Any change belongs in Home_activity.CustomAdapter.
     */
    public GroupAdapter(Context context, int resource, ArrayList<BeanGroupList> list) {
        super(context, resource, list);
    }
}
