/*
 * Lets a signed-in user edit an existing activity, starting from the id passed in the
 * "activity_id" intent extra. onCreate sets up the form and its listeners, then
 * doHotelShowActivity loads the activity and fills the title, meeting place, description, date,
 * time, duration spinner, privacy box and two image rows. The date picker, time picker, spinner
 * and photo picker each write to fields the whole class shares (date, strtime, final_day,
 * header_pathString, slider_pathString). UpdateHotelActivity packs those fields into
 * AddActivityParams when the add button passes its checks. If the saved login flag is false, the
 * button sends the user to the login screen instead.
 */
package com.ixvoria.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ixvoria.R;
import com.ixvoria.adapters.Gridviewadaptor;
import com.ixvoria.adapters.MyAdapter;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.Beanpage1;
import com.ixvoria.model.Spacecraft;
import com.ixvoria.model.hotel_add_activity.HotelAddActivityResponse;
import com.ixvoria.model.hotel_show_activity.ActivitysliderItem;
import com.ixvoria.model.hotel_show_activity.HeadersliderItem;
import com.ixvoria.model.hotel_show_activity.ShowActivityResponse;
import com.squareup.picasso.Picasso;

import droidninja.filepicker.FilePickerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in fields, not in locals, because it is written by listeners, picker callbacks
 * and network callbacks that run at different times. The update request reads all of it at once
 * when the add button is pressed.
 */
public class Edit_activity extends AppCompatActivity{

    LinearLayout linearTitleh,headerlayout,linearDescription,linearMeeting, linearTitle,linearTime,linearDate;
    EditText etTitle,etMeeting,etDescription;
    TextView txtTitle,txtDate,txtTime,toolbar_title;
    Button btnAdd;
    public SharedPreferences sp;
    RecyclerView.LayoutManager layoutManager;
    public String encodedStringHeader;
    RecyclerView.LayoutManager layoutManagerActivity;
    public String encodedStringActivity;

