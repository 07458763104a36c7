/*
 * Drives the landing screen: a map, a city search box, and message, profile and logout controls
 * that depend on the saveLogin flag in the loginPrefs shared preferences. onCreate asks for any
 * missing permissions, starts the map load, wires the controls and checks GPS. onResume reloads
 * the city list and refreshes the logout icon. ApiCallSearch splits each returned city string into
 * a name for the autocomplete adapter and an id kept at the same index in the static arrayList_ID,
 * and picking a suggestion opens Search_location with that id. A nested RecyclerView adapter lists
 * groups and opens a group chat when one is tapped.
 */
package com.ixvoria.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ixvoria.R;
import com.ixvoria.adapters.HomeSearchAdapter;
import com.ixvoria.adapters.HotelAutoAdapter;
import com.ixvoria.chat_activities.Groupchat_activity;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.BeanAutoComplete;
import com.ixvoria.model.BeanGroupList;
import com.ixvoria.model.PostsItem;
import com.ixvoria.model.SearchList;
import com.ixvoria.model.SearchListResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home_activity extends AppCompatActivity implements OnMapReadyCallback {

    public Toolbar tb;
    public ImageButton google;
    public ImageView msg, profile;
    /**
     * Cached copy of the saveLogin preference; the click handlers and onResume read the preference
     * again rather than trusting this value.
     */
    public Boolean saveLogin;
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    ImageView toolbar_logout;
    public boolean ismclick;
    ApiInterface apiInterface;
    private GoogleMap gmap;
    /**
     * Request code passed with the permission request, so the permission result can be matched to
     * it.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    String login;
    private MapView mapView;
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";
    AutoCompleteTextView editText1;
    HotelAutoAdapter hotelAutoAdapter;
    private ArrayAdapter<String> listAdapter;
    private static final String[] COUNTRIES = new String[]{"Rajkot", "surat", "Goa", "Italy", "Germany", "Spain"};
    SearchView searchhotels;
    Handler handler;

    List<BeanAutoComplete> city_list = new ArrayList<>();
    ArrayList<String> home_id = new ArrayList<String>();
    ArrayList<SearchList> list = new ArrayList<>();


    /**
     * Static, so these lists outlive any single instance of this screen for the life of the
     * process; only arrayList_ID is filled by the code shown here.
     */
    static final ArrayList<String> arrayList_ID = new ArrayList<String>();
    static final ArrayList<String> arrayList_ID_temp = new ArrayList<String>();
    static final ArrayList<String> arrayList_new_ID = new ArrayList<String>();
    static final ArrayList<String> arrayList_new_NAME = new ArrayList<String>();

    /**
     * Rebuilt for every item in the search loop and holds just that item's raw city string.
     */
    ArrayList<String> arrayList;

    ArrayAdapter<String> adapter;

    /**
     * City names in the same order as arrayList_ID, so index i of both lists refers to one city;
     * it is replaced with a new list on each successful load.
     */
    ArrayList<String> arrayListCountry;

    /**
     * Static holder for the id parsed last; after a load it keeps the id of the final city.
     */
    static String n_id = null;

    private HomeSearchAdapter searchAdapter;

    Splace_activity Splace_activity = new Splace_activity();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        getSupportActionBar().hide();

        // The boolean result is ignored: the system permission dialog appears asynchronously, and
        // onCreate carries on whether or not access was granted.
        checkAndRequestPermissions();
        // The same preferences file and editor serve the login flag, the redirect target and the
        // ismclick marker written below.
        loginPreferences = getApplicationContext().getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        google = (ImageButton) findViewById(R.id.google);
        msg = (ImageView) findViewById(R.id.msg);
        profile = (ImageView) findViewById(R.id.profile);
        toolbar_logout = (ImageView) findViewById(R.id.toolbar_logout);
        tb = (Toolbar) findViewById(R.id.my_toolbar);


        editText1 = (AutoCompleteTextView) findViewById(R.id.editText1);


        // tb is an android.widget.Toolbar, so this call resolves to the private empty overload
        // further down and no action bar is installed.
        setSupportActionBar(tb);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads in the background; onMapReady is called once it is ready.
        mapFragment.getMapAsync(this);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Read here; the message and profile handlers and onResume read it again.
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        login = loginPreferences.getString("login", "");

        Log.e("savelogin", "in" + saveLogin);
        // INVISIBLE hides the logout icon but keeps its space in the layout, so the toolbar does
        // not shift when the login state changes.
        if (saveLogin) {
            toolbar_logout.setVisibility(View.VISIBLE);
        } else {
            toolbar_logout.setVisibility(View.INVISIBLE);
        }


        // Each touch opens the suggestion list, and a threshold of 1 means one typed character is
        // enough to filter it; returning false lets the field handle the touch normally for focus
        // and cursor placement.
        editText1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                editText1.showDropDown();
                editText1.setThreshold(1);
                Log.e("list", "time");
                Log.e("list", "ID" + arrayList_ID);

                // A reload happens only while no ids are held, for example when an earlier load
                // failed; a touch before onResume's request has answered starts a second request.
                if (arrayList_ID == null || arrayList_ID.size() == 0) {
                    Log.e("if", "time");
                    ApiCallSearch();
                }

                return false;
            }
        });
        // Each click writes ismclick=true and commits it at once; a logged-in user goes to
        // MsgTab_layout, anyone else to Login_activity, and this screen is finished in both cases.
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again so that a logout done on this screen since onCreate is seen.
                saveLogin = loginPreferences.getBoolean("saveLogin", false);
                loginPrefsEditor.putBoolean("ismclick", true);
                loginPrefsEditor.commit();
                Log.e("savelogin", "is " + saveLogin);
                Log.e("ismclick", "is " + ismclick);
                if (saveLogin) {
                    Log.e("home_activity", "is " + saveLogin);
                    msg.setImageResource(R.drawable.message_selected);

                    Intent i = new Intent(Home_activity.this, MsgTab_layout.class);
                    startActivity(i);
                    finish();
                } else {
                    Log.e("Login_activty", "is " + saveLogin);
                    msg.setImageResource(R.drawable.message_selected);
                    // Records "message" under loginredirect before the login screen opens, so the
                    // preference holds the button that sent the user there.
                    loginPrefsEditor.putString("loginredirect", "message");
                    loginPrefsEditor.commit();
                    Intent i = new Intent(Home_activity.this, Login_activity.class);
                    startActivity(i);
                    finish();

                }
            }
        });
        Log.e("savedlogin", "is " + saveLogin);

        toolbar_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogout();
            }
        });

        // Same pattern as the message button, with Edit_profile as the target for a logged-in user
        // and "profile" stored as the redirect.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLogin = loginPreferences.getBoolean("saveLogin", false);
                if (saveLogin) {
                    Log.e("home_activity", "is " + saveLogin);
                    msg.setImageResource(R.drawable.message_selected);

                    Intent i = new Intent(Home_activity.this, Edit_profile.class);
                    startActivity(i);
                    finish();
                } else {
                    Log.e("Login_activty", "is " + saveLogin);
                    msg.setImageResource(R.drawable.message_selected);
                    loginPrefsEditor.putString("loginredirect", "profile");
                    loginPrefsEditor.commit();
                    Intent i = new Intent(Home_activity.this, Login_activity.class);
                    startActivity(i);
                    finish();

                }
            }
        });
        // Runs once per creation; returning from the settings screen does not repeat the check.
        statusCheck();
    }

    /**
     * Asks for confirmation first; Yes clears the login state in preferences and hides the icon,
     * and Cancel, with a null listener, only closes the dialog.
     */
    private void doLogout() {
        AlertDialog.Builder alert = new AlertDialog.Builder(Home_activity.this);
        alert.setTitle("Logout");
        alert.setMessage("Are you sure do you want to logout?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // commit writes both values synchronously, so the next read of saveLogin by the
                // other buttons already sees false.
                loginPrefsEditor.putString("login", "no");
                loginPrefsEditor.putBoolean("saveLogin", false);
                loginPrefsEditor.commit();
                Log.e("logout", "is " + saveLogin);

                toolbar_logout.setVisibility(View.INVISIBLE);


            }
        });
        alert.setNegativeButton("Cancel", null);
        alert.show();
    }

    /**
     * Collects each checked permission that is not yet granted and requests them all in one
     * dialog; it returns true only when none of the five added below is missing. For example, if
     * only the camera is denied, the request holds just CAMERA and false is returned.
     */
    private boolean checkAndRequestPermissions() {
        int internet = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int network_access = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int WriteExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int loc = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int loc2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int Camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (internet != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (Camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (WriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (loc != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (loc2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    /**
     * Runs on every return to this screen: it resets both icons, which the click handlers change
     * to message_selected, reloads the cities and matches the logout icon to the stored flag.
     */
    @Override
    public void onResume() {
        msg.setImageResource(R.drawable.message_home);
        profile.setImageResource(R.drawable.profile_hh);
        ApiCallSearch();
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        if (saveLogin) {
            toolbar_logout.setVisibility(View.VISIBLE);
        } else {
            toolbar_logout.setVisibility(View.INVISIBLE);
        }

        // Replaces the listener set in onCreate with one that behaves the same way.
        toolbar_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogout();

            }
        });
        super.onResume();
    }


    /**
     * Receives the toolbar set up in onCreate and does nothing with it.
     */
    private void setSupportActionBar(Toolbar tb) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Zoom level 0 is the widest view, so the map opens showing the whole world around the
        // given point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(54.5260, 15.2551), 0));
    }


    /**
     * Fetches the city list and rebuilds the autocomplete suggestions. A progress dialog covers
     * the request: the back button can cancel it, but a touch outside cannot. Every path through
     * the callback dismisses it except a failure on a cancelled call.
     */
    public void ApiCallSearch() {

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        Log.e("apicall", "time");
        Call<SearchListResponse> call = apiInterface.doSearch();

        pd.show();

        call.enqueue(new Callback<SearchListResponse>() {
            @Override
            public void onResponse(Call<SearchListResponse> call, Response<SearchListResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        pd.dismiss();
                        // Each post's city name carries both the display name and its id, which
                        // are split apart below.
                        List<PostsItem> list = response.body().getPosts();

                        arrayListCountry = new ArrayList<String>();
                        // The static id list is cleared here and refilled in the loop, keeping its
                        // indexes in step with the new arrayListCountry.
                        arrayList_ID.clear();

                        ArrayList<String> temp = new ArrayList<String>();

                        Log.e("list", "size" + list.size());
                        Log.e("api", "list" + list);

                        for (int i = 0; i < list.size(); i++) {
                            arrayList = new ArrayList<String>();
                            arrayList.add(list.get(i).getCityname());

                            // Each city entry has the form "name,id"
                            String[] sp = arrayList.get(0).split(",");
                            String name = sp[0];
                            n_id = sp[1];
                            arrayListCountry.add(name);
                            // arrayList_ID is refilled on each load, in step with arrayListCountry.
                            arrayList_ID.add(n_id);
                        }

                        // Setting a new adapter replaces the previous suggestions, so repeated
                        // loads do not pile up duplicates.
                        adapter = new ArrayAdapter<String>(Home_activity.this, android.R.layout.select_dialog_item, arrayListCountry);
                        editText1.setAdapter(adapter);
                        // The clicked position belongs to the filtered dropdown, not to
                        // arrayListCountry, so the id is found by searching for the name instead
                        // of indexing by position.
                        editText1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // strID stays null when no entry matches, and Search_location then
                                // receives a null home_id.
                                String c_name = null;
                                String strID = null;
                                c_name = String.valueOf(parent.getItemAtPosition(position));
                                Log.e("c_name", "name" + c_name);
                                for (int i = 0; i < arrayListCountry.size(); i++) {
                                    String c1 = arrayListCountry.get(i);
                                    if (c1 == c_name) {
                                        strID = String.valueOf(arrayList_ID.get(i));
                                    }
                                }
                                Intent intent = new Intent(Home_activity.this, Search_location.class);
                                intent.putExtra("home_id", strID);
                                intent.putExtra("home_name",c_name);
                                Log.e("click id", "ok " + strID);
                                startActivity(intent);
                                // Passing 0 for both animations turns off the transition into the
                                // search screen.
                                overridePendingTransition(0,0);
                                // Runs after the new screen has been started, closing the keyboard
                                // still open on this one.
                                hideKeyBoard();
                            }
                        });

                    } else {
                        // A success status with no body is shown the same way as an error status.
                        Log.e("resp ", "is" + response.body());
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<SearchListResponse> call, Throwable t) {
                // Failures are only printed to standard output; the user sees no toast.
                if (!call.isCanceled()) {
                    pd.dismiss();
                    System.out.println(t.getMessage());
                }
            }
        });

    }



    /**
     * Closes the soft keyboard through the focused view's window token; nothing happens when no
     * view has focus.
     */
    public void hideKeyBoard() {

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }

    }


    /**
     * Checks only the GPS provider, so the prompt still appears when network-based location is on.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }

    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so the user must choose; Yes
     * opens the system location settings, and No only closes the dialog.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }



    /**
     * Lists groups in a RecyclerView using the layout resource supplied by the caller. It keeps
     * the caller's list itself, not a copy. Each row shows only the group name, and tapping it
     * opens Groupchat_activity for that group.
     */
    public static class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        private final Context context;
        private final int resource;
        private final ArrayList<BeanGroupList> list;
        LayoutInflater layoutInflater;
        /**
         * Shared by every holder and overwritten on each click with the tapped group's id and
         * name.
         */
        String strGroupID, strName;

        public CustomAdapter(Context context, int resource, ArrayList<BeanGroupList> list) {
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

            // Set on every bind because recycled rows keep whatever visibility an earlier bind
            // left.
            holder.linearView.setVisibility(View.VISIBLE);
            holder.rawimage.setVisibility(View.GONE);
            holder.rawcity.setText(list.get(position).getGroup_name());

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once when it is created; only username_lnr1 is given this
         * holder as its click listener.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            CircleImageView rawimage;
            TextView rawcity, rawdate, rawtime, rawcitylocation;
            ImageView rawnextimage;
            LinearLayout username_lnr1, linearView;


            public MyViewHolder(View itemView) {
                super(itemView);

                rawimage = (CircleImageView) itemView.findViewById(R.id.userImage);
                rawcity = (TextView) itemView.findViewById(R.id.name);
                rawnextimage = (ImageView) itemView.findViewById(R.id.booknotif);
                username_lnr1 = (LinearLayout) itemView.findViewById(R.id.username_lnr1);
                linearView = (LinearLayout) itemView.findViewById(R.id.linearView);
                username_lnr1.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position, so the id and name still
                // match the right group after items shift.
                strGroupID = (list.get(getAdapterPosition()).getGroup_id());
                strName = (list.get(getAdapterPosition()).getGroup_name());
                switch (v.getId()) {
                    case R.id.username_lnr1:
                        Intent i = new Intent(context, Groupchat_activity.class);
                        i.putExtra("strGroupID", strGroupID);
                        i.putExtra("strName", strName);
                        // Starts the chat from the context given to the adapter, passing the
                        // group's id and name as extras.
                        context.startActivity(i);
                        break;
                }

            }
        }
    }


}
