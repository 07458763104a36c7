package com.ixvoria.Activity;

import android.support.v7.app.AppCompatActivity;

public class Privatechat extends AppCompatActivity {

    public static class OutputPersonalChat {
        String user_id, touserid;

        public OutputPersonalChat(String user_id, String touserid) {
            this.user_id = user_id;
            this.touserid = touserid;
        }
    }

    public static class InputPersonalChat {
        String user_id, touserid, message;

        public InputPersonalChat(String user_id, String touserid, String message) {
            this.user_id = user_id;
            this.touserid = touserid;
            this.message = message;
        }
    }

    public static class PersonalChatCheckBlock {
        String user_id, touserid;

        public PersonalChatCheckBlock(String user_id, String touserid) {
            this.user_id = user_id;
            this.touserid = touserid;
        }
    }
}
