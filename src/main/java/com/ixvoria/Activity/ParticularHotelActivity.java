/*
 * Shows the detail screen for one activity and lets the signed-in user join, leave, edit or delete
 * it. onCreate reads the user id from shared preferences and the activity id from the launching
 * intent, then a Retrofit call fetches the activity and its callback fills the text views, a
 * header image pager with dot indicators, a horizontal slider list, the main image and a strip of
 * up to six attendee avatars. The `status` flag starts from the server's join status and decides
 * whether the join button runs JoinActivity or UnJoinActivity; each of these is an AsyncTask that
 * POSTs JSON with Apache HttpClient and flips the flag when the server answers "1". The creator
 * also sees edit and delete icons, and delete posts after a confirmation and returns to
 * MainActivity. Tapping the avatar strip opens a dialog that lists every attendee, and each row
 * links to that user's profile.
 */
package com.ixvoria.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoria.R;
import com.ixvoria.adapters.Add_activitylist;
import com.ixvoria.adapters.MyCustomPagerAdapterShowActivity;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.Beanpage1;
import com.ixvoria.model.hotel_show_activity.ActivitysliderItem;
import com.ixvoria.model.hotel_show_activity.HeadersliderItem;
import com.ixvoria.model.hotel_show_activity.ProfileimageItem;
import com.ixvoria.model.hotel_show_activity.ShowActivityResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity_id and strUserID fields, set in onCreate, are read later by the Retrofit fetch and
 * by the background tasks, so they hold the values of the launching intent and stored login for
 * the whole life of the screen.
 */
public class ParticularHotelActivity extends AppCompatActivity {
    TextView rawtextplace, rawtextcity, location, txtcountprofile;
    TextView createname;
    public Button btnJoin;
    public RelativeLayout reltimg;
    String strUserID;
    /**
     * True means the server reported join status "no", so a tap on btnJoin should join; false
     * means the user has joined and a tap should leave. It keeps the Java default of false until
     * the first response sets it.
     */
    boolean status;
    public ImageView back;
    ImageView rawimage, img1, img2, img3, img4, img5, img6, addacti, delete;
    String activity_id;
    String strActivityName, strH_id;
    ArrayList<Beanpage1> list = new ArrayList<>();
    Listattendig grid_viewad;
    RecyclerView recyclerview;
    TextView txtnew;
    TextView txtbookingactivity;
    private Add_activitylist horizontalAdapter;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    private ViewPager viewPager;
    private MyCustomPagerAdapterShowActivity myViewPagershowactivityAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;
    Dialog dialog;


    /**
     * headersliderlist and activitysliderlist stay null until a successful response assigns them.
     */
    List<HeadersliderItem> headersliderlist;
    List<ActivitysliderItem> activitysliderlist;
    /**
     * Starts as an empty list and is replaced by the server's list on each successful response;
     * calldialog hands whichever list is current to the attendee adapter, so opening the dialog
     * before the load finishes shows no rows.
     */
    List<ProfileimageItem> profileimagelist = new ArrayList<>();
    List<ProfileimageItem> profileimagelistdialog = new ArrayList<>();
    /**
     * Shared by JoinActivity, UnJoinActivity and DeleteActivity: each sets it to null at the start
     * of doInBackground and to the parsed reply only if the whole request succeeds, so
     * onPostExecute reads null as "request or parsing failed".
     */
    private JSONObject success;

    /**
     * url_link is kept in a field so the booking listener reads the value from the latest response
     * at tap time.
     */
    String user_name_api, url_link;

