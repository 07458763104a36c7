package com.ixvoria.chat_activities;

import android.support.v7.app.AppCompatActivity;

public class Groupchat_activity extends AppCompatActivity {

    public static class PrivateChatActivityParam {
        String group_id;

        public PrivateChatActivityParam(String group_id) {
            this.group_id = group_id;
        }
    }
}
