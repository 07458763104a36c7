/*
 * Signs a user in by email and password, then sends them to the next screen. On start it reads the
 * loginPrefs store. If a saved login is flagged, it opens the profile editor at once. Otherwise it
 * waits for the login button, checks the fields and the terms box, and posts the credentials with
 * the Firebase registration id through an asynchronous Retrofit call. A good reply either saves
 * the user id, name and type back into the same store or clears it, and a loginredirect value
 * there picks the messages, profile or add screen.
 */
package com.ixvoria.Activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvoria.R;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.login_response_pojo.LoginResponse;

import retrofit2.Call;
import retrofit2.Response;

public class Login_activity extends AppCompatActivity {
    Button login;
    CheckBox chekr;
    TextView forgot,signup;
    EditText etLoginemail,etLoginpassword;
    public SharedPreferences.Editor loginPrefsEditor;
    public String login_userid,redirectstring,user_name_api,user_type;
    Call<LoginResponse> call1;
    ApiInterface apiInterface;
     /**
      * regId is loaded by displayFirebaseRegId and sent as the login token; strHotel comes from
      * the hotel_id_add extra and is passed on to the signup and add screens.
      */
     String regId,strHotel;
    public SharedPreferences loginPreferences;
    public Boolean saveLogin,ismclick;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    public String username,password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        getSupportActionBar().hide();
        // Private store used both by the auto-login check below and by the save or clear step
        // after a successful login.
        loginPreferences = getApplicationContext().getSharedPreferences("loginPrefs", MODE_PRIVATE);

        // reference all views here
        signup=(TextView)findViewById(R.id.signup);
        forgot=(TextView)findViewById(R.id.forgot);
        login=(Button)findViewById(R.id.login);
        etLoginemail=(EditText)findViewById(R.id.etLoginemail);
        etLoginpassword=(EditText)findViewById(R.id.etLoginpassword);
        chekr=(CheckBox)findViewById(R.id.chekr);
        loginPrefsEditor = loginPreferences.edit();

        // saveLogin defaults to false when the store is empty or was cleared, so a first run shows
        // the form.
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        ismclick = loginPreferences.getBoolean("ismclick", false);
        Log.e("ismclick value","is "+ismclick);

        // Auto-login path: the saved user goes to the profile editor without contacting the
        // server. finish() does not leave onCreate, so the listeners below are still set up on
        // this closing activity.
        if (saveLogin == true) {

            etLoginemail.setText(loginPreferences.getString("username", ""));
            // Falls back to an empty string when no password key is present, which is the case
            // after any save made by the code below.
            etLoginpassword.setText(loginPreferences.getString("password", ""));
            Log.e("In", "profile_activity ");
            chekr.setChecked(true);
            Intent i = new Intent(Login_activity.this, Edit_profile.class);
            Log.e("user_id","sharedp"+login_userid);

            login_userid = loginPreferences.getString("login_userid", "");
            user_type = loginPreferences.getString("user_type", "");
            user_name_api = loginPreferences.getString("user_name_api", "");
            Log.e("fromshared","log_in_id"+login_userid);
            startActivity(i);
            finish();

        }
        else
        {
            Log.e("In", "log_in_activity ");
        }

