package com.ixvoria.Activity;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public static class LoginParams {
        String h_id;

        public LoginParams(String h_id) {
            this.h_id = h_id;
        }
    }

    public static class DistanceParams {
        String lat, lng;

        public DistanceParams(String lat, String lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
