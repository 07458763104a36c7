package com.ixvoria.adapters;

import android.content.Context;

import com.ixvoria.Activity.Edit_activity;
import com.ixvoria.model.hotel_show_activity.ActivitysliderItem;

import java.util.ArrayList;

/**
 * The activity images of ParticularHotelActivity: Edit_activity.CustomAdapterActivity under the
 * name the activity page uses.
 */
public class Add_activitylist extends Edit_activity.CustomAdapterActivity {

    /**
     * Adds no behaviour. Any change belongs in Edit_activity.CustomAdapterActivity.
     */
    public Add_activitylist(Context context, ArrayList<ActivitysliderItem> data) {
        super(context, data);
    }
}
