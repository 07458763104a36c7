/*
 * Shows a group's joined users. onCreate takes the group id and name from the intent, sets the
 * name as the title and attaches ActiveUserAdapter to userlist. activeUsers then sends the group
 * id, and a successful reply replaces userlist's contents and notifies the adapter. Each row shows
 * a user's picture and name.
 */
package com.ixvoria.chat_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoria.R;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.model.active_user_list.ActiveUserResponse;
import com.ixvoria.model.active_user_list.PostsItem;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Group screen: the group's name as title and the users who joined it (GroupJoinUserList.php).
 */
public class Groupchat_activity extends AppCompatActivity {

    /**
     * strGroupID is sent to the server; strName only sets the title.
     */
    String strGroupID, strName;
    RecyclerView recyclerview;
    /**
     * Shared by reference with activeUserAdapter, so filling it and then notifying updates the
     * list.
     */
    ArrayList<PostsItem> userlist = new ArrayList<>();
    ActiveUserAdapter activeUserAdapter;
    Call<ActiveUserResponse> call1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupchat_activity);

        // The extras are expected to be present, under "strGroupID" and "strName".
        strGroupID = getIntent().getExtras().getString("strGroupID");
        strName = getIntent().getExtras().getString("strName");
        getSupportActionBar().setTitle(strName);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        activeUserAdapter = new ActiveUserAdapter(this, R.layout.groupuser_items, userlist);
        recyclerview.setAdapter(activeUserAdapter);

        // Runs after the adapter is attached, so the callback's notify reaches it.
        activeUsers();
    }

    private void activeUsers() {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        // Back hides the dialog, but the request keeps going and its reply is still shown.
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        // The request body holds only group_id.
        PrivateChatActivityParam params = new PrivateChatActivityParam(strGroupID);
        call1 = ApiClient.getApi().activeUsers(params);
        pd.show();
        call1.enqueue(new Callback<ActiveUserResponse>() {
            @Override
            public void onResponse(Call<ActiveUserResponse> call, Response<ActiveUserResponse> response) {
                // Dismissed first, so the dialog closes for successful and unsuccessful replies
                // alike.
                pd.dismiss();
                if (response.isSuccessful() && response.body() != null && response.body().getPosts() != null) {
                    List<PostsItem> list = response.body().getPosts();
                    // Clearing before addAll replaces any earlier list instead of appending to it.
                    userlist.clear();
                    userlist.addAll(list);
                    activeUserAdapter.notifyDataSetChanged();
                } else {
                    // A non-success reply is only logged, and the list stays as it was, empty on
                    // first load.
                    Log.e("group users", "not found " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ActiveUserResponse> call, Throwable t) {
                pd.dismiss();
                // A network failure is only logged; the user sees an empty list and no message.
                Log.e("failure", "data not found ");
            }
        });
    }

    /**
     * The body of the group-user request, carrying the group id as group_id.
     */
    public static class PrivateChatActivityParam {
        String group_id;

        public PrivateChatActivityParam(String group_id) {
            this.group_id = group_id;
        }
    }

    /**
     * One row per joined user: picture and name.
     */
    public static class ActiveUserAdapter extends RecyclerView.Adapter<ActiveUserAdapter.MyViewHolder> {
        private final Context context;
        private final int resource;
        private final ArrayList<PostsItem> list;
        LayoutInflater layoutInflater;

        public ActiveUserAdapter(Context context, int resource, ArrayList<PostsItem> list) {
            this.context = context;
            this.resource = resource;
            this.list = list;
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
            // Each row's picture loads with a placeholder, which stays if the download fails.
            Picasso.with(context).load(list.get(position).getProfileimage()).placeholder(R.drawable.placeholder).into(holder.rawimage);
            holder.rawname.setText(list.get(position).getUsername());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The holder finds the picture and name views once per inflated row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            CircleImageView rawimage;
            TextView rawname;

            public MyViewHolder(View itemView) {
                super(itemView);
                rawimage = (CircleImageView) itemView.findViewById(R.id.userImage);
                rawname = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
