/*
 * Shows one user's profile and, for the signed-in user, lets them edit it. onCreate reads the
 * session from the "loginPrefs" preferences and picks the profile id, either from intent extras
 * for another user's read-only view or from the stored login_userid. doHotelShowProfile then fills
 * the cover, the avatar, the text fields, the social icons and a horizontal strip of collection
 * images. Edit unlocks the fields and the image pickers, and Save locks them again and calls
 * UpdateProfile. onActivityResult turns each picked image into base64 JPEG text in imagePath,
 * imageCoverPath or colection. A collection image is uploaded at once by SendImage, which then
 * reloads the strip through displayImages; the shared fields and call2 carry state between these
 * steps.
 */
package com.ixvoria.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoria.R;
import com.ixvoria.adapters.Gridviewadaptor;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.Beanpage1;
import com.ixvoria.model.hotel_add_activity.HotelAddActivityResponse;
import com.ixvoria.model.hotel_show_profile.CollectionimageItem;
import com.ixvoria.model.hotel_show_profile.ShowProfileResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity has two modes. In view mode the fields are disabled and a social icon opens its
 * link in a browser. In edit mode the pick buttons and delete icons are shown, and the check flags
 * make each social icon open LinkDialog instead. btnEdit enters edit mode and btnSave leaves it.
 */
public class Edit_profile extends AppCompatActivity {
    /**
     * These are the link values used by the icons and preloaded into LinkDialog. A server value
     * other than "0" is copied in when the profile loads, and a delete button sets it to "0". The
     * Save handler treats null or "0" as having no link.
     */
    String StrFbLink, StrInstaLink, StrTwitLink;
    /**
     * imagePath, imageCoverPath and colection hold base64-encoded JPEG text, not file paths.
     * facebooklink, twitterlink and instagramlink are assigned only by the delete buttons and
     * LinkDialog, so each is null in a request until one of those sets it. username, location and
     * bio are copied from the fields only in the Save handler.
     */
    String login, user_type, username, location, user_id, imagePath, imageCoverPath, facebooklink, twitterlink, instagramlink, colection, bio, profileimage;
    EditText editBio;
    Intent intent;
    ImageView btnAddImage;
    TextView txtcountslider;
    ApiInterface apiInterface;
    LinearLayout lnrimgplus;
    RecyclerView imageslist;
    private InputStream inputStreamImg;
    private CustomAdapter horizontalAdapter;
    /**
     * Holds the collection images from the most recent profile response; each load replaces it and
     * builds a new CustomAdapter over it.
     */
    List<CollectionimageItem> imagehotellist;
    private ArrayList<ArrayList> horizontalList;


