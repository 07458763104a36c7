/*
 * Shows a form for creating an activity for a hotel and sends it to a server. onCreate finds the
 * views and reads the user id and name from the "loginPrefs" preferences. It fills the date and
 * time labels with the current values and attaches listeners for the date and time pickers, the
 * duration spinner, the add button and two image areas. Image picks come back through
 * onActivityResult, which turns each chosen file into a Base64 JPEG string in the header list or
 * the activity list, chosen by two flags set when an area is tapped. The add button checks the
 * login state and then the fields, and doHotelAddActivity builds AddActivityParams from the shared
 * fields and sends it with Retrofit, moving to MainActivity when the response succeeds.
 */
package com.ixvoria.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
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
import com.ixvoria.adapters.MyAdapter;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.Spacecraft;
import com.ixvoria.model.hotel_add_activity.HotelAddActivityResponse;

import droidninja.filepicker.FilePickerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in fields so that the listeners set up in onCreate, the result handler and the
 * request builder can all read and write it.
 */
public class Add_Activity extends AppCompatActivity {
    EditText etTitle, etMeeting, etDescription;
    LinearLayout linearTitle, linearMeeting, linearTime, linearDate, linearDescription, headerlayout, linearTitleh;
    RelativeLayout relativeheaderlayout, relativeActivtylayout;
    ImageView imageaddsingle;
    RecyclerView recyclermultiple, recyclermultipleActivity;
    Toolbar my_toolbar, toolbar;
    TextView txtDate, txtTime, txtTitle;
    Button btnAdd;
    /**
     * Hotel the activity belongs to, read from the launching intent's "hotel_id_add" extra; it is
     * sent as h_id and passed on to the login screen when the user is not logged in.
     */
    String hotel_id_add;
    // header slider
    public ArrayList<Uri> header_path_uri = new ArrayList<>();
    /**
     * Uris of the activity images from the latest activity pick, in the same order as
     * slider_pathString.
     */
    public ArrayList<Uri> slider_path_uri = new ArrayList<>();
    /**
     * Base64 JPEG strings of the header images; the add button will not send while this list is
     * empty, and it is sent as headerslider.
     */
    public ArrayList<String> header_pathString = new ArrayList<>();
    /**
     * Base64 JPEG strings of the activity images; this list must also be non-empty before sending,
     * and it is sent as activityslider.
     */
    public ArrayList<String> slider_pathString = new ArrayList<>();

    CheckBox addactivityprivate;
    /**
     * Holds the chosen date; it starts at the moment the screen is created, and the date picker's
     * listener overwrites its year, month and day.
     */
    Calendar myCalendar = Calendar.getInstance();
    String selectedDate;
    SimpleDateFormat df;
    /**
     * formattedDate is today's date as dd/MM/yyyy; the time picker compares it with the date label
     * to decide whether a chosen time must lie after now.
     */
    String formattedDate, formatteTime, formatteTime1;
    SimpleDateFormat dfTime, dfTime1;
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    Date c;
    Calendar calendar;
    int curHour, curMin;
    private String TAG = Add_Activity.class.getSimpleName();
    /**
     * Date string sent with the request, dd/MM/yyyy in Locale.US, set to today in onCreate and
     * again by updateLabel after each pick. Inside onCreate a local listener, also named date,
     * hides this field.
     */
    String date;
    Call<HotelAddActivityResponse> call1;
    ApiInterface apiInterface;
    /**
     * User id sent as user_id, loaded once in onCreate from the login_userid preference; it is
     * empty when the key is missing.
     */
    String activity_user_id;
    public ImageView back;
    String activity_user_name;
    Spinner addactivitydrop;
    ArrayAdapter<String> arrayAdapter;
    /**
     * "yes" or "no" from the private checkbox, set just before each send.
     */
    String makeitprivate;
    /**
     * Time sent with the request. onCreate sets it to the current time in 12-hour form with an
     * unpadded hour, such as "1:05 PM"; an accepted time pick replaces it with the label text,
     * such as "01:05 PM".
     */
    String strtime;
    RecyclerView.LayoutManager layoutManager, layoutManagerActivity;
    /**
     * List handed to the picker as the already selected files; it is cleared before each pick so
     * the picker opens with nothing selected, then replaced by the paths the picker returns.
     */
    private ArrayList<String> FilePaths = new ArrayList<>();
    /**
     * Tells onActivityResult which image area started the current pick; each tap handler sets its
     * own flag and clears the other, so at most one of the two is true.
     */
    boolean pickingHeader = false;
    boolean pickingActivity = false;
    /**
     * Duration in days, sent as day; it is null until the spinner reports a selection and then
     * holds "1", "3" or "7".
     */
    String final_day;
    /**
     * Spinner labels; positions 0, 1 and 2 match the values the selection listener writes into
     * final_day.
     */
    String[] daysdrop = new String[]{
            "1 day",
            "3 days",
            "7 days"
    };


