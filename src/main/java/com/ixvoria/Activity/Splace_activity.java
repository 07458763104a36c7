package com.ixvoria.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: it opens the home screen and leaves the back stack to it.
 */
public class Splace_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(Splace_activity.this, Home_activity.class);
        startActivity(i);
        // finish() drops this screen, so Back from the home screen does not return here.
        finish();
    }
}