    /**
     * call2 is reassigned by every request (show profile, update, send image, refresh), so it
     * refers to the latest call only.
     */
    Call<HotelAddActivityResponse> call1;
    private Call<ShowProfileResponse> call2;
    /**
     * This is the id sent in show-profile requests. onCreate sets it equal to user_id before the
     * first request, and SendImage resets both from preferences.
     */
    String login_userid;
    ImageView imgFbDelete, imgInstaDelete, imgTwitDelete;
    /**
     * These flags are true only between Edit and Save. While they are true, tapping a social icon
     * opens LinkDialog instead of launching the link.
     */
    boolean checkFb, checkInsta, checkTwit;
    public CircleImageView cir_img_profile;
    ImageView insta, msg, twr, fb;
    ImageButton google;
    public ImageView back;
    private String TAG = Edit_profile.class.getSimpleName();
    /**
     * There are six distinct request codes, one per image target (profile, cover, collection) and
     * source (camera, gallery). onActivityResult routes a result on these alone.
     */
    private final int PICK_IMAGE_CAMERA = 1;
    private final int PICK_IMAGE_GALLERY = 2;
    private final int PICK_COVER_CAMERA = 3;
    private final int PICK_COVER_GALLERY = 4;
    private final int PICK_COLLECTION_CAMERA = 5;
    private final int PICK_COLLECTION_GALLERY = 6;
    ImageView coverphoto;
    ImageView camera, imageEditCover;
    private Bitmap bitmap;
    EditText edit_Location, edit_userName;
    Button btnEdit, btnSave;
    private File destination = null;
    private SharedPreferences loginPreferences;
    /**
     * This is re-read from preferences when the message icon is tapped, so the value loaded here
     * is not the one used for that decision.
     */
    public Boolean saveLogin;
    private SharedPreferences.Editor loginPrefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile);

        getSupportActionBar().hide();

        // The same private preferences file supplies login, saveLogin, user_type and login_userid,
        // and it receives loginredirect from the message button.
        loginPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        login = loginPreferences.getString("login", "");
        saveLogin = loginPreferences.getBoolean("saveLogin", false);


        imgFbDelete = (ImageView) findViewById(R.id.imgFbDelete);
        imgInstaDelete = (ImageView) findViewById(R.id.imgInstaDelete);
        imgTwitDelete = (ImageView) findViewById(R.id.imgTwitDelete);
        btnEdit = (Button) findViewById(R.id.btnEdit);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnAddImage = (ImageView) findViewById(R.id.imageAdd);
        imageEditCover = (ImageView) findViewById(R.id.imageEditCover);
        camera = (ImageView) findViewById(R.id.camera);
        coverphoto = (ImageView) findViewById(R.id.coverphoto);
        cir_img_profile = (CircleImageView) findViewById(R.id.cir_img_profile);
        editBio = (EditText) findViewById(R.id.editBio);
        lnrimgplus = (LinearLayout) findViewById(R.id.lnrimgplus);
        imageslist = (RecyclerView) findViewById(R.id.imageslist);
        edit_userName = (EditText) findViewById(R.id.edit_userName);
        edit_Location = (EditText) findViewById(R.id.edit_Location);
        txtcountslider = (TextView) findViewById(R.id.txtcountslider);
        back = (ImageView) findViewById(R.id.back);
        insta = (ImageView) findViewById(R.id.ins);
        twr = (ImageView) findViewById(R.id.twr);
        fb = (ImageView) findViewById(R.id.fb);
        google = (ImageButton) findViewById(R.id.google);
        msg = (ImageView) findViewById(R.id.msg);


        // The editor is created once here and used later by the message click handler to record
        // where the login flow should return to.
        loginPrefsEditor = loginPreferences.edit();


        Log.e("in edit", "type is " + loginPreferences.getString("user_type", ""));

        intent = this.getIntent();


        user_type = loginPreferences.getString("user_type", "");

        Log.e("login ", "valid is " + login);

        // A profile is requested only when "login" equals "yes". Otherwise the screen keeps its
        // layout defaults with no data. doHotelShowProfile goes through ApiClient.getApi(), so
        // calling it before apiInterface is assigned below does not depend on that field.
        if (login.equals("yes")) {
            // Any extras mean another user's profile. The type comes from "different_user" and the
            // id from "user_id", Edit is hidden, and the name and location cannot take focus.
            if (intent.getExtras() != null) {
                user_type = this.getIntent().getExtras().getString("different_user");
                user_id = this.getIntent().getExtras().getString("user_id");
                login_userid = user_id;


                Log.e("if part", "ok  " + user_type);

                // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                // surrounding views do not shift for a visitor.
                btnEdit.setVisibility(View.INVISIBLE);

                edit_userName.setFocusable(false);
                edit_Location.setFocusable(false);
                camera.setVisibility(View.GONE);
                btnAddImage.setVisibility(View.GONE);
                imageslist.setVisibility(View.VISIBLE);

                doHotelShowProfile();

            } else {
                imageslist.setVisibility(View.VISIBLE);

                Log.e("user_type", "is " + user_type);


                user_type = loginPreferences.getString("user_type", "");

                Log.e("user_type", "type is " + user_type);

                Log.e("else part", "ok  " + user_type);

                // With no extras this is the signed-in user's own profile, identified by the
                // login_userid stored in preferences. btnEdit stays visible so editing is
                // possible.
                user_id = loginPreferences.getString("login_userid", "");
                login_userid = user_id;

                imageslist.setVisibility(View.VISIBLE);

                doHotelShowProfile();
            }
        } else {
            Log.e("no login", "ok  ");

        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // apiInterface is built here, but every request in this activity is made through
        // ApiClient.getApi().
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The pick buttons start hidden in both branches above and appear only when Edit is
        // pressed.
        camera.setVisibility(View.GONE);
        btnAddImage.setVisibility(View.GONE);

        // The strip's size does not depend on its content, which lets RecyclerView skip relayout
        // when items change.
        imageslist.setHasFixedSize(true);

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Edit_profile.this, Home_activity.class);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reading the flag at click time means a login completed since onCreate is
                // honoured.
                saveLogin = loginPreferences.getBoolean("saveLogin", false);

                if (saveLogin) {


                    Log.e("home_activity", "is " + saveLogin);
                    msg.setImageResource(R.drawable.message_selected);
                    Intent i = new Intent(Edit_profile.this, MsgTab_layout.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                } else {

                    Log.e("Login_activty", "is " + saveLogin);
                    msg.setImageResource(R.drawable.message_selected);
                    // "message" is stored under loginredirect before the login screen opens.
                    // commit() writes synchronously, so the value is on disk before that activity
                    // starts.
                    loginPrefsEditor.putString("loginredirect", "message");
                    loginPrefsEditor.commit();
                    Intent i = new Intent(Edit_profile.this, Login_activity.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    finish();

                }

            }
        });


        // The layout is horizontal and not reversed, so the first collection image sits at the
        // left edge.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(Edit_profile.this, LinearLayoutManager.HORIZONTAL, false);

        imageslist.setLayoutManager(horizontalLayoutManagaer);


        imageEditCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectCoverImage();
            }
        });


        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectImage();
            }
        });

        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                selectAllImage();


            }
        });

        imgFbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both copies get "0": facebooklink is the value sent by Save and StrFbLink drives
                // the icon. The icon is disabled and dimmed at once, and it stays disabled until
                // Edit is pressed again.
                facebooklink = StrFbLink = "0";
                fb.setEnabled(false);
                fb.setAlpha(0.4f);
                imgFbDelete.setVisibility(View.GONE);
            }
        });

        imgInstaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgInstaDelete.setVisibility(View.GONE);
                // This follows the same rule as Facebook. "0" is stored for sending and for
                // display, and the Instagram icon is disabled and dimmed to 40% opacity.
                instagramlink = StrInstaLink = "0";
                insta.setEnabled(false);
                insta.setAlpha(0.4f);

            }
        });

        imgTwitDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same rule as Facebook. "0" in twitterlink and StrTwitLink marks
                // the Twitter link as removed until it is re-entered through LinkDialog.
                twitterlink = StrTwitLink = "0";
                imgTwitDelete.setVisibility(View.GONE);
                twr.setEnabled(false);
                twr.setAlpha(0.4f);
            }
        });


        // All three text fields start locked. They are unlocked only by Edit and locked again by
        // Save.
        editBio.setClickable(false);
        edit_Location.setClickable(false);
        edit_userName.setClickable(false);

        editBio.setEnabled(false);
        edit_Location.setEnabled(false);
        edit_userName.setEnabled(false);

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {


                // Entering edit mode shows the cover, profile and collection pickers, the Save
                // button and the three delete icons, and hides Edit itself.
                imageEditCover.setVisibility(View.VISIBLE);
                camera.setVisibility(View.VISIBLE);
                lnrimgplus.setVisibility(View.VISIBLE);
                imageslist.setVisibility(View.VISIBLE);
                btnAddImage.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.GONE);

                imgFbDelete.setVisibility(View.VISIBLE);
                imgInstaDelete.setVisibility(View.VISIBLE);
                imgTwitDelete.setVisibility(View.VISIBLE);


                editBio.setClickable(true);
                edit_Location.setClickable(true);
                edit_userName.setClickable(true);
                editBio.setEnabled(true);
                edit_Location.setEnabled(true);
                edit_userName.setEnabled(true);
                // setFocusable(false) from the read-only branch or from Save also clears touch
                // focusability, so touch focus has to be restored explicitly for typing to work.
                edit_Location.setFocusableInTouchMode(true);
                edit_userName.setFocusableInTouchMode(true);

                // With the flags set, the icon listeners installed by doHotelShowProfile open
                // LinkDialog. Enabling all three icons here also re-enables an icon whose link was
                // deleted, so a new link can be typed.
                checkFb = true;
                checkInsta = true;
                checkTwit = true;
                fb.setEnabled(true);
                insta.setEnabled(true);
                twr.setEnabled(true);


            }
        });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // The order matters here. The typed values are copied into username, location and
                // bio before UpdateProfile builds its params from those fields.
                edit_userName.setFocusable(false);
                edit_Location.setFocusable(false);

                imageEditCover.setVisibility(View.GONE);
                camera.setVisibility(View.GONE);
                lnrimgplus.setVisibility(View.GONE);
                imageslist.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.GONE);


                username = edit_userName.getText().toString();
                location = edit_Location.getText().toString();
                bio = editBio.getText().toString();

                editBio.setClickable(false);
                edit_Location.setClickable(false);
                edit_userName.setClickable(false);

                editBio.setEnabled(false);
                edit_Location.setEnabled(false);
                edit_userName.setEnabled(false);

                checkFb = false;
                checkInsta = false;
                checkTwit = false;
                // Outside edit mode an icon without a link (none loaded, or "0") stays disabled.
                fb.setEnabled(StrFbLink != null && !"0".equals(StrFbLink));
                insta.setEnabled(StrInstaLink != null && !"0".equals(StrInstaLink));
                twr.setEnabled(StrTwitLink != null && !"0".equals(StrTwitLink));


                // UpdateProfile runs asynchronously. The screen is already back in view mode, and
                // nothing is rolled back if the request fails.
                UpdateProfile();
            }
        });
    }


    /////////////////////////////////select profile image/////////////////////////////////////////

    private void selectImage() {
        // The picker is offered only when the app already holds CAMERA. checkPermission asks the
        // package manager and does not prompt, so without the permission even the gallery option
        // is withheld and a toast appears instead.
        try {
            PackageManager pm = getPackageManager();
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int item) {
                        // Each choice is matched by its label text, so renaming an entry in
                        // options also requires changing the comparison strings below.
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, PICK_IMAGE_CAMERA);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickPhoto, PICK_IMAGE_GALLERY);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            } else {
                Toast.makeText(Edit_profile.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(Edit_profile.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    ////////////////////////////////////select collection image////////////////////////////////////////////////////////

    private void selectAllImage() {
        // This works the same way as selectImage, but results come back under
        // PICK_COLLECTION_CAMERA or PICK_COLLECTION_GALLERY, which upload the image at once
        // instead of only previewing it.
        try {
            PackageManager pm = getPackageManager();
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {

                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, PICK_COLLECTION_CAMERA);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickPhoto, PICK_COLLECTION_GALLERY);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            } else {
                Toast.makeText(Edit_profile.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(Edit_profile.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }



    ///////////////////////////////////////////select Cover image////////////////////////////////////////////////

    private void selectCoverImage() {
        // This works the same way as selectImage, but results are routed to PICK_COVER_CAMERA or
        // PICK_COVER_GALLERY, which fill imageCoverPath and the coverphoto view.
        try {
            PackageManager pm = getPackageManager();
            int hasPerm = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

                builder.setTitle("Select Option");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Take Photo")) {
                            dialog.dismiss();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, PICK_COVER_CAMERA);
                        } else if (options[item].equals("Choose From Gallery")) {
                            dialog.dismiss();
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickPhoto, PICK_COVER_GALLERY);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            } else {
                Toast.makeText(Edit_profile.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(Edit_profile.this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /////////////////////////handle picked images/////////////////////////////////////////////



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed on requestCode alone. In the camera branches, a result without data
        // or extras raises an exception that the surrounding try block catches and prints.
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm;
        inputStreamImg = null;

        if (requestCode == PICK_IMAGE_CAMERA) {

            try {
                Uri selectedImage = data.getData();
                // Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap under
                // the "data" extra, so that thumbnail is the image that gets uploaded.
                bitmap = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The image is compressed as JPEG at quality 100. Base64.DEFAULT then adds a line
                // break every 76 characters. For example, 30,000 bytes become 40,000 characters in
                // 527 lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                Log.e("Activity", "Pick from Camera::>>> ");

                byte[] imageInByte = bytes.toByteArray();
                imagePath = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                // The preview is decoded from the same JPEG bytes that were encoded, so what the
                // user sees matches what UpdateProfile sends.
                Bitmap bm1 = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);

                cir_img_profile.setImageBitmap(bm1);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_GALLERY) {
            Bitmap bm1 = null;
            if (data != null) {
                try {
                    // The full-size image is read through the content resolver. createBitmap with
                    // an identity Matrix keeps the same width, height and pixels before the JPEG
                    // step.
                    bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    Matrix matrix = new Matrix();
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] imageInByte = stream.toByteArray();

                    imagePath = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                    bm1 = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A failed or cancelled pick leaves the current profile image in view.
            if (bm1 != null) {
                cir_img_profile.setImageBitmap(bm1);
            }
        }

        else if (requestCode == PICK_COVER_CAMERA) {
            try {
                Uri selectedImage = data.getData();
                bitmap = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                Log.e("Activity", "Pick from Camera::>>> ");

                byte[] imageInByte = bytes.toByteArray();
                // The cover works like the profile image but writes imageCoverPath and previews in
                // coverphoto. The value is sent only when UpdateProfile or SendImage next builds
                // its params.
                imageCoverPath = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                Bitmap bm1 = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);

                coverphoto.setImageBitmap(bm1);


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_COVER_GALLERY) {

            Bitmap bm1 = null;
            if (data != null) {
                try {
                    bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    Matrix matrix = new Matrix();
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] imageInByte = stream.toByteArray();

                    imageCoverPath = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                    bm1 = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // As with the profile image, a failed or cancelled pick keeps the cover preview.
            if (bm1 != null) {
                coverphoto.setImageBitmap(bm1);
            }
        } else if (requestCode == PICK_COLLECTION_CAMERA) {
            try {
                Uri selectedImage = data.getData();
                bitmap = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                Log.e("Activity", "Pick from Camera::>>> ");

                byte[] imageInByte = bytes.toByteArray();
                // A collection image is stored in colection and uploaded immediately by SendImage.
                // The request also carries the current profile, cover and text fields.
                colection = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                Bitmap bm1 = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);
                SendImage();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_COLLECTION_GALLERY) {

            if (data != null) {
                try {
                    bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    Matrix matrix = new Matrix();
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] imageInByte = stream.toByteArray();

                    // This is the gallery path for collection images: the same full-size decode
                    // and JPEG step as the profile branch, then SendImage.
                    colection = Base64.encodeToString(imageInByte, Base64.DEFAULT);
                    Bitmap bm1 = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);
                    SendImage();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back opens Home_activity and finishes this screen whichever way it was reached, so this
        // activity is not kept on the back stack.
        Intent intent = new Intent(Edit_profile.this, Home_activity.class);
        startActivity(intent);
        finish();
    }

    //////////////////////////////////////update profile///////////////////////////////////////////////


    private void UpdateProfile() {

        // The dialog can be dismissed with the back key but not by touching outside it. All three
        // callback paths dismiss it.
        final ProgressDialog pd = new ProgressDialog(Edit_profile.this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // The constructor takes bio before profileimage, which differs from the field declaration
        // order, so arguments must follow the constructor's parameter list. Images that were not
        // picked are sent as null.
        Edit_profile.AddActivityParams params = new Edit_profile.AddActivityParams(user_id, username, location, bio, imagePath, colection, imageCoverPath, facebooklink, twitterlink, instagramlink);

        call2 = ApiClient.getApi().updateProfile(params);
        pd.show();
        call2.enqueue(new Callback<ShowProfileResponse>() {
            @Override
            public void onResponse(Call<ShowProfileResponse> call, Response<ShowProfileResponse> response) {

                // On success only the returned username is logged. The screen already shows the
                // edited values, so nothing is reloaded.
                if (response.isSuccessful()) {

                    pd.dismiss();

                    Log.e("response", "show " + response.body().getPosts().getUsername());


                } else {
                    pd.dismiss();
                    Log.e("no data", "error");

                }

            }

            @Override
            public void onFailure(Call<ShowProfileResponse> call, Throwable t) {
                pd.dismiss();

                Log.e("error ", "no update");

            }
        });

    }


    /**
     * This is the request body for updateProfile, built from the activity's fields at the moment
     * of each call. It has ten String fields: the id, the texts, three base64 images and three
     * links.
     */
    public static class AddActivityParams {
        String user_id, username, location, profileimage, collectionimage, bio, coverphoto, facebooklink, twitterlink, instagramlink;

        public AddActivityParams(String user_id, String username, String location, String bio, String profileimage, String collectionimage, String coverphoto, String facebooklink, String twitterlink, String instagramlink) {

            this.user_id = user_id;
            this.username = username;
            this.location = location;
            this.profileimage = profileimage;
            this.collectionimage = collectionimage;
            this.bio = bio;
            this.coverphoto = coverphoto;
            this.facebooklink = facebooklink;
            this.twitterlink = twitterlink;
            this.instagramlink = instagramlink;
        }


    }

    ////////////////////////sendimage////////////////////////////////////////

    private void SendImage() {
        final ProgressDialog pd = new ProgressDialog(Edit_profile.this);

        // Every field is sent again, not just the new collection image. Until Save has run,
        // username, location and bio are still null here.
        Edit_profile.AddActivityParams params = new Edit_profile.AddActivityParams(user_id, username, location, bio, imagePath, colection, imageCoverPath, facebooklink, twitterlink, instagramlink);
        call2 = ApiClient.getApi().updateProfile(params);
        call2.enqueue(new Callback<ShowProfileResponse>() {
            @Override
            public void onResponse(Call<ShowProfileResponse> call, Response<ShowProfileResponse> response) {

                if (response.isSuccessful()) {

                    Log.e("response", "show " + response.body().getPosts().getUsername());


                    // After a successful upload the strip is reloaded, which also clears colection.
                    user_id = loginPreferences.getString("login_userid", "");
                    login_userid = user_id;
                    displayImages();


                } else {
                    Log.e("no data", "error");

                }

            }

            @Override
            public void onFailure(Call<ShowProfileResponse> call, Throwable t) {
                user_id = loginPreferences.getString("login_userid", "");
                login_userid = user_id;

                // The collection is refreshed on failure too, which also clears colection.
                displayImages();


            }
        });

    }


    /**
     * The bitmap is encoded at JPEG quality 50, half the quality used by the pick branches, then
     * as base64 with 76-character line wrapping.
     */
    public String getEncoded64ImageStringFromBitmapSlider(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        String imgString = Base64.encodeToString(
                stream.toByteArray(), Base64.DEFAULT);
        return imgString;
    }


///////////////////////////////////////////////profile Show////////////////////////////////////////////////////////////////////////////////////


    private void doHotelShowProfile() {
        // Here the dialog is configured before the call is built and shown just before enqueue.
        // The callback dismisses it on success, on an empty or unsuccessful response, and on
        // failure.
        final ProgressDialog pd = new ProgressDialog(Edit_profile.this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        // login_userid must be set before this runs; onCreate sets it in both login branches.
        Edit_profile.ShowProfileParams params = new Edit_profile.ShowProfileParams(login_userid);
        call2 = ApiClient.getApi().doHotelShowProfile(params);
        pd.show();
        call2.enqueue(new Callback<ShowProfileResponse>() {
            @Override
            public void onResponse(Call<ShowProfileResponse> call, Response<ShowProfileResponse> response) {
                if (response.isSuccessful()) {


                    // A response without posts, or an unsuccessful one, closes the dialog and says so.
                    if (response.body().getPosts() != null) {

                        pd.dismiss();

                        Log.e("response", "show " + response.body().getPosts().getUsername());

                        imagehotellist = new ArrayList<>();


                        // Picasso loads asynchronously. The placeholder, or R.drawable.images for
                        // the avatar, shows until the download finishes.
                        Picasso.with(Edit_profile.this).load(response.body().getPosts().getCoverphoto()).placeholder(R.drawable.placeholder).into(coverphoto);
                        String coverPath = response.body().getPosts().getProfileimage();


                        Log.e("profile", "image is" + coverPath);
                        Log.e("profile", "converted is" + imagePath);

                        Picasso.with(Edit_profile.this).load(response.body().getPosts().getProfileimage()).placeholder(R.drawable.images).into(cir_img_profile);


                        edit_userName.setText(response.body().getPosts().getUsername());
                        edit_Location.setText(response.body().getPosts().getLocation());
                        editBio.setText(response.body().getPosts().getBio());

                        imagehotellist = new ArrayList<>();
                        for (int i = 0; i < response.body().getPosts().getCollectionimage().size(); i++) {

                            imagehotellist = response.body().getPosts().getCollectionimage();
                            CollectionimageItem collist = imagehotellist.get(i);
                        }
                        Log.e("list", "is " + imagehotellist);

                        // The strip's backing list and the "images N" caption both come from this
                        // response. For example, 7 images read "images 7".
                        imagehotellist = response.body().getPosts().getCollectionimage();
                        txtcountslider.setText("images " + imagehotellist.size());

                        // A new adapter replaces any earlier one, so the strip reflects only this
                        // response.
                        horizontalAdapter = new CustomAdapter(Edit_profile.this, imagehotellist);
                        imageslist.setAdapter(horizontalAdapter);

                        // "0" marks a removed link: its icon is disabled outside edit mode but keeps its
                        // listener, so Edit can enable it and the link can be added again.
                        if ("0".equals(response.body().getPosts().getInstagramlink())) {

                            insta.setEnabled(false);
                            insta.setImageResource(R.drawable.insta);
                        } else {

                            // A value other than "0" becomes the link shown and opened, and the
                            // icon is enabled for viewing.
                            StrInstaLink = response.body().getPosts().getInstagramlink();
                            insta.setEnabled(true);
                        }
                        // The listener checks checkInsta at click time, so the same listener works
                        // in both view and edit mode without being replaced.
                        insta.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(View v) {

                                if (checkInsta) {
                                    LinkDialog("Enter Link", "insta", StrInstaLink);
                                } else {
                                    Uri uri = Uri.parse(StrInstaLink);

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri.getScheme() != null ? uri : Uri.parse("http://" + uri));
                                    startActivity(intent);

                                }
                            }
                        });


                        // The Twitter icon uses the same "0" rule as Instagram: it is disabled and
                        // shows R.drawable.twit.
                        if ("0".equals(response.body().getPosts().getTwitterlink())) {
                            twr.setEnabled(false);
                            twr.setImageResource(R.drawable.twit);
                        } else {
                            StrTwitLink = response.body().getPosts().getTwitterlink();

                            twr.setEnabled(true);
                        }
                        twr.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(View v) {
                                // In edit mode the Twitter icon opens LinkDialog preloaded with
                                // StrTwitLink. Otherwise the link is opened, with the same scheme
                                // rule as Instagram.
                                if (checkTwit) {
                                    LinkDialog("Enter Link", "twit", StrTwitLink);
                                } else {
                                    Uri uri = Uri.parse(StrTwitLink);

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri.getScheme() != null ? uri : Uri.parse("http://" + uri));
                                    startActivity(intent);
                                }
                            }
                        });


                        // The Facebook icon uses the same "0" rule; the stored link is copied into
                        // StrFbLink only when it is not "0".
                        if ("0".equals(response.body().getPosts().getFacebooklink())) {
                            fb.setEnabled(false);
                            fb.setImageResource(R.drawable.fb);
                        } else {
                            fb.setEnabled(true);

                            StrFbLink = response.body().getPosts().getFacebooklink();
                        }


                        fb.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(View v) {
                                if (checkFb) {
                                    LinkDialog("Enter Link", "fb", StrFbLink);
                                } else {
                                    Uri uri = Uri.parse(StrFbLink);

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri.getScheme() != null ? uri : Uri.parse("http://" + uri));
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        pd.dismiss();
                        Toast.makeText(Edit_profile.this, "Profile not found", Toast.LENGTH_SHORT).show();
                        Log.e("no data", "error");
                    }
                } else {
                    pd.dismiss();
                    Toast.makeText(Edit_profile.this, "Profile not found", Toast.LENGTH_SHORT).show();
                    Log.e("no data", "error");

                }


            }

            @Override
            public void onFailure(Call<ShowProfileResponse> call, Throwable t) {
                pd.dismiss();
                Log.e("no data", "show");
            }
        });
    }


    /**
     * This is the request body for doHotelShowProfile and displayImages; it carries only the
     * profile id to look up.
     */
    public static class ShowProfileParams {
        String user_id;

        public ShowProfileParams(String user_id) {
            this.user_id = user_id;
        }
    }

    ////////////////////social link/////////////////////////////////////////////////////////


    public void LinkDialog(String hint, String value, String link) {
        // value picks the link to update: "insta" or "fb", compared ignoring case, and anything
        // else updates Twitter. The field is prefilled with the current link, which may be "0" or
        // empty. Done stores the text as typed, with no check, so an empty entry replaces the
        // link.
        final Dialog dialog = new Dialog(Edit_profile.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialoguelink);
        Window window = dialog.getWindow();
        // WRAP_CONTENT on both axes makes the window as small as its content instead of the dialog
        // default width.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final EditText editLink = (EditText) dialog.findViewById(R.id.editLink);
        Button btnDone = (Button) dialog.findViewById(R.id.btnDone);

        editLink.setHint(hint);

        editLink.setText(link);


        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (value.equalsIgnoreCase("insta")) {
                    // The entered text is written to both copies, so the icon opens it and the
                    // next Save sends it.
                    instagramlink = StrInstaLink = editLink.getText().toString();
                } else if (value.equalsIgnoreCase("fb")) {
                    facebooklink = StrFbLink = editLink.getText().toString();
                } else {
                    twitterlink = StrTwitLink = editLink.getText().toString();
                }


            }
        });
        dialog.show();


    }


    /**
     * The adapter shows at most three thumbnails from dataSet. The third shows how many more
     * images there are, and tapping it opens a grid dialog of the whole list.
     */
    public static class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        Context context;
        private List<CollectionimageItem> dataSet;


        public CustomAdapter(Context context, List<CollectionimageItem> data) {

            this.context = context;
            this.dataSet = data;
        }


        @Override
        public CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.imagesitems, parent, false);

            CustomAdapter.MyViewHolder myViewHolder = new CustomAdapter.MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(CustomAdapter.MyViewHolder holder, int listPosition) {
            TextView textViewName = holder.textViewName;
            ImageView imageView = holder.imageViewIcon;
            TextView rawtxtcount = holder.rawtxtcount;


            // the third item shows the count of remaining images and opens the full grid
            if (listPosition == 2) {
                Picasso.with(context).load(dataSet.get(listPosition).getImage()).placeholder(R.drawable.placeholder).into(imageView);
                rawtxtcount.setVisibility(View.VISIBLE);
                // The label is the total minus the three shown. For example, 7 images give "+4";
                // with exactly three images it reads "+0".
                rawtxtcount.setText("+" + String.valueOf(dataSet.size() - 3));
                Log.e("count", "is " + rawtxtcount);
                // list1 belongs to the holder, so it is refilled, not appended to, on each rebind.
                holder.list1.clear();
                holder.list1.addAll(dataSet);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog cannot be cancelled with back or an outside touch. Only
                        // tapping its image view closes it.
                        final Dialog dialog = new Dialog(v.getContext());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.imageclcikpopup);
                        ImageView image = (ImageView) dialog.findViewById(R.id.image);
                        GridView grid_view = (GridView) dialog.findViewById(R.id.grid_view);

                        // A new Gridviewadaptor is built on every tap over the holder's own copy
                        // in list1, not over dataSet.
                        holder.grid_viewad = new Gridviewadaptor(v.getContext(), holder.list1);
                        grid_view.setAdapter(holder.grid_viewad);


                        image.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        dialog.show();

                    }
                });

            } else {
                // Positions 0 and 1 load without a placeholder, so they stay blank until Picasso
                // finishes.
                Picasso.with(context).load(dataSet.get(listPosition).getImage()).into(imageView);
            }

        }

        @Override
        public int getItemCount() {
            // The count is capped at three, so only positions 0, 1 and 2 are ever bound. For
            // example, a list of 10 images reports 3.
            if (dataSet.size() > 3) {
                return 3;
            } else {
                return dataSet.size();
            }
        }


        /**
         * The holder registers itself as the image's click listener, but onBindViewHolder replaces
         * that listener at position 2. list1 is the per-holder copy used by the grid dialog.
         */
        public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private Activity context;
            TextView textViewName, rawtxtcount;
            ImageView imageViewIcon;
            ArrayList<Beanpage1> list = new ArrayList<Beanpage1>();
            ArrayList<CollectionimageItem> list1 = new ArrayList<CollectionimageItem>();
            Gridviewadaptor grid_viewad;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.textViewName = (TextView) itemView.findViewById(R.id.txtView);
                this.rawtxtcount = (TextView) itemView.findViewById(R.id.rawtxtcount);

                textViewName.setVisibility(View.GONE);

                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.image);

                this.imageViewIcon.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                int id = view.getId();


            }
        }
    }


    /**
     * This sends the same show-profile request as doHotelShowProfile but shows no dialog. It
     * updates only the collection strip and its count, not the cover, avatar, texts or links.
     */
    private void displayImages() {

        Edit_profile.ShowProfileParams params = new Edit_profile.ShowProfileParams(login_userid);
        call2 = ApiClient.getApi().doHotelShowProfile(params);
        call2.enqueue(new Callback<ShowProfileResponse>() {
            @Override
            public void onResponse(Call<ShowProfileResponse> call, Response<ShowProfileResponse> response) {
                if (response.isSuccessful()) {


                    if (response.body().getPosts() != null) {

                        Log.e("iamges", "show " + response.body().getPosts().getUsername());
                        for (int i = 0; i < response.body().getPosts().getCollectionimage().size(); i++) {

                            imagehotellist = response.body().getPosts().getCollectionimage();

                            CollectionimageItem collist1 = imagehotellist.get(i);
                        }

                        Log.e("list", "is " + imagehotellist);

                        imagehotellist = response.body().getPosts().getCollectionimage();
                        txtcountslider.setText("images " + imagehotellist.size());

                        horizontalAdapter = new CustomAdapter(Edit_profile.this, imagehotellist);
                        imageslist.setAdapter(horizontalAdapter);
                        // Clearing colection after a refresh means the next UpdateProfile or
                        // SendImage sends an empty collection image instead of the one just
                        // uploaded.
                        colection = "";

                    } else {
                        Log.e("no data", "error");
                    }
                } else {
                    Log.e("no data", "error");

                }
            }


            @Override
            public void onFailure(Call<ShowProfileResponse> call, Throwable t) {
                Log.e("no data", "show");
            }
        });

    }


    /**
     * On API 23 and later this checks READ_EXTERNAL_STORAGE. If it is missing, the method asks for
     * it with request code 1 and returns false at once, because the user's answer arrives
     * asynchronously in the permission callback rather than onActivityResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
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


}