    ApiInterface apiInterface;
    /**
     * Holds the pending Retrofit call started by doHotelShowActivity.
     */
    Call<ShowActivityResponse> call1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liastclick);
        getSupportActionBar().hide();

        // The same private "loginPrefs" file holds the login user id and user name; a missing key
        // gives an empty string rather than null.
        loginPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // With no stored login this is "", which never matches a creator id in the owner check
        // unless the server also sends "".
        strUserID = loginPreferences.getString("login_userid", "");


        btnJoin = (Button) findViewById(R.id.btnJoin);
        back = (ImageView) findViewById(R.id.back);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);


        reltimg = (RelativeLayout) findViewById(R.id.reltimg);
        txtnew = (TextView) findViewById(R.id.txtnew);
        rawtextplace = (TextView) findViewById(R.id.rawtextplace);
        txtbookingactivity = (TextView) findViewById(R.id.txtbookingactivity);
        rawtextcity = (TextView) findViewById(R.id.rawtextcity);
        location = (TextView) findViewById(R.id.location);
        createname = (TextView) findViewById(R.id.createname);
        rawimage = (ImageView) findViewById(R.id.rawimage);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);
        img6 = (ImageView) findViewById(R.id.img6);
        addacti = (ImageView) findViewById(R.id.addacti);
        delete = (ImageView) findViewById(R.id.delete);
        txtcountprofile = (TextView) findViewById(R.id.txtcountprofile);


        // Edit and delete start hidden and are shown only after the response proves the current
        // user created the activity.
        addacti.setVisibility(View.INVISIBLE);
        delete.setVisibility(View.INVISIBLE);
        user_name_api = loginPreferences.getString("user_name_api", "");
        Log.e("user_nm", "dflt is" + user_name_api);

        // The fetch starts only when the launching intent carries an activity_id; otherwise the
        // views keep their layout defaults.
        if (getIntent().getExtras().getString("activity_id") != null) {
            activity_id = getIntent().getExtras().getString("activity_id");
            strH_id = getIntent().getExtras().getString("h_id");
            // enqueue delivers onResponse later on the main thread, so the listeners and layout
            // manager set up further down in onCreate are in place before the response fills the
            // views.
            doHotelShowActivity();
            Log.e("activity_id", "in show" + activity_id);
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens the edit screen for the same activity id.
        addacti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParticularHotelActivity.this, Edit_activity.class);
                intent.putExtra("activity_id", activity_id);
                startActivity(intent);
            }
        });
        // Deletion goes through a confirmation dialog; only the positive button starts the
        // request.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ParticularHotelActivity.this);
                builder.setTitle("Are you sure you want to delete this Activity ? ");

                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is closed first; the outcome of the delete is handled in
                        // DeleteActivity.onPostExecute.
                        new DeleteActivity().execute();
                    }
                });
                builder.setNegativeButton("Cencel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status true means "not joined yet", so the tap joins; otherwise it leaves. Each
                // task flips status only after the server answers "1".
                if (status == true) {
                    new JoinActivity().execute();
                } else {
                    new UnJoinActivity().execute();
                }
            }
        });
        // The horizontal list shows the activity slider items once the response arrives.
        recyclerview.setHasFixedSize(true);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(ParticularHotelActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(horizontalLayoutManagaer);
        // horizontalAdapter is still null at this point; onResponse creates the real adapter and
        // attaches it.
        recyclerview.setAdapter(horizontalAdapter);
        // Re-draws the dot indicators whenever the header pager settles on a new page.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        // Tapping the avatar strip opens the full attendee list.
        reltimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calldialog();

            }
        });
    }

    /**
     * Sends activity_id and strUserID to the show-activity endpoint and fills the whole screen
     * from the reply. The progress dialog can be cancelled with back but not by touching outside;
     * cancelling only hides it, the call keeps running and its callback still fills the views.
     */
    private void doHotelShowActivity() {
        final ProgressDialog pd = new ProgressDialog(ParticularHotelActivity.this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);

        // Both ids come from onCreate; the user id lets the reply carry this user's join status.
        ShowActivityParams params = new ShowActivityParams(activity_id, strUserID);
        Log.e("activity_id", "is" + activity_id);

        // call1 is created before the progress dialog is shown and is enqueued right after, so the
        // dialog is visible for the whole wait.
        call1 = ApiClient.getApi().doHotelShowActivity(params);
        pd.show();
        call1.enqueue(new Callback<ShowActivityResponse>() {
            @Override
            public void onResponse(Call<ShowActivityResponse> call, Response<ShowActivityResponse> response) {
                // A non-2xx status short-circuits before body() is read, because Retrofit returns
                // a null body for error responses; a 2xx reply without posts is treated as a
                // server error too.
                if (response.isSuccessful() && response.body().getPosts() != null) {
                    pd.dismiss();
                    // These fresh lists are replaced by the server's lists further down in this
                    // callback.
                    headersliderlist = new ArrayList<>();
                    activitysliderlist = new ArrayList<>();
                    profileimagelist = new ArrayList<>();

                    Log.e("activty_name", "is " + response.body().getPosts().getActivityname());
                    // The name is kept in a field so DeleteActivity can show it in its success
                    // toast.
                    strActivityName = response.body().getPosts().getActivityname();
                    txtnew.setText(response.body().getPosts().getActivityname());
                    rawtextplace.setText(response.body().getPosts().getActivityname());
                    location.setText(response.body().getPosts().getDescryption());
                    // Example: meeting place "Lobby" and time "7 PM" show as "Lobby at 7 PM".
                    rawtextcity.setText(response.body().getPosts().getMeetingplace() + " at " + response.body().getPosts().getTime());
                    createname.setText(" Activity created by " + response.body().getPosts().getUsername());

                    // Only "no", in any letter case, counts as not joined; any other join status
                    // value shows the unjoin button and makes the next tap leave.
                    if (response.body().getPosts().getJoinStatus().equalsIgnoreCase("no")) {
                        status = true;
                        btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.join_btn));
                    } else {
                        status = false;
                        btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.unjoin));
                    }
                    // The owner check compares the logged-in id with the creator id ignoring case;
                    // for everyone else the edit and delete icons stay invisible.
                    if (strUserID.equalsIgnoreCase(response.body().getPosts().getUserid())) {
                        addacti.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.VISIBLE);
                    } else {
                        addacti.setVisibility(View.INVISIBLE);
                        delete.setVisibility(View.INVISIBLE);
                        addacti.setEnabled(true);
                        delete.setEnabled(true);
                    }
                    url_link = response.body().getPosts().getUrllink();
                    // A link text of "0" hides the booking link; any other text is shown as the
                    // link label.
                    if (response.body().getPosts().getUrltext().equalsIgnoreCase("0")) {
                        txtbookingactivity.setVisibility(View.GONE);
                    } else {
                        txtbookingactivity.setVisibility(View.VISIBLE);
                        txtbookingactivity.setText(response.body().getPosts().getUrltext());

                        txtbookingactivity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored url is parsed and handed to ACTION_VIEW, so the
                                // system picks the app that handles its scheme.
                                Uri uri = Uri.parse(url_link);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                    }
                    // get data for slider image start

                    headersliderlist = response.body().getPosts().getHeaderslider();
                    // adding bottom dot
                    addBottomDots(0);
                    // addBottomDots(0) above sized the indicators from headersliderlist, which is
                    // why that list is assigned first; the pager gets the same list, so one dot
                    // matches each page. The cast requires the parsed list to be an ArrayList.
                    myViewPagershowactivityAdapter = new MyCustomPagerAdapterShowActivity(ParticularHotelActivity.this, (ArrayList<HeadersliderItem>) headersliderlist);
                    viewPager.setAdapter(myViewPagershowactivityAdapter);


                    // Replaces the placeholder adapter set in onCreate; the cast again requires an
                    // ArrayList.
                    activitysliderlist = response.body().getPosts().getActivityslider();
                    horizontalAdapter = new Add_activitylist(ParticularHotelActivity.this, (ArrayList<ActivitysliderItem>) activitysliderlist);
                    recyclerview.setAdapter(horizontalAdapter);


                    // Spaces are replaced by %20 so Picasso gets a usable URL, e.g. "my pic.jpg"
                    // becomes "my%20pic.jpg"; no other characters are changed.
                    String temp = response.body().getPosts().getActivityimage().replaceAll(" ", "%20");
                    Picasso.with(ParticularHotelActivity.this).load(temp).into(rawimage);
                    // image profile  download

                    profileimagelist = response.body().getPosts().getProfileimage();
                    // The avatar strip has six slots: a list of one to six fills that many slots
                    // in order and hides the rest, and a longer list fills all six and shows a
                    // "+N" count. An empty list matches no branch, so the slots keep their
                    // previous visibility.
                    if (profileimagelist.size() == 1) {
                        img1.setVisibility(View.VISIBLE);
                        String temp1 = profileimagelist.get(0).getImage().replaceAll(" ", "%20");
                        Picasso.with(ParticularHotelActivity.this).load(temp1).into(img1);
                        img2.setVisibility(View.INVISIBLE);
                        img3.setVisibility(View.INVISIBLE);
                        img4.setVisibility(View.INVISIBLE);
                        img5.setVisibility(View.INVISIBLE);
                        img6.setVisibility(View.INVISIBLE);

                    } else if (profileimagelist.size() == 2) {
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        String temp1 = profileimagelist.get(0).getImage();
                        String temp2 = profileimagelist.get(1).getImage();
                        temp1 = temp1.replaceAll(" ", "%20");
                        temp2 = temp2.replaceAll(" ", "%20");

                        Picasso.with(ParticularHotelActivity.this).load(temp1).into(img1);
                        Picasso.with(ParticularHotelActivity.this).load(temp2).into(img2);
                        img3.setVisibility(View.INVISIBLE);
                        img4.setVisibility(View.INVISIBLE);
                        img5.setVisibility(View.INVISIBLE);
                        img6.setVisibility(View.INVISIBLE);

                    } else if (profileimagelist.size() == 3) {
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.VISIBLE);
                        String temp1 = profileimagelist.get(0).getImage();
                        String temp2 = profileimagelist.get(1).getImage();
                        String temp3 = profileimagelist.get(2).getImage();
                        temp1 = temp1.replaceAll(" ", "%20");
                        temp2 = temp2.replaceAll(" ", "%20");
                        temp3 = temp3.replaceAll(" ", "%20");
                        Picasso.with(ParticularHotelActivity.this).load(temp1).into(img1);
                        Picasso.with(ParticularHotelActivity.this).load(temp2).into(img2);
                        Picasso.with(ParticularHotelActivity.this).load(temp3).into(img3);
                        img4.setVisibility(View.INVISIBLE);
                        img5.setVisibility(View.INVISIBLE);
                        img6.setVisibility(View.INVISIBLE);
                    } else if (profileimagelist.size() == 4) {

                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.VISIBLE);
                        img4.setVisibility(View.VISIBLE);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(0).getImage()).into(img1);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(1).getImage()).into(img2);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(2).getImage()).into(img3);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(3).getImage()).into(img4);
                        img5.setVisibility(View.INVISIBLE);
                        img6.setVisibility(View.INVISIBLE);
                    } else if (profileimagelist.size() == 5) {
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.VISIBLE);
                        img4.setVisibility(View.VISIBLE);
                        img5.setVisibility(View.VISIBLE);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(0).getImage()).into(img1);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(1).getImage()).into(img2);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(2).getImage()).into(img3);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(3).getImage()).into(img4);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(4).getImage()).into(img5);
                        img6.setVisibility(View.INVISIBLE);
                    } else if (profileimagelist.size() == 6) {
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.VISIBLE);
                        img4.setVisibility(View.VISIBLE);
                        img5.setVisibility(View.VISIBLE);
                        img6.setVisibility(View.VISIBLE);

                        // In the six-avatar case each slot shows the noimg drawable until its
                        // image loads.
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(0).getImage()).placeholder(R.drawable.noimg).into(img1);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(1).getImage()).placeholder(R.drawable.noimg).into(img2);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(2).getImage()).placeholder(R.drawable.noimg).into(img3);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(3).getImage()).placeholder(R.drawable.noimg).into(img4);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(4).getImage()).placeholder(R.drawable.noimg).into(img5);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(5).getImage()).placeholder(R.drawable.noimg).into(img6);

                    } else if (profileimagelist.size() > 6) {
                        img1.setVisibility(View.VISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        img3.setVisibility(View.VISIBLE);
                        img4.setVisibility(View.VISIBLE);
                        img5.setVisibility(View.VISIBLE);
                        img6.setVisibility(View.VISIBLE);
                        // The overflow count is made visible only in this branch.
                        txtcountprofile.setVisibility(View.VISIBLE);


                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(0).getImage()).placeholder(R.drawable.noimg).into(img1);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(1).getImage()).placeholder(R.drawable.noimg).into(img2);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(2).getImage()).placeholder(R.drawable.noimg).into(img3);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(3).getImage()).placeholder(R.drawable.noimg).into(img4);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(4).getImage()).placeholder(R.drawable.noimg).into(img5);
                        Picasso.with(ParticularHotelActivity.this).load(profileimagelist.get(5).getImage()).placeholder(R.drawable.noimg).into(img6);
                        // The count is the number of avatars beyond the six shown, e.g. nine
                        // attendees give "+3".
                        txtcountprofile.setText("+" + String.valueOf(profileimagelist.size() - 6));

                    }


                } else {
                    // Reached for a non-2xx status or a reply without posts; the screen keeps
                    // whatever it showed before.
                    pd.dismiss();
                    Toast.makeText(ParticularHotelActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<ShowActivityResponse> call, Throwable t) {

                // Called when no HTTP response was received or the reply could not be converted;
                // only the progress dialog is closed.
                pd.dismiss();
                Toast.makeText(ParticularHotelActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Back leads to a fresh MainActivity instead of only returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ParticularHotelActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new dialog on each tap and stores it in the dialog field so the adapter's row
     * clicks can close it. It ignores the back key and closes through the close icon, a tap on the
     * outer layout or a row click.
     */
    private void calldialog() {
        dialog = new Dialog(ParticularHotelActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.imageclick_dialog);

        ImageView image = (ImageView) dialog.findViewById(R.id.ib_close);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.list);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ln1);

        Log.e("dialog", "list" + profileimagelist);
        Log.e("dialog", "list" + profileimagelistdialog);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ParticularHotelActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given the list object current at open time; a later response replaces the
        // field, not this list. The cast requires an ArrayList.
        grid_viewad = new Listattendig(ParticularHotelActivity.this, R.layout.attedinguseritems, (ArrayList<ProfileimageItem>) profileimagelist);
        recyclerView.setAdapter(grid_viewad);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * RecyclerView adapter for the attendee dialog, inflating the given row layout for each
     * ProfileimageItem. It is an inner class so its click handler can reach the activity's dialog
     * field.
     */
    public class Listattendig extends RecyclerView.Adapter<Listattendig.MyViewHolder> {
        private final Context context;
        private final int resource;
        private final ArrayList<ProfileimageItem> list1;
        LayoutInflater layoutInflater;
        /**
         * Sent unchanged with every profile click under the extra key "different_user".
         */
        String user_type = "different_user";

        public Listattendig(Context context, int resource, ArrayList<ProfileimageItem> list1) {
            this.context = context;
            this.resource = resource;
            this.list1 = list1;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public ParticularHotelActivity.Listattendig.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout comes from the resource id passed to the constructor.
            View v = layoutInflater.inflate(resource, parent, false);
            ParticularHotelActivity.Listattendig.MyViewHolder myViewHolder = new ParticularHotelActivity.Listattendig.MyViewHolder(v);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(ParticularHotelActivity.Listattendig.MyViewHolder holder, final int position) {
            // The image URL is passed to Picasso as received, without the space encoding used for
            // the avatar strip.
            Picasso.with(context).load(list1.get(position).getImage()).into(holder.rawimage);
            holder.rawname.setText(list1.get(position).getUsername());

            // A row tap opens Edit_profile for that attendee's uids and then closes the dialog;
            // position is the one captured when the row was bound.
            holder.rawattendlineardialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, Edit_profile.class);
                    i.putExtra("user_id", list1.get(position).getUids());
                    i.putExtra("different_user", user_type);
                    context.startActivity(i);

                    // Dismisses the dialog most recently created by calldialog, which is the one
                    // showing this list.
                    dialog.dismiss();

                }
            });


        }

        @Override
        public int getItemCount() {
            // One row per item in the list given at construction.
            return list1.size();

        }

        /**
         * Holds the image, name and clickable container of one attendee row, looked up once when
         * the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView rawimage;
            TextView rawname;
            LinearLayout rawattendlineardialog;

            public MyViewHolder(View itemView) {
                super(itemView);
                rawimage = (ImageView) itemView.findViewById(R.id.userImage);
                rawname = (TextView) itemView.findViewById(R.id.name);

                rawattendlineardialog = (LinearLayout) itemView.findViewById(R.id.rawattendlineardialog);
            }
        }
    }


    /**
     * Rebuilds every indicator on each call: it removes the old views, adds one grey TextView per
     * header slide and turns the current one white. Example: with three slides and currentPage 1
     * the dots read grey, white, grey. currentPage must be below the slide count; an empty list
     * adds nothing and the length check skips the highlight.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[headersliderlist.size()];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // The text is an HTML entity, so it goes through Html.fromHtml to be rendered as a
            // glyph rather than as raw markup.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.GRAY);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.WHITE);
    }

    /**
     * Only onPageSelected acts; the scroll callbacks are left empty, so dots change only when a
     * page is settled on.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Returns the current pager position shifted by i, e.g. page 2 with i = 1 gives 3; there is no
     * bound check.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Only API 21 and above can colour the status bar; the flag is needed before setStatusBarColor
     * takes effect, and lower versions keep the default colour.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Static, so the request object holds no reference to the activity; it only carries the two
     * ids given to the API call.
     */
    public static class ShowActivityParams {
        String activity_id, user_id;

        public ShowActivityParams(String activity_id, String user_id) {
            this.activity_id = activity_id;
            this.user_id = user_id;
        }
    }

    /**
     * POSTs a JSON object with activity_id and user_id to joinactivity.php under the API base URL;
     * on a "1" reply it sets status to false and shows the unjoin button.
     */
    private class JoinActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cleared first so a failure anywhere below leaves it null for onPostExecute.
            success = null;
            String serverUrl = ApiClient.getBaseUrl() + "joinactivity.php";
            System.out.println("the url is :" + serverUrl);

            // A new client is used per request; its connection manager is shut down after the try
            // block whether or not an exception was thrown.
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(serverUrl);
            try {
                JSONObject jo = new JSONObject();
                jo.put("activity_id", activity_id);
                jo.put("user_id", strUserID);

                Log.e("join ", " is " + activity_id + strUserID);
                System.out.println("the join data is :" + jo);

                StringEntity se = new StringEntity(jo.toString());
                // The body is sent as JSON text with an explicit application/json content type.
                se.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(se);
                // execute blocks until the reply arrives, which is why this runs in doInBackground
                // and not on the main thread.
                HttpResponse response = client.execute(post);

                HttpEntity entity = response.getEntity();
                String responseText = EntityUtils.toString(entity);
                System.out.println("the response is :" + responseText);
                // Any exception above, such as a network error or a body that is not JSON, is only
                // printed and leaves success null.
                success = new JSONObject(responseText);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            client.getConnectionManager().shutdown();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // success stays null when the request failed
                if (success != null && success.getString("success").equals("1")) {
                    {
                        // Only the exact string "1" flips the flag; any other value leaves status
                        // and the button as they were and shows nothing.
                        status = false;
                        btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.unjoin));
                    }
                } else if (success == null) {
                    // A null reply shows a toast; a reply lacking the "success" key throws
                    // JSONException, which is only printed.
                    Toast.makeText(ParticularHotelActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                System.out.println("the join exception is :" + e);
                e.printStackTrace();
            }
        }

    }


    /**
     * Mirror of JoinActivity against unjoin.php with the same two ids; a "1" reply sets status
     * back to true and shows the join button.
     */
    private class UnJoinActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cleared first so onPostExecute can tell a failed request from a reply.
            success = null;
            String serverUrl = ApiClient.getBaseUrl() + "unjoin.php";
            System.out.println("the url is :" + serverUrl);

            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(serverUrl);
            try {
                JSONObject jo = new JSONObject();
                jo.put("activity_id", activity_id);
                jo.put("user_id", strUserID);

                System.out.println("the unjoin data is :" + jo);

                StringEntity se = new StringEntity(jo.toString());
                se.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(se);
                HttpResponse response = client.execute(post);

                HttpEntity entity = response.getEntity();
                String responseText = EntityUtils.toString(entity);
                System.out.println("the response is :" + responseText);
                // As in JoinActivity, a failure anywhere in the try block leaves success null.
                success = new JSONObject(responseText);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            client.getConnectionManager().shutdown();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (success != null && success.getString("success").equals("1")) {
                    {
                        // Restores the "not joined" state so the next tap on btnJoin joins again.
                        status = true;
                        btnJoin.setBackgroundDrawable(getResources().getDrawable(R.drawable.join_btn));
                    }
                } else if (success == null) {
                    // Only a missing reply gives feedback; a reply other than "1" leaves the
                    // button unchanged without a message.
                    Toast.makeText(ParticularHotelActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                System.out.println("the unjoin exception is :" + e);
                e.printStackTrace();
            }
        }

    }

    /**
     * POSTs only the activity_id to deleteactivity.php; on a "1" reply it shows a toast with the
     * activity name, opens MainActivity and finishes this screen.
     */
    private class DeleteActivity extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cleared so that a failed delete reaches the null branch in onPostExecute.
            success = null;
            String serverUrl = ApiClient.getBaseUrl() + "deleteactivity.php";
            System.out.println("the url is :" + serverUrl);

            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(serverUrl);
            try {
                JSONObject jo = new JSONObject();
                jo.put("activity_id", activity_id);

                System.out.println("the delete data is :" + jo);

                StringEntity se = new StringEntity(jo.toString());
                se.setContentType(new BasicHeader("Content-Type", "application/json"));
                post.setEntity(se);
                HttpResponse response = client.execute(post);

                HttpEntity entity = response.getEntity();
                String responseText = EntityUtils.toString(entity);
                System.out.println("the response is :" + responseText);
                success = new JSONObject(responseText);
            } catch (Exception e) {
                System.out.println("Exception inProfileActivity : " + e);
            }
            client.getConnectionManager().shutdown();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (success != null && success.getString("success").equals("1")) {
                    {
                        // strActivityName comes from the last successful fetch.
                        Toast.makeText(ParticularHotelActivity.this, strActivityName + " is Deleted", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ParticularHotelActivity.this, MainActivity.class);
                        startActivity(intent);
                         finish();
                    }
                } else if (success == null) {
                    // Any reply other than "1" keeps the user on this screen with no message; only
                    // a missing reply shows the error toast.
                    Toast.makeText(ParticularHotelActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                System.out.println("the delete exception is :" + e);
                e.printStackTrace();
            }
        }

    }


}