    ImageView imageadd,imageaddsingle,back;
    ApiInterface apiInterface;
    /**
     * Hotel id read from the sp preferences under Constant.H_ID, and only when the intent carries
     * an activity_id. It is sent to the server as h_id.
     */
    String strH_id;
    boolean checkIS;
    Spinner addactivitydrop;
    String[] activity_path;
    String[] header_path;
    String single_path;
    /**
     * final_day holds "1", "3" or "7", set by the spinner listener from positions 0, 1 and 2. It
     * stays null until that listener first fires.
     */
    String activity_id, final_day;
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    Toolbar my_toolbar,toolbar;
    /**
     * date is the dd/MM/yyyy text sent to the server. onCreate sets it to today, the show response
     * replaces it with the stored date, and each date pick replaces it again through updateLabel.
     */
    String formattedDate, date,time,hotel_id_add;
    /**
     * Both values come from the "loginPrefs" preferences. The user id is sent with the show
     * request and the update request, and the user name with the update only.
     */
    public String activity_user_id, activity_user_name;
    SimpleDateFormat df,dfTime,dfTime1,dfTime3,dfTime4; CheckBox addactivityprivate;
    Calendar myCalendar = Calendar.getInstance();
    Date c;
    String selectedDate,selectedTime, strtime;
    /**
     * Holds "yes" when the private box is ticked and "no" otherwise. It is set on each add click
     * just before UpdateHotelActivity reads it.
     */
    int curHour; String makeitprivate;
    int curMin;
    java.util.Date mSelectDate;
    String formatteTime,formatteTime1;
    Calendar calendar;
    java.util.Date dateobj;
    ArrayAdapter<String> arrayAdapter;
    Call<HotelAddActivityResponse>call1;
    private String TAG = Edit_activity.class.getSimpleName();
    /**
     * Passed to the picker as the preselected list, and replaced by the picker's result list in
     * onActivityResult. It is cleared before each pick, so the picker opens with nothing selected.
     */
    private ArrayList<String> FilePaths = new ArrayList<>();
    private ArrayList<String> FilePathsduplicate = new ArrayList<>();
    private CustomAdapter horizontalAdapter;
    private CustomAdapterActivity horizontalAdapterActivity;
    boolean pickingHeader = false;
    boolean pickingActivity = false;
    /**
     * Spinner labels. Their index matches the day value "1", "3" or "7" used in final_day and in
     * the server's day field.
     */
    String duration[]={"1 day","3 days","7 days"};
    List<HeadersliderItem> headerimagelist;
    /**
     * Activity images from the show response, drawn by CustomAdapterActivity. The field keeps its
     * empty list when the server sends none.
     */
    List<ActivitysliderItem> imagehotellistAcitivity = new ArrayList<>();
    /**
     * Header images from the show response, drawn by CustomAdapter.
     */
    List<com.ixvoria.model.hotel_show_activity.HeadersliderItem> imagehotellist = new ArrayList<>();
    RelativeLayout relativeheaderlayout,relativeActivtylayout;
    RecyclerView recyclermultiple, recyclermultipleActivity;
    Call<ShowActivityResponse> callApi;
    /**
     * Filled only by onActivityResult after a successful header pick; each pick clears the list
     * before refilling it.
     */
    public ArrayList<Uri> header_path_uri = new ArrayList<>();
    public ArrayList<Uri> slider_path_uri = new ArrayList<>();
    /**
     * Base64 JPEG strings of the picked header and activity images, sent as headerslider and
     * activityslider. They stay empty unless the user picks photos on this screen, so an edit
     * without a pick sends empty lists.
     */
    public ArrayList<String> header_pathString = new ArrayList<>();
    public ArrayList<String> slider_pathString = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_activity);
        getSupportActionBar().hide();
        // sp is used only to read the hotel id. loginPreferences and its editor handle the login
        // flag, user id, user name and login redirect.
        sp = getSharedPreferences(Constant.PREF, MODE_PRIVATE);
        loginPreferences = this.getSharedPreferences("loginPrefs", this.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        my_toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.my_toolbar);
        toolbar = findViewById(R.id.toolbar);
        txtDate = (TextView) findViewById(R.id.txtDate);
        toolbar_title = findViewById(R.id.toolbar_title);
        txtTime = (TextView) findViewById(R.id.txtTime);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        addactivityprivate =findViewById(R.id.addactivityprivate);
        recyclermultiple=findViewById(R.id.recyclermultiple);
        recyclermultipleActivity=findViewById(R.id.recyclermultipleActivity);
        imageaddsingle=findViewById(R.id.imageaddsingle);
        relativeheaderlayout = findViewById(R.id.relativeheaderlayout);
        relativeActivtylayout = findViewById(R.id.relativeActivtylayout);
        linearTitle = (LinearLayout) findViewById(R.id.linearTitle);
        linearTitleh = (LinearLayout) findViewById(R.id.linearTitleh);
        linearMeeting = (LinearLayout) findViewById(R.id.linearMeeting);
        linearTime = (LinearLayout) findViewById(R.id.linearTime);
        linearDate = (LinearLayout) findViewById(R.id.linearDate);
        headerlayout=(LinearLayout)findViewById(R.id.headerlayout);
        linearDescription = (LinearLayout) findViewById(R.id.linearDescription);
        etTitle = (EditText) findViewById(R.id.etTitle);
        etMeeting = (EditText) findViewById(R.id.etMeeting);
        back = (ImageView)findViewById(R.id.back);
        etDescription = (EditText) findViewById(R.id.etDescription);
        addactivitydrop=(Spinner)findViewById(R.id.addactivitydrop);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        toolbar_title.setText("Edit Activity");
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // activity_user_id starts null, so this branch runs on every creation. The user id and
        // name are read before doHotelShowActivity needs the id.
        if (activity_user_id == null) {
            activity_user_id = loginPreferences.getString("login_userid", "");
            Log.e("user_id", "in shared" + loginPreferences.getString("login_userid", ""));
            Log.e("user_id", "in add " + activity_user_id);
            activity_user_name = loginPreferences.getString("user_name_api", "");
            Log.e("user_name", "in add " + activity_user_name);
        }
        // Both image rows scroll horizontally, each with its own layout manager, because one
        // manager cannot be shared by two RecyclerViews.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclermultiple.setLayoutManager(layoutManager);
        layoutManagerActivity = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclermultipleActivity.setLayoutManager(layoutManagerActivity);
        // add items to the spinnner
        arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_list_item_1, duration);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

        addactivitydrop.setAdapter(arrayAdapter);
        // The show request is made only when an activity_id extra is present. Without one, the
        // form keeps its defaults and strH_id stays null.
        if (getIntent().getExtras().getString("activity_id") != null) {
            activity_id = getIntent().getExtras().getString("activity_id");
            strH_id = sp.getString(Constant.H_ID, "");
            doHotelShowActivity();
            Log.e("activity_id", "in show" + activity_id);
            Log.e("strH_id", "in show" + strH_id);
        }
        // The selection is posted so it runs after onCreate, once the listener below is attached.
        // Position 2 is "7 days", so final_day becomes "7" unless the server's day later selects
        // another row.
        addactivitydrop.post(new Runnable() {
            @Override
            public void run() {
                addactivitydrop.setSelection(2);

            }
        });
        // Maps the chosen row to the day count sent to the server: position 0 gives "1", 1 gives
        // "3", 2 gives "7". Any other position leaves final_day unchanged.
        addactivitydrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Log.e("pos", "is " + position);
                if (position == 0) {
                    final_day = "1";
                } else if (position == 1) {
                    final_day = "3";
                } else if (position == 2)
                    final_day = "7";


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Get Current Time
        calendar = Calendar.getInstance();
        Log.e("curr_date", "is " + calendar);
        Log.e("final_day", "out_click " + final_day);
        // Tapping anywhere on a row moves focus to that row's text field, so the whole row acts as
        // the input.
        linearTitleh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etTitle.requestFocus();
            }
        });
        linearMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMeeting.requestFocus();
            }
        });
        linearDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDescription.requestFocus();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The saveLogin flag decides between saving and redirecting. When it is true, the fields
        // are checked in order (title, meeting place, description) after trimming, so text made
        // only of spaces counts as empty. Only the first missing field is reported, and nothing is
        // sent while error is set.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean saveLogin = loginPreferences.getBoolean("saveLogin", false);
                if (saveLogin == true) {
                    Log.e("home_activity", "is " + saveLogin);
                    String error = null;
                    if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                        error = "Please enter title of activity";
                        Toast.makeText(Edit_activity.this, error, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(etMeeting.getText().toString().trim())) {
                        error = "Please enter meeting place of activity";
                        Toast.makeText(Edit_activity.this, error, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(etDescription.getText().toString().trim())) {
                        error = "Please enter description of activity";
                        Toast.makeText(Edit_activity.this, error, Toast.LENGTH_SHORT).show();
                    }
                    if (error == null) {
                        // Converts the check box into the "yes"/"no" text the update request
                        // carries.
                        if (addactivityprivate.isChecked()){
                            makeitprivate="yes";
                        }
                        else{
                            makeitprivate="no";
                        }
                        UpdateHotelActivity();
                    }
                } else {
                    // Stores "addactivity" under loginredirect, then opens the login screen and
                    // closes this one. commit writes synchronously, so the value is stored before
                    // finish runs.
                    Log.e("Login_activty", "is " + saveLogin);
                    loginPrefsEditor.putString("loginredirect", "addactivity");
                    loginPrefsEditor.commit();
                    Intent i = new Intent(Edit_activity.this, Login_activity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }

            }
        });
        // formattedDate keeps today's date in dd/MM/yyyy. The time picker compares it with txtDate
        // to decide whether past times must be rejected.
        c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c);
        System.out.println("date is => " + formattedDate);
        txtDate.setText(formattedDate);

        Calendar calander = Calendar.getInstance();
        Log.e("formatted", "date is" + formattedDate);
        // Select time in 24 hours format
        dfTime = new SimpleDateFormat("HH");
        dfTime1 = new SimpleDateFormat("mm");

        formatteTime = dfTime.format(calander.getTime());
        formatteTime1 = dfTime1.format(calander.getTime());

        // curHour and curMin start as the current 24-hour clock values. curHour is rewritten below
        // into 12-hour form.
        curHour = Integer.parseInt(formatteTime);
        curMin = Integer.parseInt(formatteTime1);
        time = formatteTime + ":" + formatteTime1;
        Log.e("formatted", "time is" + time);


        df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c);
        String AM_PM ;
        // Converts a 24-hour value to 12-hour form. For example, 0 gives 12 AM, 9 gives 9 AM, 12
        // gives 12 PM and 14 gives 2 PM. At 14:05, strtime becomes "2:05 PM", with the hour not
        // zero-padded, unlike the picker's output.
        if(curHour < 12) {
            AM_PM = "AM";
            curHour = curHour % 12;
            if (curHour == 0)
                curHour = 12;
        } else {
            AM_PM = "PM";
            curHour = curHour % 12;
            if (curHour == 0)
                curHour = 12;
        }
        // strtime is what UpdateHotelActivity sends as the time: the time at creation until a
        // valid pick copies txtTime into it.
        strtime = curHour + ":" +formatteTime1 + " " + AM_PM;

        String myFormat = "dd/MM/yyyy";

        // Locale.US keeps the digits ASCII and the pattern fixed whatever the device language is.
        // myCalendar still holds the current moment here, so this is today's date.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        selectedDate = sdf.format(myCalendar.getTime());
        Log.e("selected date is ", selectedDate);
        txtDate.setText(sdf.format(myCalendar.getTime()));
        date = sdf.format(myCalendar.getTime());
        // The second toolbar stays hidden. Only my_toolbar is shown or hidden around the photo
        // picker.
        toolbar.setVisibility(View.GONE);
        relativeheaderlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickingHeader and pickingActivity tell onActivityResult which gallery the shared
                // picker request filled. Both pickers use the same REQUEST_CODE_PHOTO. A tap on one
                // area clears the other's flag, left set by a pick that gave no result.
                pickingHeader = true;
                pickingActivity = false;
                // When the permission is missing, the check asks for it and returns false, so this
                // tap opens nothing. The user taps again after granting. The row's flags stay set
                // either way.
                if (isStoragePermissionGranted()) {
                    my_toolbar.setVisibility(View.GONE);
                    // Up to five photos may be chosen. FilePaths is emptied first so earlier picks
                    // are not shown as preselected.
                    FilePaths.clear();
                    FilePickerBuilder.getInstance().setMaxCount(5).setSelectedFiles(FilePaths).setActivityTheme(R.style.AppTheme).pickPhoto(Edit_activity.this);
                }

            }
        });
        relativeActivtylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingActivity = true;
                pickingHeader = false;
                // Same flow as the header row, but with pickingActivity set. The result therefore
                // goes to the activity image row and slider_pathString.
                if (isStoragePermissionGranted()) {
                    my_toolbar.setVisibility(View.GONE);
                    FilePaths.clear();
                    FilePickerBuilder.getInstance().setMaxCount(5).setSelectedFiles(FilePaths).setActivityTheme(R.style.AppTheme).pickPhoto(Edit_activity.this);
                }

            }
        });
        // txtDate  => on click date select and date is set to textview

        final android.app.DatePickerDialog.OnDateSetListener date = new android.app.DatePickerDialog.OnDateSetListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
                // unchanged. myCalendar keeps the pick, so the next dialog opens on it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                // updateLabel writes the pick to txtDate, selectedDate and the date field sent in
                // the update.
                updateLabel();


            }

        };


        linearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's date: today at first, then the last pick. A
                // date loaded from the server is not copied into myCalendar.
                android.app.DatePickerDialog mDate = new DatePickerDialog(Edit_activity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is one second before now, so today stays selectable while earlier
                // days are greyed out.
                mDate.getDatePicker().setMinDate((System.currentTimeMillis())-1000);
                mDate.show();
            }
        });


        //  to get time when click on text view and time is set to textview


        linearTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals shadow the class fields of the same name. The dialog always opens
                // at the current time, whatever txtTime shows.
                Calendar c = Calendar.getInstance();
                int hourmain = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                Log.e("seleted  date ", "ok" + txtDate.getText().toString());
                Log.e("formated  date ", "ok" + formattedDate);
                // Only when the shown date equals today (both in dd/MM/yyyy) is a past or current
                // time refused. Any other date text, including a server date of another day, takes
                // the branch that accepts any time.
                if (formattedDate.equals(txtDate.getText().toString())) {

                    Log.e("if part excecute date ", "ok");
                    Calendar calander = Calendar.getInstance();

                    SimpleDateFormat dfTime = new SimpleDateFormat("HH");
                    SimpleDateFormat dfTime1 = new SimpleDateFormat("mm");


                    String formatteTime = dfTime.format(calander.getTime());
                    String formatteTime1 = dfTime1.format(calander.getTime());

                    // curHour and curMin are read again at the moment of the tap, in 24-hour form,
                    // to match the picker's selectedHour and selectedMinute.
                    int curHour = Integer.parseInt(formatteTime);
                    int curMin = Integer.parseInt(formatteTime1);

                    // Launch Time Picker Dialog
                    TimePickerDialog timePickerDialog = new TimePickerDialog(
                            Edit_activity.this,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view,
                                                      int selectedHour, int selectedMinute) {


                                    Log.e("seleted  time", "ok" + selectedHour + ":"
                                            + selectedMinute);
                                    // A time at or before the current minute is refused. At 14:30,
                                    // picking 14:30 or 13:50 is refused and 14:31 is accepted. On
                                    // refusal, txtTime shows the current time as "hh.mm aa", for
                                    // example "02.30 PM", but strtime keeps its earlier value.
                                    if (curHour > selectedHour || (curHour == selectedHour && curMin >= selectedMinute)) {
                                        // set current time into textview
                                        DateFormat dateFormat = new SimpleDateFormat("hh.mm aa");
                                        String dateString = dateFormat.format(new java.util.Date());
                                        System.out.println("Current time in AM/PM: " + dateString);

                                        txtTime.setText(dateString);
                                        Log.e("else current time", "ok" + curHour + ":" + curMin);
                                        Toast.makeText(Edit_activity.this, "Please Select After Current Time .", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Log.e("current time", "ok" + curHour + ":" + curMin);
                                        String AM_PM;
                                        // Same 24-to-12-hour conversion as in onCreate. For
                                        // example, 21 gives 9 PM and 0 gives 12 AM.
                                        if(selectedHour < 12) {
                                             AM_PM = "AM";
                                            selectedHour = selectedHour % 12;
                                            if (selectedHour == 0)
                                                selectedHour = 12;
                                        } else {
                                             AM_PM = "PM";
                                            selectedHour = selectedHour % 12;
                                            if (selectedHour == 0)
                                                selectedHour = 12;
                                        }

                                        // Pads the hour and the minute to two digits each. For
                                        // example, 9:05 PM shows as "09:05 PM", 10:07 AM as "10:07
                                        // AM" and 9:30 AM as "09:30 AM".
                                        if (selectedHour < 10 && selectedMinute < 10) {
                                            txtTime.setText("0" + selectedHour + ":" + "0" + selectedMinute + " " + AM_PM);
                                        } else if (selectedHour >= 10 && selectedMinute >= 10) {
                                            txtTime.setText(String.valueOf(selectedHour) + ":" + String.valueOf(selectedMinute)+ " " + AM_PM);
                                        } else if (selectedHour < 10) {
                                            txtTime.setText("0" + selectedHour + ":" + String.valueOf(selectedMinute)+ " " + AM_PM);
                                        } else {
                                            txtTime.setText(String.valueOf(selectedHour) + ":" + "0" + selectedMinute+ " " + AM_PM);
                                        }
                                        strtime = txtTime.getText().toString();


                                    }

                                }
                            }, hourmain, minute, false);
                    // The dialog was built with false for 24-hour view, so it shows an AM/PM
                    // clock.
                    timePickerDialog.show();

                } else {
                    // For dates other than today, any time is accepted and formatted the same way,
                    // with the same padding.
                    Log.e("selected date else => ", txtDate.getText().toString());
                    Log.e("else excecute date ", "ok");
                    TimePickerDialog timePickerDialog = new TimePickerDialog(
                            Edit_activity.this,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view,
                                                      int selectedHour, int selectedMinute) {

                                    // set selected time into textview
                                    String AM_PM;
                                    if(selectedHour < 12) {
                                        AM_PM = "AM";
                                        selectedHour = selectedHour % 12;
                                        if (selectedHour == 0)
                                            selectedHour = 12;
                                    } else {
                                        AM_PM = "PM";
                                        selectedHour = selectedHour % 12;
                                        if (selectedHour == 0)
                                            selectedHour = 12;
                                    }


                                    if (selectedHour < 10 && selectedMinute < 10) {
                                        txtTime.setText("0" + selectedHour + ":" + "0" + selectedMinute+ " " + AM_PM);
                                    } else if (selectedHour >= 10 && selectedMinute >= 10) {
                                        txtTime.setText(String.valueOf(selectedHour) + ":" + String.valueOf(selectedMinute)+ " " + AM_PM);
                                    } else if (selectedHour < 10) {
                                        txtTime.setText("0" + selectedHour + ":" + String.valueOf(selectedMinute)+ " " + AM_PM);
                                    } else {
                                        txtTime.setText(String.valueOf(selectedHour) + ":" + "0" + selectedMinute+ " " + AM_PM);
                                    }
                                    strtime = txtTime.getText().toString();
                                }
                            }, hourmain, minute, false);
                    timePickerDialog.show();
                }
            }
        });
    }


    /**
     * Asks the server for the activity named by activity_id for the current user. On a successful
     * response with posts, it fills every form field and both image rows. A non-successful
     * response or null posts changes nothing and shows nothing. A network failure shows a toast.
     */
    private void doHotelShowActivity() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        Edit_activity.ShowActivityParams params = new Edit_activity.ShowActivityParams(activity_id, activity_user_id);
        Log.e("activity_id", "is" + activity_id);
        // Goes through ApiClient.getApi() rather than the apiInterface field built in onCreate.
        // The call is kept in callApi.
        callApi = ApiClient.getApi().ShowActivity(params);
        callApi.enqueue(new Callback<ShowActivityResponse>() {
            @Override
            public void onResponse(Call<ShowActivityResponse> call, Response<ShowActivityResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getPosts() != null) {
                        Log.e("edit show ", "responce is " + response.body().getPosts().getHeaderslider());
                        // Prefixing with an empty string turns each value into text. A missing
                        // value shows as the word null in the field.
                        etTitle.setText("" + response.body().getPosts().getActivityname());
                        etMeeting.setText("" + response.body().getPosts().getMeetingplace());
                        etDescription.setText("" + response.body().getPosts().getDescryption());
                        // The activity's own date, time, days and privacy are shown and sent
                        // unless the user picks others.
                        date = response.body().getPosts().getDate();
                        txtDate.setText(date);
                        strtime = response.body().getPosts().getTime();
                        txtTime.setText(strtime);
                        // Posted so that it follows the default selection posted in onCreate; the
                        // spinner's listener then sets final_day from it.
                        final int day = Arrays.asList("1", "3", "7").indexOf(response.body().getPosts().getDay());
                        addactivitydrop.post(new Runnable() {
                            @Override
                            public void run() {
                                addactivitydrop.setSelection(day);
                            }
                        });
                        // Comparing "yes".equals with the server value leaves the box unticked
                        // when the value is null or anything other than "yes".
                        addactivityprivate.setChecked("yes".equals(response.body().getPosts().getMakeitprivate()));
                        // These loops only keep the last list reference; the result is the whole
                        // list. If a list is empty, its field keeps its empty list.
                        for (int i = 0; i < response.body().getPosts().getHeaderslider().size(); i++) {
                            imagehotellist = response.body().getPosts().getHeaderslider();
                            imagehotellist.get(i);
                        }
                        for (int i = 0; i < response.body().getPosts().getActivityslider().size(); i++) {
                            imagehotellistAcitivity = response.body().getPosts().getActivityslider();
                            imagehotellistAcitivity.get(i);
                        }
                        // New adapters are built from the loaded lists. Each row shows at most
                        // three of the server's images.
                        horizontalAdapter = new CustomAdapter(Edit_activity.this, imagehotellist);
                        recyclermultiple.setAdapter(horizontalAdapter);
                        horizontalAdapterActivity = new CustomAdapterActivity(Edit_activity.this, imagehotellistAcitivity);
                        recyclermultipleActivity.setAdapter(horizontalAdapterActivity);
                    }

                    }
                }

            @Override
            public void onFailure(Call<ShowActivityResponse> call, Throwable t) {
                // Only failures that produce no response at all reach this toast. Error responses
                // are handled in onResponse.
                Toast.makeText(Edit_activity.this, "Server Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FilePickerBuilder.REQUEST_CODE_PHOTO:
                // Both flags are checked in turn, each cleared once handled, so only the gallery
                // whose row was tapped is updated. A cancelled pick leaves the flag set until the
                // other row is tapped. A new pick replaces the images of an earlier one.
                if (pickingHeader) {
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            pickingHeader = false;
                            header_path_uri.clear();
                            header_pathString.clear();
                            // The picker returns file paths, which replace FilePaths. Each path
                            // becomes a file Uri stored on its own list item for MyAdapter.
                            FilePaths = data.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_MEDIA);
                            ArrayList<Spacecraft> spaceCrafts = new ArrayList<Spacecraft>();
                            try {
                                for (String path : FilePaths) {
                                    final Spacecraft s = new Spacecraft();

                                    s.setUri(Uri.fromFile(new File(path)));
                                    spaceCrafts.add(s);

                                }

                                // The row switches from the server images to the picked files
                                // before any encoding, so thumbnails appear even if an image later
                                // fails to convert.
                                MyAdapter myadapter = new MyAdapter(this, spaceCrafts);
                                recyclermultiple.setAdapter(myadapter);
                                for (int i = 0; i < spaceCrafts.size(); i++) {
                                    // Each image is read through the content resolver, decoded to
                                    // a full Bitmap and re-encoded as Base64 JPEG. An exception on
                                    // any image stops the loop, keeps the images converted before
                                    // it, and skips the toolbar and refresh steps below.
                                    InputStream imageStream2 = this.getContentResolver().openInputStream(spaceCrafts.get(i).getUri());
                                    Bitmap selectedimage2 = BitmapFactory.decodeStream(imageStream2);
                                    imageStream2.close();
                                    header_path_uri.add(spaceCrafts.get(i).getUri());
                                    Log.e("pp header","is "+header_path_uri.toString());
                                    header_pathString.add(getEncoded64ImageStringFromBitmapSlider(selectedimage2));

                                }

                                // my_toolbar was hidden when the picker opened. It is shown again
                                // only after the whole loop succeeds.
                                my_toolbar.setVisibility(View.VISIBLE);
                                toolbar.setVisibility(View.GONE);

                                myadapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                // A separate check rather than an else. Because the header branch clears
                // pickingHeader first, a result fills at most one row.
                if (pickingActivity) {
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            pickingActivity = false;
                            slider_path_uri.clear();
                            slider_pathString.clear();
                            FilePaths = data.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_MEDIA);

                            ArrayList<Spacecraft> spaceCrafts = new ArrayList<Spacecraft>();
                            try {
                                for (String path : FilePaths) {
                                    final Spacecraft s = new Spacecraft();

                                    s.setUri(Uri.fromFile(new File(path)));
                                    spaceCrafts.add(s);

                                }

                                // Same steps as for the header, written to
                                // recyclermultipleActivity, slider_path_uri and slider_pathString.
                                MyAdapter myadapteractivity = new MyAdapter(this, spaceCrafts);
                                recyclermultipleActivity.setAdapter(myadapteractivity);
                                for (int i = 0; i < spaceCrafts.size(); i++) {
                                    InputStream imageStream2 = this.getContentResolver().openInputStream(spaceCrafts.get(i).getUri());
                                    Bitmap selectedimage2 = BitmapFactory.decodeStream(imageStream2);
                                    imageStream2.close();
                                    slider_path_uri.add(spaceCrafts.get(i).getUri());
                                    Log.e("pp slider","is "+slider_path_uri.toString());
                                    slider_pathString.add(getEncoded64ImageStringFromBitmapSlider(selectedimage2));
                                }
                                Log.e("slider","is "+slider_pathString);
                                my_toolbar.setVisibility(View.VISIBLE);
                                toolbar.setVisibility(View.GONE);
                                myadapteractivity.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                break;
        }

    }
    /**
     * Shows header image URLs from the server, loaded by Picasso into the shared imagesitems
     * layout. The list is kept by reference, not copied.
     */
    public static class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        private List<com.ixvoria.model.hotel_show_activity.HeadersliderItem> dataSet;
        Context context;

        public CustomAdapter(Context context, List<com.ixvoria.model.hotel_show_activity.HeadersliderItem> data) {
            this.context = context;
            this.dataSet = data;
        }

        /**
         * The name text is hidden, so each cell shows only its image. The click listener reads the
         * view id and does nothing else.
         */
        public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private Activity context;
            TextView textViewName;
            TextView rawtxtcount;
            ImageView imageViewIcon;
            Gridviewadaptor grid_viewad;
            ArrayList<Beanpage1> list = new ArrayList<>();
            ArrayList<HeadersliderItem> list1 = new ArrayList<>();

            public MyViewHolder(View itemView) {
                super(itemView);

                this.textViewName = (TextView) itemView.findViewById(R.id.txtView);
                this.rawtxtcount = (TextView) itemView.findViewById(R.id.rawtxtcount);
                textViewName.setVisibility(View.GONE);
                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.image);
                imageViewIcon.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
            }
        }





        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.imagesitems, parent, false);


            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
            TextView textViewName = holder.textViewName;


            ImageView imageView = holder.imageViewIcon;

            TextView rawtxtcount = holder.rawtxtcount;

            // Spaces in the URL become %20 so Picasso can load names with spaces. For example, "a
            // b.jpg" becomes "a%20b.jpg". Other characters pass through unchanged.
            String temp = dataSet.get(listPosition).getHeader().replaceAll(" ", "%20");

            // The placeholder drawable shows while the image loads.
            Picasso.with(context)
                    .load(temp)

                    .placeholder(R.drawable.placeholder)

                    .into(imageView);

            rawtxtcount.setVisibility(View.GONE);



        }


        @Override
        public int getItemCount() {
            // Caps the row at three cells. A list of 5 shows 3, a list of 2 shows 2, and an empty
            // list shows none.
            return dataSet.size() <= 3 ? dataSet.size() : 3;
        }
    }

    /**
     * Same as CustomAdapter, but it draws the activity image URLs returned by getActivity.
     */
    public static class CustomAdapterActivity extends RecyclerView.Adapter<CustomAdapterActivity.MyViewHolder> {

        private List<ActivitysliderItem> dataSet;
        Context context;

        public CustomAdapterActivity(Context context, List<ActivitysliderItem> data) {
            this.context = context;
            this.dataSet = data;
        }

        /**
         * The name text is hidden and the click listener does nothing beyond reading the view id,
         * as in the header holder.
         */
        public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private Activity context;
            TextView textViewName;
            TextView rawtxtcount;
            ImageView imageViewIcon;
            Gridviewadaptor grid_viewad;
            ArrayList<Beanpage1> list = new ArrayList<>();
            ArrayList<ActivitysliderItem> list1 = new ArrayList<>();

            public MyViewHolder(View itemView) {
                super(itemView);

                this.textViewName = (TextView) itemView.findViewById(R.id.txtView);
                this.rawtxtcount = (TextView) itemView.findViewById(R.id.rawtxtcount);
                textViewName.setVisibility(View.GONE);
                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.image);
                imageViewIcon.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
            }
        }





        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.imagesitems, parent, false);


            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
            TextView textViewName = holder.textViewName;


            ImageView imageView = holder.imageViewIcon;

            TextView rawtxtcount = holder.rawtxtcount;

            // Spaces are replaced with %20 before loading, as in the header adapter.
            String temp = dataSet.get(listPosition).getActivity().replaceAll(" ", "%20");

            Picasso.with(context)
                    .load(temp)

                    .placeholder(R.drawable.placeholder)

                    .into(imageView);

            rawtxtcount.setVisibility(View.GONE);



        }


        @Override
        public int getItemCount() {
            // Shows at most three activity images, whatever the list's length.
            return dataSet.size() <= 3 ? dataSet.size() : 3;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and returns its Base64 text. Base64.DEFAULT
     * inserts line breaks into long output. A null bitmap makes compress throw, and the caller's
     * catch absorbs that, ending its loop.
     */
    public String getEncoded64ImageStringFromBitmapSlider(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        byte[] byteArray = stream.toByteArray();
        String imgString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return imgString;

    }


    /**
     * Sends the edited activity with every form value and both Base64 image lists, then opens
     * MainActivity and closes this screen when the server returns posts. Any other outcome leaves
     * the user on the form so they can press the button again.
     */
    private void UpdateHotelActivity() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        // The fields read here were set earlier by the listeners: final_day by the spinner,
        // makeitprivate by the click handler, date by the server or the date picker, and strtime
        // by the server or a valid time pick.
        Edit_activity.AddActivityParams params;
        String activity_image= "";
        Log.e("user", "in api " + activity_user_id);
        // The date sent is the date field, set by the date picker; the time sent is strtime.
        pd.show();
        params = new Edit_activity.AddActivityParams(activity_id, strH_id, etTitle.getText().toString().trim(), final_day, etMeeting.getText().toString().trim(),header_pathString,slider_pathString, makeitprivate, etDescription.getText().toString().trim(), activity_user_id, activity_user_name, date, strtime,activity_image);

        call1 = ApiClient.getApi().doHotelUpdateActivity(params);
        call1.enqueue(new Callback<HotelAddActivityResponse>() {
            @Override
            public void onResponse(Call<HotelAddActivityResponse> call, Response<HotelAddActivityResponse> response) {
                if (response.isSuccessful()) {
                    // The user leaves this screen only when the server returns posts. Other
                    // responses close the progress dialog and show a message.
                    if (response.body().getPosts() != null) {
                        // The dialog is dismissed before finish so it does not outlive this
                        // screen.
                        pd.dismiss();
                        Intent intent = new Intent(Edit_activity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                        Log.e("edit", "activity_res " + response.body().getPosts().getActivityname());

                    } else {
                        pd.dismiss();
                        Toast.makeText(Edit_activity.this, "Server Error", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    pd.dismiss();
                    Toast.makeText(Edit_activity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<HotelAddActivityResponse> call, Throwable t) {
                // On a network failure the dialog is hidden and no message is shown. The form
                // stays filled, so pressing the button again retries.
                pd.hide();

                Log.e("data", "not found");
            }
        });
    }
    // date for call label

    private void updateLabel() {
        // Formats myCalendar in dd/MM/yyyy with Locale.US, matching the format of formattedDate
        // and the time picker's comparison.
        String myFormat = "dd/MM/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        selectedDate = sdf.format(myCalendar.getTime());
        Log.e("selected date is ", selectedDate);
        txtDate.setText(sdf.format(myCalendar.getTime()));
        // This is the date the update request sends. It replaces any date loaded from the server.
        date = sdf.format(myCalendar.getTime());
    }


    /**
     * Returns true when photos may be read. On API 23 and above it checks READ_EXTERNAL_STORAGE at
     * run time. If the permission is missing, it asks for it with request code 1 and returns false
     * at once, because the answer arrives later in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is empty when the request is interrupted, so its length is checked before
        // the first entry is read. A grant is only logged; the picker is not opened here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    /**
     * Carries the update request body. activity_id and h_id select the activity and hotel, day is
     * "1", "3" or "7", and headerslider and activityslider are Base64 JPEG lists. makeitprivate is
     * "yes" or "no", date is dd/MM/yyyy, and time is 12-hour text.
     */
    public static class AddActivityParams {
        String activity_id;
        String h_id;
        String activityname;
        String day;
        String meetingplace;
        ArrayList<String> headerslider;
        ArrayList<String> activityslider;
        String makeitprivate;
        String descryption;
        String user_id;
        String username;
        String date;
        String time;
        String activityimage;
        /**
         * The constructor only stores its arguments. The userId argument goes into user_id, and
         * the two lists are stored by reference.
         */
        public AddActivityParams(String activity_id, String h_id,  String activityname, String day, String meetingplace, ArrayList<String> headerslider,ArrayList<String> activityslider,String makeitprivate, String descryption, String userId, String username, String date, String time, String activityimage) {
            this.activity_id = activity_id;
            this.h_id = h_id;
            this.activityname = activityname;
            this.day = day;
            this.meetingplace = meetingplace;
            this.headerslider = headerslider;
            this.activityslider = activityslider;
            this.makeitprivate = makeitprivate;
            this.descryption = descryption;
            this.user_id = userId;
            this.username = username;
            this.date = date;
            this.time = time;
            this.activityimage = activityimage;

        }


    }

    /**
     * Request body for loading one activity: the activity id and the id of the signed-in user.
     */
    public static class ShowActivityParams {
        String activity_id;
        String user_id;


        public ShowActivityParams(String activity_id, String user_id) {
            this.activity_id = activity_id;
            this.user_id = user_id;

        }
    }
}
