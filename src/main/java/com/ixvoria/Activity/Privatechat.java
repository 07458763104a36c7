/*
 * Runs a one-to-one chat between the signed-in user and touserid. onCreate reads login_userid from
 * loginPrefs and the partner's id, name and block flag from the intent, then loads the
 * conversation. Sending is a chain of three calls: a non-empty message first goes to
 * doHotelPrivateChatCheckBlock, then to doHotelPrivateInputChat only if the pair is not blocked,
 * and a confirmed send reloads the whole conversation through doHotelPrivateOutputChat. chatlist
 * is shared with ChatAdapter, and each load replaces its contents and scrolls to the newest
 * message.
 */
package com.ixvoria.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoria.R;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.model.hotel_input_personal_chat.InputPersonalChatResponse;
import com.ixvoria.model.hotel_output_personal_chat.OutputPersonalChatResponse;
import com.ixvoria.model.hotel_output_personal_chat.PostsItem;
import com.ixvoria.model.hotel_personal_chat_check_block.PersonalChatCheckBlockResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One-to-one chat between the signed-in user and touserid: the conversation from output_chat.php,
 * and a message box that sends through input_chat.php unless check_block.php says the pair is
 * blocked.
 */
public class Privatechat extends AppCompatActivity {

    /**
     * blockCheck starts as the intent extra and is overwritten by every block-check reply. Only a
     * case-insensitive "yes" counts as blocked.
     */
    String login_userid, touserid, p_name, blockCheck;
    RecyclerView recyclerview;
    EditText edtmessage;
    Button btnsend;
    /**
     * Shared by reference with chatAdapter. Every successful load clears it and refills it from
     * the server.
     */
    ArrayList<PostsItem> chatlist = new ArrayList<>();
    ChatAdapter chatAdapter;
    private SharedPreferences loginPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatechat);

        loginPreferences = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // The signed-in user's id, or the empty string when none is stored. It is sent as user_id
        // and compared in ChatAdapter to decide each row's alignment.
        login_userid = loginPreferences.getString("login_userid", "");
        // The extras are expected to be present; RecyclerAdapter puts all three keys in when it
        // opens this screen.
        touserid = getIntent().getExtras().getString("touserid");
        p_name = getIntent().getExtras().getString("p_name");
        blockCheck = getIntent().getExtras().getString("blockCheck");
        getSupportActionBar().setTitle(p_name);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        edtmessage = (EditText) findViewById(R.id.edtmessage);
        btnsend = (Button) findViewById(R.id.btnsend);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets login_userid so it can put the user's own messages on the opposite
        // side.
        chatAdapter = new ChatAdapter(this, R.layout.privatechat_items, chatlist, login_userid);
        recyclerview.setAdapter(chatAdapter);

        // This is only a warning. The history still loads, and any later send goes through a fresh
        // block check anyway.
        if ("yes".equalsIgnoreCase(blockCheck)) {
            Toast.makeText(getApplicationContext(), "You can not send message to this user", Toast.LENGTH_SHORT).show();
        }
        // Loads the history immediately; it does not wait for any send.
        doHotelPrivateOutputChat();

        btnsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a message of only spaces count as empty, for example "   "
                // becomes "" with length 0 and triggers the prompt.
                String message = edtmessage.getText().toString().trim();
                if (message.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter message", Toast.LENGTH_SHORT).show();
                } else {
                    doHotelPrivateChatCheckBlock(message);
                }
            }
        });
    }

    private void doHotelPrivateOutputChat() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        // Both ids identify the conversation, so the reply holds messages between this pair.
        OutputPersonalChat params = new OutputPersonalChat(login_userid, touserid);
        pd.show();
        ApiClient.getApi().doHotelPrivateOutputChat(params).enqueue(new Callback<OutputPersonalChatResponse>() {
            @Override
            public void onResponse(Call<OutputPersonalChatResponse> call, Response<OutputPersonalChatResponse> response) {
                pd.dismiss();
                if (response.isSuccessful() && response.body() != null && response.body().getPosts() != null) {
                    // Clearing before addAll replaces the conversation rather than appending to
                    // it, so reloads after a send produce no duplicates.
                    chatlist.clear();
                    chatlist.addAll(response.body().getPosts());
                    chatAdapter.notifyDataSetChanged();
                    // The guard matters: with no messages, the position would be -1.
                    if (chatlist.size() > 0) {
                        recyclerview.scrollToPosition(chatlist.size() - 1);
                    }
                } else {
                    // A non-success reply is only logged, and whatever list was shown before stays
                    // on screen.
                    Log.e("output chat", "not found " + response.code());
                }
            }

            @Override
            public void onFailure(Call<OutputPersonalChatResponse> call, Throwable t) {
                pd.dismiss();
                Log.e("failure", "data not found ");
            }
        });
    }

    /**
     * Asks whether the pair is blocked and sends the message only when it is not.
     */
    private void doHotelPrivateChatCheckBlock(final String message) {
        // Checked on every send, so a block set after the screen opened still stops the message.
        PersonalChatCheckBlock params = new PersonalChatCheckBlock(login_userid, touserid);
        ApiClient.getApi().doHotelPrivateChatCheckBlock(params).enqueue(new Callback<PersonalChatCheckBlockResponse>() {
            @Override
            public void onResponse(Call<PersonalChatCheckBlockResponse> call, Response<PersonalChatCheckBlockResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Stores the latest answer, so blockCheck always reflects the most recent
                    // check.
                    blockCheck = response.body().getBlock();
                    if ("yes".equalsIgnoreCase(blockCheck)) {
                        Toast.makeText(getApplicationContext(), "You can not send message to this user", Toast.LENGTH_SHORT).show();
                    } else {
                        doHotelPrivateInputChat(message);
                    }
                } else {
                    // An unsuccessful reply neither sends nor retries, and the message stays in
                    // the box.
                    Toast.makeText(getApplicationContext(), "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PersonalChatCheckBlockResponse> call, Throwable t) {
                // A network failure is only logged; nothing tells the user, and the text remains
                // for another try.
                Log.e("failure", "check block " + t.getMessage());
            }
        });
    }

    private void doHotelPrivateInputChat(String message) {
        InputPersonalChat params = new InputPersonalChat(login_userid, touserid, message);
        ApiClient.getApi().doHotelPrivateInputChat(params).enqueue(new Callback<InputPersonalChatResponse>() {
            @Override
            public void onResponse(Call<InputPersonalChatResponse> call, Response<InputPersonalChatResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getPosts() != null) {
                    // The box is cleared only after the server confirms with posts, so a failed
                    // send keeps the typed text.
                    edtmessage.setText("");
                    // The new message appears by reloading the whole conversation from the server,
                    // not by adding it locally.
                    doHotelPrivateOutputChat();
                } else {
                    Toast.makeText(getApplicationContext(), "Message not sent", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InputPersonalChatResponse> call, Throwable t) {
                Log.e("failure", "input chat " + t.getMessage());
            }
        });
    }

    /**
     * Body of the history request: the signed-in user and the partner.
     */
    public static class OutputPersonalChat {
        String user_id, touserid;

        public OutputPersonalChat(String user_id, String touserid) {
            this.user_id = user_id;
            this.touserid = touserid;
        }
    }

    /**
     * Body of the send request: sender, receiver and the trimmed message text.
     */
    public static class InputPersonalChat {
        String user_id, touserid, message;

        public InputPersonalChat(String user_id, String touserid, String message) {
            this.user_id = user_id;
            this.touserid = touserid;
            this.message = message;
        }
    }

    /**
     * Body of the block check for the same pair of users.
     */
    public static class PersonalChatCheckBlock {
        String user_id, touserid;

        public PersonalChatCheckBlock(String user_id, String touserid) {
            this.user_id = user_id;
            this.touserid = touserid;
        }
    }

    /**
     * One row per message: text and time, the signed-in user's own messages on the right.
     */
    public static class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {
        private final int resource;
        private final ArrayList<PostsItem> list;
        /**
         * Compared with each message's user id to choose the row's side.
         */
        private final String login_userid;
        LayoutInflater layoutInflater;

        public ChatAdapter(Context context, int resource, ArrayList<PostsItem> list, String login_userid) {
            this.resource = resource;
            this.list = list;
            this.login_userid = login_userid;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = layoutInflater.inflate(resource, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(v);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Own messages are aligned to the end and everyone else's to the start. Because
            // login_userid is the receiver of equals, a message with a null user id gets the start
            // side.
            holder.lnrchat.setGravity(login_userid.equals(list.get(position).getUserId()) ? Gravity.END : Gravity.START);
            holder.rawmessage.setText(list.get(position).getMessage());
            holder.rawtime.setText(list.get(position).getTime());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The holder looks up the row container, message text and time once per inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout lnrchat;
            TextView rawmessage, rawtime;

            public MyViewHolder(View itemView) {
                super(itemView);
                lnrchat = (LinearLayout) itemView.findViewById(R.id.lnrchat);
                rawmessage = (TextView) itemView.findViewById(R.id.message);
                rawtime = (TextView) itemView.findViewById(R.id.time);
            }
        }
    }
}