    /**
     * Only builds the screen and attaches listeners; nothing is sent until the add button passes
     * its checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_activity);
        getSupportActionBar().hide();
        my_toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtTime = (TextView) findViewById(R.id.txtTime);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        addactivityprivate = (CheckBox) findViewById(R.id.addactivityprivate);
        recyclermultiple = (RecyclerView) findViewById(R.id.recyclermultiple);
        recyclermultipleActivity = (RecyclerView) findViewById(R.id.recyclermultipleActivity);
        imageaddsingle = (ImageView) findViewById(R.id.imageaddsingle);
        relativeheaderlayout = (RelativeLayout) findViewById(R.id.relativeheaderlayout);
        relativeActivtylayout = (RelativeLayout) findViewById(R.id.relativeActivtylayout);
        linearTitle = (LinearLayout) findViewById(R.id.linearTitle);
        linearTitleh = (LinearLayout) findViewById(R.id.linearTitleh);
        linearMeeting = (LinearLayout) findViewById(R.id.linearMeeting);
        linearTime = (LinearLayout) findViewById(R.id.linearTime);
        linearDate = (LinearLayout) findViewById(R.id.linearDate);
        headerlayout = (LinearLayout) findViewById(R.id.headerlayout);
        linearDescription = (LinearLayout) findViewById(R.id.linearDescription);
        etTitle = (EditText) findViewById(R.id.etTitle);
        etMeeting = (EditText) findViewById(R.id.etMeeting);
        back = (ImageView) findViewById(R.id.back);
        etDescription = (EditText) findViewById(R.id.etDescription);
        addactivitydrop = (Spinner) findViewById(R.id.addactivitydrop);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        // The "loginPrefs" file is shared with the login flow: this screen reads login_userid,
        // user_name_api and saveLogin from it and writes loginredirect.
        loginPreferences = getSharedPreferences("loginPrefs",
                MODE_PRIVATE); // 0 - for private mode
        loginPrefsEditor = loginPreferences.edit();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // activity_user_id has no initial value, so this branch runs on every creation and loads
        // both the id and the name, falling back to empty strings when the keys are missing.
        if (activity_user_id == null) {
            activity_user_id = loginPreferences.getString("login_userid", "");
            Log.e("user_id", "in shared" + loginPreferences.getString("login_userid", ""));
            Log.e("user_id", "in add " + activity_user_id);
            activity_user_name = loginPreferences.getString("user_name_api", "");
            Log.e("user_name", "in add " + activity_user_name);
        }

        // Each image row gets its own horizontal layout manager, because a RecyclerView layout
        // manager can be attached to only one RecyclerView.
        layoutManager = new LinearLayoutManager(Add_Activity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclermultiple.setLayoutManager(layoutManager);
        layoutManagerActivity = new LinearLayoutManager(Add_Activity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclermultipleActivity.setLayoutManager(layoutManagerActivity);

        arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, daysdrop);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        addactivitydrop.setAdapter(arrayAdapter);
        // The default selection is posted so it runs after the current layout pass; index 2 picks
        // "7 days", which makes the listener set final_day to "7".
        addactivitydrop.post(new Runnable() {
            public void run() {
                addactivitydrop.setSelection(2);//set the default according to value
            }
        });
        addactivitydrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                Log.e("pos", "is " + position);
                // Positions follow the order of daysdrop; any other position leaves final_day
                // unchanged.
                if (position == 0) {
                    final_day = "1";
                } else if (position == 1) {
                    final_day = "3";
                } else if (position == 2) {
                    final_day = "7";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        calendar = Calendar.getInstance();
        Log.e("curr_date", "is " + calendar);
        // final_day is still null at this point, because the posted selection has not run yet.
        Log.e("final_day", "out_click " + final_day);

        // hotel ID passed in by the caller
        if (getIntent().getExtras().getString("hotel_id_add") != null) {
            hotel_id_add = getIntent().getExtras().getString("hotel_id_add");
        } else {
            // When the extra is missing, only a toast appears: the screen stays open, hotel_id_add
            // stays null, and a later send carries a null h_id.
            Toast.makeText(this, "Please select hotel first", Toast.LENGTH_SHORT).show();
        }


        // click on lineartitle set cursor on title edittext
        linearTitleh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etTitle.requestFocus();
            }
        });
        // same as above like click then cursor on edittext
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
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When saveLogin is false, the form is abandoned: loginredirect records
                // "addactivity", the hotel id is handed to Login_activity, and this screen
                // finishes, so the entered text and images are lost.
                boolean saveLogin = loginPreferences.getBoolean("saveLogin", false);
                if (!saveLogin) {
                    Log.e("Login_activty", "is " + saveLogin);
                    loginPrefsEditor.putString("loginredirect", "addactivity");
                    // commit writes synchronously, so the redirect value is stored before
                    // Login_activity starts.
                    loginPrefsEditor.commit();
                    Intent i = new Intent(Add_Activity.this, Login_activity.class);
                    i.putExtra("hotel_id_add", hotel_id_add);
                    startActivity(i);
                    finish();
                } else {
                    Log.e("home_activity", "is " + saveLogin);
                    String error = null;
                    // The checks run in this order: title, meeting place, description, header
                    // images, activity images. Only the first failure is shown; for example, an
                    // empty title hides a missing meeting place. The text is trimmed first, so
                    // whitespace alone counts as empty.
                    if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                        error = "Please enter title of activity";
                        Toast.makeText(Add_Activity.this, error, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(etMeeting.getText().toString().trim())) {
                        error = "Please enter meeting place of activity";
                        Toast.makeText(Add_Activity.this, error, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(etDescription.getText().toString().trim())) {
                        error = "Please enter description of activity";
                        Toast.makeText(Add_Activity.this, error, Toast.LENGTH_SHORT).show();
                    } else if (header_pathString.size() == 0) {
                        error = "Select Header Image";
                        Toast.makeText(Add_Activity.this, error, Toast.LENGTH_SHORT).show();

                    } else if (slider_pathString.size() == 0) {
                        error = "Select Activity Image";
                        Toast.makeText(Add_Activity.this, error, Toast.LENGTH_SHORT).show();
                    }
                    // error stays null only when all five checks passed.
                    if (error == null) {
                        if (addactivityprivate.isChecked()) {
                            makeitprivate = "yes";
                        } else {
                            makeitprivate = "no";
                        }
                        doHotelAddActivity();
                    }
                }
            }


        });
        // The date label set here from c is overwritten a few lines below with the Locale.US form
        // built from myCalendar.
        c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c);
        System.out.println("date is => " + formattedDate);
        txtDate.setText(formattedDate);
        Calendar calander = Calendar.getInstance();
        Log.e("formatted", "date is" + formattedDate);
        // Hour and minute are formatted separately as two-digit 24-hour strings, for example "13"
        // and "05", and then parsed to ints.
        dfTime = new SimpleDateFormat("HH");
        dfTime1 = new SimpleDateFormat("mm");
        formatteTime = dfTime.format(calander.getTime());
        formatteTime1 = dfTime1.format(calander.getTime());
        curHour = Integer.parseInt(formatteTime);
        curMin = Integer.parseInt(formatteTime1);
        // print 12 hour format curr time



        String AM_PM;
        // Converts to 12-hour form: hour 0 becomes 12 AM, 9 stays 9 AM, 12 stays 12 PM, and 13
        // becomes 1 PM.
        if (curHour < 12) {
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

        // The hour is not padded but the minute keeps its leading zero from the "mm" pattern, so
        // 13:05 gives "1:05 PM".
        strtime = curHour + ":" + formatteTime1 + " " + AM_PM;

        df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c);
        // The label shows the 24-hour form, for example "13:05", while strtime holds the 12-hour
        // form until the user picks a time.
        txtTime.setText(formatteTime + ":" + formatteTime1);
        String myFormat = "dd/MM/yyyy";

        // myCalendar still holds the creation time here, so selectedDate, the label and date all
        // read today until the user picks another date.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        selectedDate = sdf.format(myCalendar.getTime());
        Log.e("selected date is ", selectedDate);
        txtDate.setText(sdf.format(myCalendar.getTime()));
        date = sdf.format(myCalendar.getTime());
        // toolbar stays hidden for the life of the screen; onActivityResult hides it again
        // whenever it shows my_toolbar.
        toolbar.setVisibility(View.GONE);
        relativeheaderlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the permission check and stays set while no result
                // comes back (permission missing, pick cancelled); a tap on the other area clears it.
                pickingHeader = true;
                pickingActivity = false;
                if (isStoragePermissionGranted()) {
                    // my_toolbar is hidden only when the picker actually opens, and
                    // onActivityResult shows it again once a result is used; a cancelled pick
                    // leaves it hidden.
                    my_toolbar.setVisibility(View.GONE);
                    FilePaths.clear();
                    // Allows up to five photos per pick; the picker is started for a result, which
                    // comes back to onActivityResult with REQUEST_CODE_PHOTO.
                    FilePickerBuilder.getInstance().setMaxCount(5)
                            .setSelectedFiles(FilePaths)
                            .setActivityTheme(R.style.AppTheme)
                            .pickPhoto(Add_Activity.this);
                }
            }
        });
        relativeActivtylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the header area, but this marks the activity list as the target.
                pickingActivity = true;
                pickingHeader = false;
                if (isStoragePermissionGranted()) {
                    my_toolbar.setVisibility(View.GONE);
                    FilePaths.clear();
                    FilePickerBuilder.getInstance().setMaxCount(5)
                            .setSelectedFiles(FilePaths)
                            .setActivityTheme(R.style.AppTheme)
                            .pickPhoto(Add_Activity.this);
                }
            }
        });
        // This local listener is named date and hides the String field of the same name inside
        // onCreate; the date dialog below receives this listener, while updateLabel writes the
        // field.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar.MONTH expects, so it is stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        linearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens on the date already chosen, or on today if none was picked.
                DatePickerDialog mDate = new DatePickerDialog(Add_Activity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is one second before now, so today stays selectable while earlier
                // days are disabled.
                mDate.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                mDate.show();
            }
        });
        linearTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog timePickerDialog;
                // The dialog opens at the current hour and minute, in 12-hour mode because the
                // last constructor argument is false.
                Calendar c = Calendar.getInstance();
                int hourmain = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                Log.e("seleted  date ", "ok" + txtDate.getText().toString());
                Log.e("formated  date ", "ok" + formattedDate);
                // Both strings use dd/MM/yyyy, so a match means the label holds the date the
                // screen opened on; only then must the chosen time lie after now.
                if (formattedDate.equals(txtDate.getText().toString())) {

                    Log.e("if part excecute date ", "ok");
                    Calendar calander = Calendar.getInstance();
                    SimpleDateFormat dfTime = new SimpleDateFormat("HH");
                    SimpleDateFormat dfTime1 = new SimpleDateFormat("mm");
                    String formatteTime = dfTime.format(calander.getTime());
                    String formatteTime1 = dfTime1.format(calander.getTime());
                    // The current time is read again when the dialog opens, so the limit reflects
                    // the moment of the tap rather than the values computed in onCreate.
                    final int curHour = Integer.parseInt(formatteTime);
                    final int curMin = Integer.parseInt(formatteTime1);
                    timePickerDialog = new TimePickerDialog(Add_Activity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                            Log.e("seleted  time", "ok" + selectedHour + ":" + selectedMinute);
                            // reject times that are not after the current time
                            if (selectedHour < curHour || (selectedHour == curHour && selectedMinute <= curMin)) {
                                // On rejection the label shows the current time as "hh.mm aa", for
                                // example "02.30 PM", but strtime keeps its previous value, so the
                                // request still carries the last accepted time or the initial one.
                                DateFormat dateFormat = new SimpleDateFormat("hh.mm aa");
                                String dateString = dateFormat.format(new Date());
                                System.out.println("Current time in AM/PM: " + dateString);
                                txtTime.setText(dateString);
                                Log.e("else current time", "ok" + curHour + ":" + curMin);
                                Toast.makeText(Add_Activity.this, "Please Select After Current Time .", Toast.LENGTH_SHORT).show();


                            } else {

                                Log.e("current time", "ok" + curHour + ":" + curMin);
                                String AM_PM;
                                // Same 12-hour conversion as in onCreate: hour 0 becomes 12 AM and
                                // hour 21 becomes 9 PM.
                                if (selectedHour < 12) {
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
                                // The four branches pad the hour and the minute to two digits
                                // each: 9:05 gives "09:05 AM" and 21:40 gives "09:40 PM".
                                if (selectedHour < 10 && selectedMinute < 10) {
                                    txtTime.setText("0" + selectedHour + ":" +
                                            "0" + selectedMinute + " " + AM_PM);
                                } else if (selectedHour >= 10 && selectedMinute >= 10) {
                                    txtTime.setText(String.valueOf(selectedHour) + ":" +
                                            String.valueOf(selectedMinute) + " " + AM_PM);
                                } else if (selectedHour < 10) {
                                    txtTime.setText("0" + selectedHour + ":" +
                                            String.valueOf(selectedMinute) + " " + AM_PM);
                                } else {
                                    txtTime.setText(String.valueOf(selectedHour) + ":" +
                                            "0" + selectedMinute + " " + AM_PM);
                                }
                                // strtime is copied from the label, so the request sends exactly
                                // the text shown.
                                strtime = txtTime.getText().toString();
                            }
                        }
                    }, hourmain, minute, false);
                    timePickerDialog.show();
                } else {
                    // For any other date every time is accepted, with the same formatting as
                    // above.
                    Log.e("selected date else => ", txtDate.getText().toString());
                    Log.e("else excecute date ", "ok");
                    timePickerDialog = new TimePickerDialog(Add_Activity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                            String AM_PM;
                            if (selectedHour < 12) {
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
                                txtTime.setText("0" + selectedHour + ":" +
                                        "0" + selectedMinute + " " + AM_PM);
                            } else if (selectedHour >= 10 && selectedMinute >= 10) {
                                txtTime.setText(String.valueOf(selectedHour) + ":" +
                                        String.valueOf(selectedMinute) + " " + AM_PM);
                            } else if (selectedHour < 10) {
                                txtTime.setText("0" + selectedHour + ":" +
                                        String.valueOf(selectedMinute) + " " + AM_PM);
                            } else {
                                txtTime.setText(String.valueOf(selectedHour) + ":" +
                                        "0" + selectedMinute + " " + AM_PM);
                            }
                            strtime = txtTime.getText().toString();
                        }
                    }, hourmain, minute, false);
                    timePickerDialog.show();

                }

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FilePickerBuilder.REQUEST_CODE_PHOTO: {
                // REQUEST_CODE_PHOTO is the result of a pick started by one of the two image areas.
                // The pickingHeader and pickingActivity flags decide whether the result fills the
                // header list or the activity list. Each flag is cleared once its result is used. A
                // new pick replaces the images of an earlier pick for the same area.
                if (pickingHeader && data != null && resultCode == RESULT_OK) {
                    pickingHeader = false;
                    header_path_uri.clear();
                    header_pathString.clear();

                    Bitmap selectedimage;
                    // The picker returns file paths; each becomes a file Uri wrapped in a
                    // Spacecraft, and this list backs the preview adapter.
                    FilePaths = data.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_MEDIA);
                    InputStream imageStream;
                    ArrayList<Spacecraft> spaceCrafts = new ArrayList<>();
                    try {
                        for (String path : FilePaths) {
                            Spacecraft s = new Spacecraft();
                            s.setUri(Uri.fromFile(new File(path)));
                            spaceCrafts.add(s);
                        }
                        // The adapter is attached before any image is decoded, so the preview row
                        // is replaced even when a later step throws.
                        final MyAdapter myadapter = new MyAdapter(Add_Activity.this, spaceCrafts);
                        recyclermultiple.setAdapter(myadapter);

                        for (int i = 0; i < spaceCrafts.size(); i++) {
                            // Each image is decoded into a full bitmap and re-encoded;
                            // header_path_uri and header_pathString grow together, one entry per
                            // image, in pick order.
                            imageStream = getContentResolver().openInputStream(spaceCrafts.get(i).getUri());
                            selectedimage = BitmapFactory.decodeStream(imageStream);
                            imageStream.close();
                            header_path_uri.add(spaceCrafts.get(i).getUri());
                            Log.e("pp header", "is " + header_path_uri.toString());
                            header_pathString.add(getEncoded64ImageStringFromBitmapSlider(selectedimage));
                        }
                        my_toolbar.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.GONE);
                        myadapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This check is independent of the one above; since the tap handlers clear the
                // other flag, normally only one of the two blocks runs.
                if (pickingActivity && data != null && resultCode == RESULT_OK) {
                    pickingActivity = false;
                    slider_path_uri.clear();
                    slider_pathString.clear();

                    Bitmap selectedimage;
                    FilePaths = data.getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_MEDIA);
                    InputStream imageStream;
                    ArrayList<Spacecraft> spaceCrafts = new ArrayList<>();
                    try {
                        for (String path : FilePaths) {
                            Spacecraft s = new Spacecraft();
                            s.setUri(Uri.fromFile(new File(path)));
                            spaceCrafts.add(s);
                        }
                        final MyAdapter myadapteractivity = new MyAdapter(Add_Activity.this, spaceCrafts);
                        recyclermultipleActivity.setAdapter(myadapteractivity);

                        // Same decoding as the header block, filling slider_path_uri and
                        // slider_pathString in pick order.
                        for (int i = 0; i < spaceCrafts.size(); i++) {
                            imageStream = getContentResolver().openInputStream(spaceCrafts.get(i).getUri());
                            selectedimage = BitmapFactory.decodeStream(imageStream);
                            imageStream.close();
                            slider_path_uri.add(spaceCrafts.get(i).getUri());
                            Log.e("pp slider", "is " + slider_path_uri.toString());
                            slider_pathString.add(getEncoded64ImageStringFromBitmapSlider(selectedimage));
                        }
                        Log.e("slider", "is " + slider_pathString);
                        my_toolbar.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.GONE);
                        myadapteractivity.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

        }
    }

    /**
     * Resolves a Uri to a file path: with no cursor it falls back to the Uri's own path, otherwise
     * it reads the MediaStore DATA column of the first row.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 50 and returns the bytes as Base64. A null bitmap,
     * which BitmapFactory returns for data it cannot decode, makes compress throw, and the
     * callers' catch blocks receive that exception.
     */
    public String getEncoded64ImageStringFromBitmapSlider(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        // The whole JPEG is held in memory; the Base64.DEFAULT encoding below also splits the text
        // into lines, so the string contains newlines.
        byte[] byteFormat = stream.toByteArray();
        // get the base 64 string
        String imgString = Base64.encodeToString(byteFormat, Base64.DEFAULT);
        return imgString;
    }

