/*
 * Lets a user ask for a password-reset email. The button first checks that the trimmed email field
 * is not empty, then sends it, wrapped in ForgotPasswordParams, through the API client. A
 * successful response with a body shows a confirmation and opens Login_activity. Every other
 * outcome, including a network failure, shows "Email not found". The back button also opens
 * Login_activity.
 */
package com.ixvoria.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixvoria.R;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.json_files.ApiInterface;
import com.ixvoria.model.forgot_password_pojo.ForgotResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Forgot_activity extends AppCompatActivity {

    ImageButton back;
    EditText etForgotemail;
    Button btnForgotresetpassword;
    ApiInterface apiInterface;
    /**
     * Holds the latest reset request; each valid press replaces it with a new call, and calls
     * already enqueued still deliver their callbacks.
     */
    Call<ForgotResponse> call1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot);
        getSupportActionBar().hide();
        back = (ImageButton) findViewById(R.id.back);
        etForgotemail = (EditText)findViewById(R.id.etForgotemail);
        btnForgotresetpassword = (Button)findViewById(R.id.btnForgotresetpassword);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        btnForgotresetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // error stays null only when the field holds more than whitespace; for example "
                // " trims to "", shows the toast and never reaches the API.
                String error = null;
                if (TextUtils.isEmpty(etForgotemail.getText().toString().trim())) {
                    error = "Please enter registered email";
                    Toast.makeText(Forgot_activity.this, error, Toast.LENGTH_SHORT).show();

                }
                if (error == null) {
                    doHotelForgotPassword();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts Login_activity without finishing this screen, so it stays on the back
                // stack beneath the login screen.
                Intent i = new Intent(getApplicationContext(),Login_activity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Sends the trimmed email asynchronously; Retrofit runs the callback later on the main thread,
     * so the toasts and navigation happen after this method has returned.
     */
    private void doHotelForgotPassword() {
        ForgotPasswordParams params = new ForgotPasswordParams(
                etForgotemail.getText().toString().trim()
        );

        // Uses the service from ApiClient.getApi(), not the apiInterface field built in onCreate.
        call1 = ApiClient.getApi().doHotelForgotPassword(params);
        call1.enqueue(new Callback<ForgotResponse>() {


            @Override
            public void onResponse(Call<ForgotResponse> call, Response<ForgotResponse> response) {

                // A non-success status or an empty body gets the same message as onFailure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // The server's message is only logged; the user sees a fixed text instead.
                        Log.e("responce", "is =>" + response.body().getMessage());
                        Toast.makeText(Forgot_activity.this, "Send email successful.", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getApplicationContext(),Login_activity.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(Forgot_activity.this, "Email not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Forgot_activity.this, "Email not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotResponse> call, Throwable t) {

                // Connection and parsing failures use the same text as an unknown email, so the
                // user cannot tell these cases apart.
                Toast.makeText(Forgot_activity.this, "Email not found", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Request payload that carries only the trimmed email, fixed when the object is built.
     */
    public static class ForgotPasswordParams{
        String email;

        public ForgotPasswordParams(String email)
        {
            this.email = email;
        }
    }
}
