/*
 * Collects sign-up fields, checks them in a fixed order, and posts them with the stored Firebase
 * registration id to doHotelSignUp. The id is read from the "ah_firebase" preferences by
 * displayFirebaseRegId at creation, and again when a "registrationComplete" local broadcast
 * arrives. The receiver is registered only between onResume and onPause, and it also shows a toast
 * for "pushNotification" broadcasts. A response that carries posts opens Login_activity and passes
 * on the "hotel_id_add" extra this screen was started with.
 */
package com.ixvoria.Activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvoria.R;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.signup_response_pojo.SignUpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Signup_activity extends AppCompatActivity {

    TextView signin;
    Button signup;
    EditText etsignUsername;
    EditText etsignUseremail;
    EditText etsignUserpassword;
    EditText etsignUserconfirmpassword;
    ApiInterface apiInterface;
    CheckBox chek;
    Call<SignUpResponse> call1;


    String TAG = "Signup_activity";

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Null until displayFirebaseRegId runs; doHotelSignUp sends it as the request token.
     */
    String regId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);
        getSupportActionBar().hide();
        signin = findViewById(R.id.signin);
        signup = findViewById(R.id.signup);

        etsignUsername = findViewById(R.id.etsignUsername);
        etsignUseremail = findViewById(R.id.etsignUseremail);
        etsignUserpassword = findViewById(R.id.etsignUserpassword);
        etsignUserconfirmpassword = findViewById(R.id.etsignUserconfirmpassword);
        chek = findViewById(R.id.chek);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);


        // Finishing here keeps this screen out of the back stack once the login screen opens.
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Signup_activity.this, Login_activity.class);
                startActivity(i);
                finish();
            }
        });
        // Registered for these two actions while the screen is resumed (onResume, onPause).
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration completed
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // Reads the preference again, so regId holds whatever is stored at this point
                    // and the next sign-up sends it.
                    displayFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    // Shows the "message" extra of the broadcast as a long toast.
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                }
            }
        };
        // Reads the stored id once at creation, so a sign-up sent before any broadcast still has a
        // token.
        displayFirebaseRegId();
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and only the first failing one sets msg and shows its
                // toast: an empty username together with a bad email shows only "Please enter
                // username". The request is sent only if no check sets msg.
                String msg = null;

                if (TextUtils.isEmpty(etsignUsername.getText().toString().trim())) {

                    msg = "Please enter username";
                    Toast.makeText(Signup_activity.this, msg, Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(etsignUseremail.getText().toString().trim())) {

                    msg = "Please enter email";
                    Toast.makeText(Signup_activity.this, msg, Toast.LENGTH_SHORT).show();

                } else if (!Patterns.EMAIL_ADDRESS.matcher(etsignUseremail.getText().toString().trim()).matches()) {

                    msg = "Please enter valid email";
                    Toast.makeText(Signup_activity.this, msg, Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(etsignUserpassword.getText().toString().trim())) {

                    msg = "Please enter passwod";
                    Toast.makeText(Signup_activity.this, msg, Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(etsignUserconfirmpassword.getText().toString().trim())) {

                    msg = "Please enter confirm password";
                    Toast.makeText(Signup_activity.this, msg, Toast.LENGTH_SHORT).show();

                } else if (!etsignUserconfirmpassword.getText().toString().trim().equals(etsignUserpassword.getText().toString().trim())) {

                    msg = "Confirm password and password must be same";
                    Toast.makeText(Signup_activity.this, msg, Toast.LENGTH_SHORT).show();

                } else if (!chek.isChecked()) {


                    msg = "You have to agree privacy policy first";
                    Toast.makeText(Signup_activity.this, msg, Toast.LENGTH_SHORT).show();

                }
                if (msg == null) {

                    doHotelSignUp();

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is registered under two filters, so it gets both actions; the single
        // unregister in onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    // Fetches reg id from shared preferences
    // and prints it
    private void displayFirebaseRegId() {
        // A missing "regId" gives null.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        regId = pref.getString("regId", null);

        Log.e("tag", "Firebase reg id: " + regId);

        // TextUtils.isEmpty is true for both null and "", so both go to the "not get" branch;
        // either way the value is only logged.
        if (!TextUtils.isEmpty(regId)) {
            System.out.println("the reg id :" + regId);
        } else {
            System.out.println("the reg id not get:" + regId);
        }

    }

    /**
     * Sends the form values with fixed fields: remember "yes", location "location", and "0" for
     * the bio, every image and every social link.
     */
    private void doHotelSignUp() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);

        Log.e("in", "apicall");
        String remember = "yes";
        String location = "location";
        String bio = "0";
        String profileimage = "0";
        String collectionimage = "0";
        String coverphoto = "0";
        String facebooklink = "0";
        String twitterlink = "0";
        String instagramlink = "0";

        // Concatenation turns a null regId into the text "null".
        String tokenid = "" + regId;

        // The arguments must follow the SigninParams constructor order, which has no names to
        // catch a swap between two strings.
        SigninParams params = new SigninParams(etsignUsername.getText().toString().trim(),
                etsignUseremail.getText().toString().trim(),
                etsignUserpassword.getText().toString().trim(),
                etsignUserconfirmpassword.getText().toString().trim(), remember, location,
                bio, profileimage, collectionimage, coverphoto, facebooklink, twitterlink, instagramlink, tokenid);
        call1 = ApiClient.getApi().doHotelSignUp(params);
        pd.show();
        call1.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(@NonNull Call<SignUpResponse> call, @NonNull Response<SignUpResponse> response) {
                // Only a response with posts opens the login screen; any other closes the dialog
                // and says the sign-up failed.
                if (response.isSuccessful()) {

                    if (response.body().getPosts() != null) {
                        pd.dismiss();
                        Log.e("response", "sign => " + response.body().getPosts().getEmail());

                        Intent i = new Intent(Signup_activity.this, Login_activity.class);
                        // Passes on the extra this screen was started with; it is null if that
                        // launch did not carry one.
                        i.putExtra("hotel_id_add", getIntent().getStringExtra("hotel_id_add"));
                        startActivity(i);
                        finish();
                    } else {
                        pd.dismiss();
                        Toast.makeText(Signup_activity.this, "Sign up failed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    pd.dismiss();
                    Toast.makeText(Signup_activity.this, "Sign up failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // A network or conversion failure shows the same "Sign up failed" toast as a
                // rejected response.
                pd.dismiss();
                Toast.makeText(Signup_activity.this, "Sign up failed", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Request body for doHotelSignUp. It holds the form values, the fixed profile fields and the
     * token in constructor order; only the token has an accessor and a setter.
     */
    public static class SigninParams {

        String username;
        String email;
        String password;
        String conformpassword;
        String rememberpass;
        String location;
        String bio;
        String profileimage;
        String collectionimage;
        String coverphoto;
        String facebooklink;
        String twitterlink;
        String instagramlink;
        String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public SigninParams(String username, String email, String password, String conformpassword, String rememberpass,
                            String location, String bio, String profileimage, String collectionimage, String coverphoto, String facebooklink,
                            String twitterlink, String instagramlink, String token) {

            this.username = username;
            this.email = email;
            this.password = password;
            this.conformpassword = conformpassword;
            this.rememberpass = rememberpass;
            this.location = location;
            this.bio = bio;
            this.profileimage = profileimage;
            this.collectionimage = collectionimage;
            this.coverphoto = coverphoto;
            this.facebooklink = facebooklink;
            this.twitterlink = twitterlink;
            this.instagramlink = instagramlink;
            this.token = token;


        }
    }
}