    /**
     * Shows a progress dialog, builds the request from the form and the shared fields, and sends
     * it asynchronously; Retrofit delivers the callbacks on the main thread.
     */
    private void doHotelAddActivity() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        // The dialog can be cancelled with back but not by touching outside it; cancelling does
        // not stop the request.
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        String activity_image = "";

        Log.e("user", "in api " + activity_user_id);
        // The request sends the date field, set by the date picker, and strtime, which holds the
        // time of opening until a valid pick replaces it with the label's text.
        // The constructor takes user_id before username, so the argument order matters here.
        // activity_image is always the empty string at this point.
        final AddActivityParams params = new AddActivityParams(hotel_id_add, etTitle.getText().toString().trim(), final_day, etMeeting.getText().toString().trim(), header_pathString, slider_pathString, makeitprivate, etDescription.getText().toString().trim(), activity_user_id, activity_user_name, date, strtime, activity_image);
        // The call goes through ApiClient.getApi() and is kept in call1; enqueue runs the network
        // work off the main thread.
        call1 = ApiClient.getApi().doHotelAddActivity(params);
        call1.enqueue(new Callback<HotelAddActivityResponse>() {
            @Override
            public void onResponse(Call<HotelAddActivityResponse> call, Response<HotelAddActivityResponse> response) {
                // Only a successful response that carries posts leaves this screen for
                // MainActivity. Any other response closes the dialog and shows a message.
                if (response.isSuccessful() && response.body().getPosts() != null) {
                    pd.dismiss();
                    Intent intent = new Intent(Add_Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    Log.e("add", "activity_res " + response.body().getPosts().getActivityname());
                } else {
                    pd.dismiss();
                    Toast.makeText(Add_Activity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<HotelAddActivityResponse> call, Throwable t) {
                // On a network or conversion failure the dialog is hidden rather than dismissed,
                // and only a log line records the failure; the user stays on the form with no
                // message.
                pd.hide();
                Log.e("data", "not found");

            }
        });
    }

    /**
     * Called after each date pick; it writes the same dd/MM/yyyy string to selectedDate, the label
     * and the date field sent with the request.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        selectedDate = sdf.format(myCalendar.getTime());
        Log.e("selected date is ", selectedDate);

        txtDate.setText(sdf.format(myCalendar.getTime()));
        date = sdf.format(myCalendar.getTime());

    }

    /**
     * Returns true when reading storage is allowed. On API 23 and up without the permission, it
     * requests it with code 1 and returns false, so the tap that called it opens no picker and the
     * user must tap again after granting.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {

                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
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
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);

        }


    }

    /**
     * Holds the request sent by doHotelAddActivity; each String field carries one form or session
     * value, and the two lists carry the Base64 images.
     */
    public static class AddActivityParams {

        String h_id;
        String activityname;
        String day;
        String meetingplace;
        ArrayList<String> headerslider;
        ArrayList<String> activityslider;
        String makeitprivate;
        String descryption;
        String username;
        String date;
        String time;
        String activityimage;
        String user_id;

        /**
         * The parameter order differs from the field order: user_id comes before username, and the
         * caller passes them in that order. The lists are stored by reference, so they are the
         * same objects the activity keeps.
         */
        public AddActivityParams(String h_id, String activityname, String day, String meetingplace, ArrayList<String> headerslider, ArrayList<String> activityslider, String makeitprivate, String descryption, String user_id,
                                 String username, String date, String time, String activityimage) {
            this.h_id = h_id;
            this.activityname = activityname;
            this.day = day;
            this.meetingplace = meetingplace;
            this.headerslider = headerslider;
            this.activityslider = activityslider;
            this.makeitprivate = makeitprivate;
            this.descryption = descryption;
            this.user_id = user_id;
            this.username = username;
            this.date = date;
            this.time = time;
            this.activityimage = activityimage;
        }
    }

}