        //here we are getting intent values passed by the calling activity
        Intent intent1 = getIntent();
        if (intent1.getExtras() != null)
        {

            // Stays null when the extra is missing and is forwarded as it is to the signup and add
            // screens.
            strHotel = intent1.getStringExtra("hotel_id_add");

        }
        // Registered in onResume and removed in onPause, so broadcasts sent while the screen is
        // paused are not seen here.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration completed
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // Re-reads the id from the ah_firebase store into regId, the value the next
                    // login sends as its token.
                    displayFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(),
                            "Push notification: " + message, Toast.LENGTH_LONG)
                            .show();
                }
            }
        };


        // Must run before any login so regId is loaded; if the store has no id yet, regId stays
        // null until a registrationComplete broadcast triggers a re-read.
        displayFirebaseRegId();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        signup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i=new Intent(Login_activity.this,Signup_activity.class);
                // Passes the hotel id on to the signup screen; the forgot-password screen below
                // gets no extras.
                i.putExtra("hotel_id_add", strHotel);
                startActivity(i);
                finish();
            }
        });
        forgot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i=new Intent(Login_activity.this,Forgot_activity.class);
                startActivity(i);
                finish();
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Checks run in order and stop at the first failure, so only one toast shows. For
                // example, an empty email reports that and never reaches the password or terms
                // checks. The request is sent only when error stays null.
                String error = null;
                if (TextUtils.isEmpty(etLoginemail.getText().toString().trim())) {
                    error = "Please enter registered email";
                    Toast.makeText(Login_activity.this, error, Toast.LENGTH_SHORT).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher( etLoginemail.getText().toString().trim()).matches()) {
                    error = "You must have to enter registered email";
                    Toast.makeText(Login_activity.this, error, Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(etLoginpassword.getText().toString().trim())) {
                    error = "Please enter registered passwod";
                    Toast.makeText(Login_activity.this, error, Toast.LENGTH_SHORT).show();
                }
                else if (!chekr.isChecked()) {
                    error = "You must have to accept terms and conditions";
                    Toast.makeText(Login_activity.this, error, Toast.LENGTH_SHORT).show();
                }
                if(error==null)
                {
                    doHotelLogIn();
                  }
            }
        });

}

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is added under two filters; the single unregister in onPause drops
        // both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }



    /**
     * Reads regId from the private ah_firebase store, defaulting to null, and only logs whether it
     * was found; doHotelLogIn later sends it.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        regId = pref.getString("regId", null);

        Log.e("tag", "Firebase reg id: " + regId);

        if (!TextUtils.isEmpty(regId))
        {
            System.out.println("the reg id :" + regId);

        } else {
            System.out.println("the reg id not get:" + regId);
        }
    }

private void doHotelLogIn()
{
    final ProgressDialog pd;
    pd = new ProgressDialog(this);
    pd.setMessage("Loading...");
    // Back can dismiss the dialog, but nothing cancels call1, so the response handler still runs
    // and may still switch screens.
    pd.setCancelable(true);
    pd.setCanceledOnTouchOutside(false);
    Log.e("in", "apicall");

    // Sent as yes on every request, whether or not the box is ticked.
    String remember = "yes";

    // String concatenation turns a null regId into the text null rather than throwing.
    String token = regId+"";
    LoginParams params = new LoginParams(etLoginemail.getText().toString().trim(),etLoginpassword.getText().toString().trim(),token,remember);
    call1 = ApiClient.getApi().doHotelLogIn(params);

    pd.show();
    // Retrofit on Android delivers these callbacks on the main thread, which the toasts and
    // startActivity calls below depend on.
    call1.enqueue(new retrofit2.Callback<LoginResponse>() {
        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response)
        {

            // Needs both a success status and a non-null posts object; any other reply ends in the
            // same wrong-credentials toast.
            if(response.isSuccessful() && response.body().getPosts()!=null)
            {
                pd.dismiss();
                // Hides the keyboard before leaving the screen, using the email field's window
                // token.
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etLoginemail.getWindowToken(), 0);
                // Kept untrimmed, unlike the trimmed email sent in the request.
                username=etLoginemail.getText().toString();
                password=etLoginpassword.getText().toString();

                Log.e("user_id","is=>"+response.body().getPosts().getUserId());
                Log.e("user_name","is=>"+response.body().getPosts().getUsername());

                login_userid = response.body().getPosts().getUserId();
                user_name_api = response.body().getPosts().getUsername();

                Log.e("in","login"+user_name_api);
                // Every fresh login sets the type to same_user, and the auto-login path later
                // reads this value back.
                user_type = "same_user";
                Log.e("login_user_id","is=>"+login_userid);


                // Validation requires the box to be ticked before the request is sent, so the
                // clear branch runs only if the box was unticked while the call was pending.
                if (chekr.isChecked()) {
                    loginPrefsEditor.putBoolean("saveLogin", true);
                    loginPrefsEditor.putString("username", username);
                    // The password is not kept on the device; one stored by an older version goes too.
                    loginPrefsEditor.remove("password");
                    loginPrefsEditor.putString("login_userid", login_userid);
                    loginPrefsEditor.putString("user_name_api", user_name_api);
                    Log.e("user_nm", "stored" + user_name_api);
                    loginPrefsEditor.putString("user_type", user_type);
                    loginPrefsEditor.putString("login","yes");
                    // commit writes synchronously, so the saved values are in place before the
                    // redirect key is read and the next screen opens.
                    loginPrefsEditor.commit();

                } else {
                    // Clearing wipes every key in loginPrefs, including loginredirect, so the
                    // redirect below then falls through to the add screen.
                    loginPrefsEditor.clear();
                    loginPrefsEditor.commit();
                }
                // loginredirect is never written in this activity. Any value other than message or
                // profile, including the empty default, leads to the add screen with the hotel id.
                redirectstring = loginPreferences.getString("loginredirect", "");
                if(redirectstring.equals("message"))
                {
                    Intent i = new Intent(Login_activity.this, MsgTab_layout.class);
                    startActivity(i);
                    finish();

                }
                else  if(redirectstring.equals("profile"))
                {
                    Intent i = new Intent(Login_activity.this, Edit_profile.class);
                    startActivity(i);
                    finish();

                }
                else
                {
                    Intent i = new Intent(Login_activity.this, Add_Activity.class);
                    i.putExtra("hotel_id_add", strHotel);
                    startActivity(i);
                    finish();

                }
            }
            else
            {
                pd.dismiss();
                Toast.makeText(Login_activity.this, "You have enter wrong username or password", Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t)
        {
            pd.dismiss();
            // Network or parsing failures show the same message as rejected credentials.
            Toast.makeText(Login_activity.this, "You have enter wrong username or password", Toast.LENGTH_SHORT).show();
        }
    });
}
    /**
     * Holds the four values passed to doHotelLogIn on the API; the constructor takes them in the
     * order email, password, token, rememberpass.
     */
    public static class LoginParams
    {
        public LoginParams(String email, String password,String token,String rememberpass)
        {
            this.email = email;
            this.password = password;
            this.token = token;
            this.rememberpass = rememberpass;
        }

        String email;
        String password,token,rememberpass;
    }

}
