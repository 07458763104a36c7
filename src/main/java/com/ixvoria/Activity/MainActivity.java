/*
 * Loads one hotel from the server and fills this screen with it. onCreate first settles h_id: it
 * comes from the intent extra when there is one, and that value is also written to preferences. It
 * then binds the views and attaches recyclerAdapter1 to the shared list. doHotelData runs last;
 * its callback sets the header, adds one ImageView per slider image and appends activity rows to
 * list before notifying the adapter. The add button hands the same h_id to Add_Activity.
 */
package com.ixvoria.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.ixvoria.R;
import com.ixvoria.adapters.RecyclerAdapter1;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.model.Beanpage1;
import com.ixvoria.model.hotel_all_pojo.ActivityItem;
import com.ixvoria.model.hotel_all_pojo.HotelAllResponse;
import com.ixvoria.model.hotel_all_pojo.SliderimagesItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hotel page: the hotel's name, city, image and slider images, its activities (a row opens
 * ParticularHotelActivity) and the button that adds an activity. Opened without an "h_id" extra,
 * it shows the hotel last stored under Constant.H_ID.
 */
public class MainActivity extends AppCompatActivity {

    TextView txthotelname, txtcity;
    ImageView hotelimage;
    LinearLayout sliderlayout;
    RecyclerView recycleractivity;
    Button btnAddActivity;
    /**
     * The hotel id used for the server request and passed on to Add_Activity. It is the empty
     * string when neither the extra nor a stored value exists.
     */
    String h_id;
    /**
     * Set only when the "h_id" extra is present; otherwise it stays null. Nothing here uses it
     * except the log line.
     */
    LatLng search_lat;
    public SharedPreferences sp;
    /**
     * The same instance is handed to recyclerAdapter1, so rows appended here show up after
     * notifyDataSetChanged.
     */
    ArrayList<Beanpage1> list = new ArrayList<>();
    RecyclerAdapter1 recyclerAdapter1;
    Call<HotelAllResponse> call1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        sp = getSharedPreferences(Constant.PREF, MODE_PRIVATE);

        txthotelname = (TextView) findViewById(R.id.txthotelname);
        txtcity = (TextView) findViewById(R.id.txtcity);
        hotelimage = (ImageView) findViewById(R.id.hotelimage);
        sliderlayout = (LinearLayout) findViewById(R.id.sliderlayout);
        recycleractivity = (RecyclerView) findViewById(R.id.recycleractivity);
        btnAddActivity = (Button) findViewById(R.id.btnAddActivity);

        // Both checks are needed. getExtras() is null when the intent carries no bundle, and a
        // bundle without "h_id" returns null from getString, so either case falls back to the
        // stored id.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("h_id") != null) {
            h_id = getIntent().getExtras().getString("h_id");
            search_lat = getIntent().getExtras().getParcelable("search_lat_args");
            // commit() writes synchronously, so the id is already stored before the request starts
            // and is there for a later launch without the extra.
            sp.edit().putString(Constant.H_ID, h_id).commit();
        } else {
            h_id = sp.getString(Constant.H_ID, "");
        }
        Log.e("h_id", "in hotel " + h_id + " at " + search_lat);

        recycleractivity.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerAdapter1 = new RecyclerAdapter1(MainActivity.this, R.layout.activity_items, list);
        recycleractivity.setAdapter(recyclerAdapter1);

        btnAddActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Add_Activity.class);
                i.putExtra("hotel_id_add", h_id);
                startActivity(i);
            }
        });

        // Runs after the adapter is attached, so the callback can notify it.
        doHotelData();
    }

    private void doHotelData() {
        final ProgressDialog pd = new ProgressDialog(MainActivity.this);
        pd.setMessage("Loading...");
        // Back cancels the dialog but a touch outside does not. Cancelling only hides the dialog;
        // the request keeps running and its callback still fills the screen.
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);

        // The request carries only the hotel id, wrapped in LoginParams.
        call1 = ApiClient.getApi().doHotelData(new LoginParams(h_id));
        pd.show();
        call1.enqueue(new Callback<HotelAllResponse>() {
            @Override
            public void onResponse(Call<HotelAllResponse> call, Response<HotelAllResponse> response) {
                // Dismissed first, so the dialog closes on every response, whether or not it is
                // used.
                pd.dismiss();
                // An unsuccessful response, or one without posts, leaves the screen empty and
                // shows no message.
                if (response.isSuccessful() && response.body().getPosts() != null) {
                    txthotelname.setText(response.body().getPosts().getHotelname());
                    txtcity.setText(response.body().getPosts().getCityname());
                    // Spaces in the image path are encoded for the URL, for example "my hotel.jpg"
                    // becomes "my%20hotel.jpg".
                    Picasso.with(MainActivity.this).load(response.body().getPosts().getHotelimage().replaceAll(" ", "%20")).placeholder(R.drawable.placeholder).into(hotelimage);

                    for (SliderimagesItem slider : response.body().getPosts().getSliderimages()) {
                        ImageView imageView = new ImageView(MainActivity.this);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Each slider image is added as a fixed 300-pixel-wide child that fills
                        // sliderlayout's height, one per item, in server order.
                        sliderlayout.addView(imageView, new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.MATCH_PARENT));
                        Picasso.with(MainActivity.this).load(slider.getHotelsliderimages().replaceAll(" ", "%20")).placeholder(R.drawable.placeholder).into(imageView);
                    }

                    for (ActivityItem item : response.body().getPosts().getActivity()) {
                        // Maps each activity into a Beanpage1 in the order image, name, city,
                        // date, day, id, which is the order that constructor takes them.
                        list.add(new Beanpage1(item.getActivityimage(), item.getActivityname(), item.getCityname(), item.getDate(), item.getDay(), item.getActivityId()));
                    }
                    // A single notify after all rows are appended refreshes the list once.
                    recyclerAdapter1.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<HotelAllResponse> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(MainActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The body of the hotel request, holding only the hotel id.
     */
    public static class LoginParams {
        String h_id;

        public LoginParams(String h_id) {
            this.h_id = h_id;
        }
    }

    /**
     * Holds a latitude and longitude pair as strings.
     */
    public static class DistanceParams {
        String lat, lng;

        public DistanceParams(String lat, String lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
