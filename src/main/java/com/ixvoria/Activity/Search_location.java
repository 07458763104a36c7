/*
 * Shows the hotels of one city as a vertical card list and as map markers, and lets the user
 * switch city from an autocomplete field. The first city id comes from the launching intent as
 * "home_id". ApiCall sends that id, rebuilds parallel lists of hotel names, cities, ids, images
 * and coordinates, and appends one row per hotel to horizontalList, which the static CustomAdapter
 * reads. The first touch on the city field starts ApiCallSearch, which loads "name,id" city
 * strings into the suggestions; picking one clears the old hotel data and runs ApiCall again.
 * onMapReady draws a marker for each entry in latlngs, and tapping a marker or a card opens
 * MainActivity with the hotel id and position.
 */
package com.ixvoria.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvoria.R;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.HotelResponse;
import com.ixvoria.model.PostsItem;
import com.ixvoria.model.SearchList;
import com.ixvoria.model.SearchListResponse;
import com.ixvoria.model.SearchLocaionhorizontalList;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Search_location extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * City ids from ApiCallSearch, index-aligned with arrayListCountry. While this list is empty,
     * every touch on the city field starts the search call, so a failed or empty search is retried
     * on the next touch.
     */
    ArrayList<String> arrayList_ID = new ArrayList<>();
    String home_name;

    GoogleMap googleMap;
    LatLng hotel_loacation;
    /**
     * Hotel coordinates for the current city, index-aligned with arraylisthotel and
     * arraylisthotelID; onMapReady reads all three by the same index. Each successful ApiCall
     * replaces it with a new list.
     */
    ArrayList<LatLng> latlngs;
    ArrayList<String> arraylisthotel = new ArrayList<>();
    ArrayList<String> arraylistimagehotel = new ArrayList<>();
    ArrayList<String> arraylistcity = new ArrayList<>();
    /**
     * Stays null until the first successful ApiCall, which also creates it.
     */
    ArrayList<String> arraylisthotelID;
    ArrayList<String> arrayHotelLocation;
    private MarkerOptions options;
    Marker myMarker;
    Button signup;
    public ImageView back;
    ApiInterface apiInterface;
    double lat, lng;

    public CustomAdapter horizontalAdapter;


    String hotelimage;
    String hotelname;
    String hotelcity;
    String hotelID;

    /**
     * Starts Home_activity after the default back handling, so leaving this screen by the system
     * back key or the back image ends on the home screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, Home_activity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Rows shown by CustomAdapter. The adapter's static dataSet points at this same list object,
     * so clearing or appending here changes what the list shows at its next rebind.
     */
    private ArrayList<SearchLocaionhorizontalList> horizontalList;
    String home_id;
    public String c_id;

    TextView signin;
    AutoCompleteTextView editText1;
    RecyclerView imageslist;
    ArrayList<String> home_idlist = new ArrayList<>();
    LinearLayoutManager mLayoutManager;
    String strID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_location);

        getSupportActionBar().hide();
        signin = findViewById(R.id.signin);
        signup = findViewById(R.id.signup);
        imageslist = findViewById(R.id.imageslist);
        back = findViewById(R.id.back);
        editText1 = findViewById(R.id.editText1);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tells the RecyclerView that changes to its content do not change its own size.
        imageslist.setHasFixedSize(true);

        // Only a launch that carries "home_id" loads hotels straight away; otherwise a toast asks
        // for a city and the list stays empty until one is picked. The launching intent is
        // expected to carry extras.
        if (getIntent().getExtras().getString("home_id") != null) {
            home_id = getIntent().getExtras().getString("home_id");
            home_name = getIntent().getExtras().getString("home_name");

            editText1.setText("" + home_name);
            ApiCall();
        } else {
            Toast.makeText(Search_location.this, "Please select city first", Toast.LENGTH_SHORT).show();
        }

        // Shows the suggestions on every touch. Returning false lets the field handle the touch
        // normally as well, so focus and cursor still work.
        editText1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText1.showDropDown();
                // Suggestions appear once a single character is typed.
                editText1.setThreshold(1);

                Log.e("list", "time"
                );
                Log.e("list", "ID" + arrayList_ID);
                // load the city list only once
                if(arrayList_ID == null || arrayList_ID.size() == 0){
                Log.e("if", "time");

                Log.e("ID", "is" + arrayList_ID);

                ApiCallSearch();}
                return false;

            }
        });

        // ApiCall was started above, but Retrofit delivers enqueue callbacks on the main thread,
        // so they run after onCreate returns and these objects already exist when the response
        // fills them.
        horizontalList = new ArrayList<>();
        horizontalAdapter = new CustomAdapter(Search_location.this, horizontalList);
        // Lays the cards out vertically. The adapter is attached only after a hotel response
        // arrives.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(Search_location.this, LinearLayoutManager.VERTICAL, false);
        imageslist.setLayoutManager(horizontalLayoutManagaer);

    }

    /**
     * Binds SearchLocaionhorizontalList rows to locationimage_items cards. dataSet is static, so
     * every instance and every MyViewHolder share the list last passed to a constructor; the
     * holder's click handler finds its item through it without a reference to the adapter.
     */
    public static class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        public static ArrayList<SearchLocaionhorizontalList> dataSet;
        public Context context;


        public CustomAdapter(Context context, ArrayList<SearchLocaionhorizontalList> data) {
            this.context = context;
            dataSet = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // inflate the layout
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.locationimage_items, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
            TextView textViewName = holder.textViewName;

            RoundedImageView imageView = holder.imageViewIcon;


            TextView txtView = holder.textView3;

            textViewName.setText(dataSet.get(listPosition).getName());
            // Draws a black shadow with radius 10, offset 5 px right and 5 px down, behind the
            // hotel name; the city text below gets the same shadow.
            textViewName.setShadowLayer(10, 5, 5, Color.BLACK);

            txtView.setText(dataSet.get(listPosition).getHotel_city());
            txtView.setShadowLayer(10, 5, 5, Color.BLACK);

            String temp;
            //Replace blank space in url
            temp = dataSet.get(listPosition).getImage().replaceAll(" ", "%20");

            try {
                URL sourceUrl = new URL(temp);
                Picasso.with(context).load(String.valueOf(sourceUrl)).into(imageView);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }


        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textViewName;
            RoundedImageView imageViewIcon;
            TextView textView3;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.textViewName = (TextView) itemView.findViewById(R.id.txtView);
                this.textView3 = (TextView) itemView.findViewById(R.id.textView3);
                this.imageViewIcon = (RoundedImageView) itemView.findViewById(R.id.image);


                // Reads the item at the holder's current adapter position rather than the position
                // at bind time. It sends the same extras as onMarkerClick, "h_id" and the
                // Parcelable LatLng under "search_lat_args", so MainActivity gets the same input
                // from either path.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchLocaionhorizontalList item = dataSet.get(getAdapterPosition());
                        LatLng hotel_pos = item.getHotel_location();
                        String h_id = item.getH_id();
                        Log.e("jordan", "ok " + h_id);
                        Bundle args = new Bundle();
                        args.putParcelable("search_lat_args", hotel_pos);
                        Intent i = new Intent(v.getContext(), MainActivity.class);
                        i.putExtra("h_id", h_id);
                        i.putExtras(args);
                        v.getContext().startActivity(i);
                    }

                });
            }
        }
    }


    ArrayList<SearchList> list = new ArrayList<>();

    /**
     * City names from the last search, index-aligned with arrayList_ID and used as the suggestion
     * data.
     */
    ArrayList<String> arrayListCountry;
    String n_id;
    Call<HotelResponse> call1;


    /**
     * Fetches every city as one "name,id" string, splits each one into arrayListCountry and
     * arrayList_ID, and attaches the names as suggestions. The dialog can be closed with the back
     * key but not by touching outside it.
     */
    public void ApiCallSearch() {


        final ProgressDialog pd = new ProgressDialog(Search_location.this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);

        Call<SearchListResponse> Searchcall = apiInterface.doSearch();
        pd.show();
        Searchcall.enqueue(new Callback<SearchListResponse>() {
            @Override
            public void onResponse(@NonNull Call<SearchListResponse> call, @NonNull Response<SearchListResponse> response) {

                // A successful status with a null body is handled like a failure.
                if (response.isSuccessful() && response.body() != null) {
                    pd.dismiss();
                    List<PostsItem> posts = response.body().getPosts();
                    arrayListCountry = new ArrayList<>();

                    //code to split the string from json response
                    String[] temp;
                    String n_name;

                    Log.e("list", "size" + posts.size());
                    Log.e("api", "list" + posts);


                    // Each city string is expected as a name, a comma, then the id: "Paris,12"
                    // gives n_name "Paris" and n_id "12". Pieces after a second comma are ignored.
                    for (int ln = 0; ln < posts.size(); ln++) {

                        // Rebuilt on each pass and holds only the current city string; after the
                        // loop it holds the last one.
                        arrayList = new ArrayList<>();

                        // the city name and id
                        arrayList.add(posts.get(ln).getCityname());
                        temp = arrayList.get(0).split(",");
                        n_name = temp[0];
                        n_id = temp[1];

                        arrayListCountry.add(n_name);
                        arrayList_ID.add(n_id);


                    }

                    // Uses the platform's select_dialog_item layout for each suggestion row.
                    adapter = new ArrayAdapter<String>(Search_location.this, android.R.layout.select_dialog_item, arrayListCountry);
                    editText1.setAdapter(adapter);


                    editText1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String c_id = null;
                            // position counts within the filtered suggestions, not within
                            // arrayListCountry, so the id is found by matching the chosen name. If
                            // several names match, the last one's id wins; if none match, c_id
                            // stays null.
                            String c_name = String.valueOf(parent.getItemAtPosition(position));
                            Log.e("c_name", "name" + c_name);

                            // find the id of the selected city
                            for (int i = 0; i < arrayListCountry.size(); i++) {
                                String c1 = arrayListCountry.get(i);

                                if (c1 == c_name) {
                                    c_id = String.valueOf(arrayList_ID.get(i));
                                }
                            }
                            // home_id is the value ApiCall sends, so this selects the city for the
                            // next hotel request.
                            home_id = c_id;

                            // clear the lists so the hotels of the previous city are not kept
                            hotelname = "";
                            hotelimage = "";
                            hotelcity = "";
                            arraylisthotel.clear();
                            arraylistimagehotel.clear();
                            arraylistcity.clear();
                            horizontalList.clear();
                            arrayList.clear();

                            ApiCall();
                            // hide the softkyboard when clicked this
                            hideKeyBoard();
                        }
                    });

                } else {
                    pd.dismiss();
                    Toast.makeText(Search_location.this, "no data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchListResponse> call, Throwable t) {
                // The dialog closes in every failure case, but a cancelled call shows no toast.
                pd.dismiss();

                if (!call.isCanceled()) {
                    Toast.makeText(Search_location.this, "no data found", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    ArrayAdapter<String> adapter;

    // the array for city name and id
    ArrayList<String> arrayList;


    /**
     * Sends home_id as LoginParams to doHotelList, replaces the parallel hotel lists, appends a
     * row to horizontalList for each hotel and asks the map fragment to redraw. horizontalList is
     * appended to rather than replaced; the city-pick handler clears it before calling this.
     */
    public void ApiCall() {

        final ProgressDialog pd = new ProgressDialog(Search_location.this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);

        LoginParams params = new LoginParams(home_id);
        call1 = ApiClient.getApi().doHotelList(params);

        pd.show();
        call1.enqueue(new Callback<HotelResponse>() {
            @Override
            public void onResponse(@NonNull Call<HotelResponse> call, @NonNull Response<HotelResponse> response) {
                // A successful status whose posts are null shows the same "no data found" toast as
                // a failed status.
                if (response.isSuccessful()) {

                    // body() is assumed to be non-null here.
                    if (response.body().getPosts() != null) {
                        pd.dismiss();
                        List<PostsItem> posts = response.body().getPosts();


                        // New lists are created rather than old ones cleared, so each response
                        // rebuilds the data onMapReady reads.
                        arraylisthotel = new ArrayList<>();
                        latlngs = new ArrayList<>();
                        arraylistcity = new ArrayList<>();
                        arraylistimagehotel = new ArrayList<>();
                        arraylisthotelID = new ArrayList<>();
                        arrayHotelLocation = new ArrayList<>();


                        // Each location must be two decimal numbers separated by a comma:
                        // "48.85,2.35" gives lat 48.85 and lng 2.35.
                        for (int i = 0; i < posts.size(); i++) {
                            ArrayList<String> arrayListlocation = new ArrayList<>();
                            arrayListlocation.add(posts.get(i).getLocation());
                            Log.e("all location", "list=>=>" + arrayListlocation);

                            //Passing name, city, id, image from json response and storing them in list
                            arraylisthotel.add(posts.get(i).getHotelname());
                            arraylistcity.add(posts.get(i).getCityname());
                            arraylisthotelID.add(posts.get(i).getHId());
                            arraylistimagehotel.add(posts.get(i).getHotelimage());
                            arrayHotelLocation.add(posts.get(i).getLocation());

                            // These fields hold the current hotel only while its row is built;
                            // after the loop they hold the last hotel's values.
                            hotelID = arraylisthotelID.get(i);
                            hotelname = arraylisthotel.get(i);
                            hotelimage = arraylistimagehotel.get(i);
                            hotelcity = arraylistcity.get(i);

                            // split the "lat,lng" location string
                            String[] hotel_location;

                            hotel_location = arrayListlocation.get(0).split(",");


                            lat = Double.parseDouble(hotel_location[0]);
                            lng = Double.parseDouble(hotel_location[1]);

                            Log.e("morgan", "jordan=>=>" + arraylisthotelID.get(i));

                            // append the position in the loop to show all markers in the map
                            Log.e("lat", "is=>=>" + lat);
                            Log.e("lng", "is=>=>" + lng);

                            latlngs.add(new LatLng(lat, lng));
                            Log.e("lnglist", "is=>=>" + latlngs);

                            // The map is requested again on every pass. Each onMapReady run clears
                            // the map and redraws markers from whatever latlngs holds at that
                            // moment.
                            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                                    .findFragmentById(R.id.map);
                            mapFragment.getMapAsync(Search_location.this);
                            hotel_loacation = latlngs.get(i);

                            Log.e("ho_loc", "is=>=>" + hotel_loacation);


                            Log.e("ho_loc", "is=>=>" + hotelname);

                            horizontalList.add(new SearchLocaionhorizontalList(hotelID, hotelname, hotelcity, hotelimage, hotel_loacation));

                        }


                        // Setting the adapter again after the loop makes the RecyclerView rebind
                        // every row from dataSet, which is how the list shows the new hotels.
                        imageslist.setAdapter(horizontalAdapter);

                        Log.e("Adaptr", "set");


                    } else {
                        Log.e("not data", "error");
                        pd.dismiss();
                        Toast.makeText(Search_location.this, "no data found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e("not data", "s_err=>");
                    pd.dismiss();
                    Toast.makeText(Search_location.this, "no data found", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<HotelResponse> call, Throwable t) {
                // A failure closes the dialog and only prints the message; unlike the other error
                // paths, no toast is shown.
                pd.dismiss();

                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    /**
     * Hides the soft keyboard through the focused view's window token; with no focused view it
     * does nothing.
     */
    public void hideKeyBoard(){
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Request body for doHotelList, holding only the city id.
     */
    public static class LoginParams {
        String c_id;

        public LoginParams(String c_id) {
            this.c_id = c_id;

        }
    }

    /**
     * Clears all markers, then adds one per latlngs entry, titled with the hotel name and tagged
     * with its id for onMarkerClick. The camera moves on every pass, so it ends on the last hotel
     * at zoom 17; with no hotels the camera stays where it was.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        Log.e("in map", "ready");
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Initializing marker options
        options = new MarkerOptions();

        Log.e("inready", "latlist" + latlngs);

        googleMap.setOnMarkerClickListener(this);
        googleMap.clear();

        // add a marker for every hotel
        for (int i = 0; i < latlngs.size(); i++) {

            LatLng point = latlngs.get(i);
            String name = arraylisthotel.get(i);
            String h_id = arraylisthotelID.get(i);


            // move the camera to the hotel position
            float initialZoom = 17;
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, initialZoom));

            // Adding marker on the google map
            myMarker = googleMap.addMarker(new MarkerOptions()
                    .position(point)
                    .title(name));


            myMarker.setTag(h_id);


        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {

        String h_name = marker.getTitle();
        // Every marker added in onMapReady carries its hotel id as a String tag.
        String h_id = marker.getTag().toString();

        LatLng hotel_pos = marker.getPosition();

        if (h_name.equalsIgnoreCase(h_name)) {

            Log.e("hi", "dobo" + h_name);
            Log.e("id", "dobo" + h_id);

            Bundle args = new Bundle();
            args.putParcelable("search_lat_args", hotel_pos);

            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("h_id", h_id);
            i.putExtras(args);
            startActivity(i);
        }
        // Returning false also lets the map do its default marker handling after MainActivity is
        // started.
        return false;
    }


}
