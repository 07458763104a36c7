/*
 * Shows the user's private conversations, loads them from the server when the view is built, and
 * filters them from a search box in the options menu. onCreateView reads the stored user id and
 * login flag from the loginPrefs preferences, then starts doHotelPrivateChatList. The callback
 * splits each comma-joined entry into six parallel lists and builds the visible BeanPrivateList
 * rows from them. The search listener rebuilds the rows from those same lists, so searching covers
 * only what the last load stored. Two header images lead to the profile editor or login screen,
 * and to the home screen.
 */
package com.ixvoria.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvoria.Activity.Edit_profile;
import com.ixvoria.Activity.Home_activity;
import com.ixvoria.Activity.Login_activity;
import com.ixvoria.R;
import com.ixvoria.adapters.RecyclerAdapter;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.model.BeanPage;
import com.ixvoria.model.BeanPrivateList;
import com.ixvoria.model.hotel_private_chat_list.HotelPrivateChatListResponse;
import com.ixvoria.model.hotel_private_chat_list.PostsItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoFragment extends Fragment  {

    public ImageView profile;
    public ImageView google;
    public String login_userid;
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    /**
     * Read once when the view is built and again on each profile tap; the tap uses the newer
     * value.
     */
    public Boolean saveLogin;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    ArrayList<BeanPage> list = new ArrayList<>();
    /**
     * The name, id, image, time, message and block lists are parallel, filled together per entry
     * and read by the same index in search. Each load clears them before refilling them.
     */
    List<String> private_name_list = new ArrayList<>();
    List<String> private_name_new = new ArrayList<>();
    List<String> private_id_list = new ArrayList<>();
    List<String> private_image_list = new ArrayList<>();
    List<String> private_time_list = new ArrayList<>();
    List<String> private_message_list = new ArrayList<>();
    List<String> private_message_blockList = new ArrayList<>();
    /**
     * Set to each entry's message during a load, so after the loop it holds the last entry's
     * message; nothing shown here reads it.
     */
    String tmpmsg;
    List<String> privatelist;

    List<String> privatelistTemp = new ArrayList<>();

    /**
     * Rows handed to RecyclerAdapter; both a load and each search keystroke clear and refill this
     * same list object.
     */
    ArrayList<BeanPrivateList> beanPrivateLists = new ArrayList<>();
    RecyclerAdapter recyclerAdapter;
    private Call<HotelPrivateChatListResponse> call1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.privat_chat, container, false);
        // The screen is locked to portrait each time the view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        recyclerView = (RecyclerView) convertView.findViewById(R.id.listview);
        profile = (ImageView) convertView.findViewById(R.id.profile);
        google = (ImageView) convertView.findViewById(R.id.google);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        loginPreferences = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        setHasOptionsMenu(true);
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        // With no stored user this is the empty string, and it is still sent as rid.
        login_userid = loginPreferences.getString("login_userid", "");
        // Only queues the request; the callback runs on the main thread after the listeners below
        // are attached.
        doHotelPrivateChatList();


        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLogin = loginPreferences.getBoolean("saveLogin", false);

                if (saveLogin) {

                    Intent i = new Intent(getActivity(), Edit_profile.class);
                    startActivity(i);
                    // Finishing the host activity keeps Back from returning here once the profile
                    // screen opens.
                    getActivity().finish();
                } else {

                    // after logging in, return to the profile screen
                    loginPrefsEditor.putString("loginredirect", "profile");
                    // commit stores the redirect key synchronously, before the login screen starts
                    // and looks for it.
                    loginPrefsEditor.commit();
                    Intent i = new Intent(getActivity(), Login_activity.class);
                    startActivity(i);
                    getActivity().finish();
                }

            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Home_activity.class);
                // This path leaves the current activity open, so Back comes back to the list.
                startActivity(i);

            }
        });


        return convertView;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and the search box to run; onCreateView sets it again.
        setHasOptionsMenu(true);
    }



    /**
     * Loads the private conversations. The dialog is dismissed on every answer; one without posts
     * shows a short message.
     */
    private void doHotelPrivateChatList() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        // Back can close the dialog but outside taps cannot; closing it leaves call1 running, and
        // its callback still fires.
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);

        PrivateChatActivityParam params = new PrivateChatActivityParam(login_userid);
        call1 = ApiClient.getApi().doHotelPrivateChatList(params);
        pd.show();
        call1.enqueue(new Callback<HotelPrivateChatListResponse>() {
            @Override
            public void onResponse(Call<HotelPrivateChatListResponse> call, Response<HotelPrivateChatListResponse> response) {

                // Nothing to show once the screen has been left.
                if (!isAdded()) return;
                // A failed response has no body, and a body may carry no posts; each such case
                // falls to the toast below.
                if (response.isSuccessful() && response.body() != null && response.body().getPosts()!= null) {
                    pd.dismiss();
                    // All six parallel lists and the rows are cleared together so indexes stay
                    // aligned and a reload adds no duplicates.
                    private_name_list.clear();
                    private_image_list.clear();
                    private_id_list.clear();
                    private_time_list.clear();
                    private_message_list.clear();
                    private_message_blockList.clear();
                    beanPrivateLists.clear();
                    List<PostsItem> list = response.body().getPosts();
                    for (int i = 0; i < list.size(); i++) {
                        privatelist = new ArrayList<>();

                        privatelist.add(list.get(i).getUsername());

                        // chat entry is "name,id,image,message,time,block" in one string
                        String[] sp = privatelist.get(0).split(",", -1);
                        // With limit -1 trailing empty fields survive: "Ann,4,a.png,hi,10:00,"
                        // gives six parts with an empty block value. Fewer than five commas throw
                        // ArrayIndexOutOfBoundsException.
                        String p_name=sp[0];
                        String p_id=sp[1];
                        String p_image=sp[2];
                        String p_message=sp[3];
                        String p_time=sp[4];
                        String blockUser=sp[5];

                        tmpmsg = p_message;

                        // Each conversation is stored whether or not it has a message, so a
                        // non-empty search can still show conversations hidden at first.
                        private_name_list.add(p_name);
                        private_image_list.add(p_image);
                        private_id_list.add(p_id);
                        private_time_list.add(p_time);
                        private_message_list.add(p_message);
                        private_message_blockList.add(blockUser);
                        // Only conversations with a non-empty message appear on load; each row
                        // gets the next drawable as its icon.
                        if (p_message.length() >0){
                            beanPrivateLists.add(new BeanPrivateList(p_name, p_image, p_message,p_time,R.drawable.next,p_id,blockUser));
                        }

                    }

                    // A new adapter replaces the previous one after each successful load.
                    recyclerAdapter = new RecyclerAdapter(getActivity(), R.layout.item_swipe_delete_chat, beanPrivateLists);
                    recyclerView.setAdapter(recyclerAdapter);
                } else {
                    pd.dismiss();
                    Toast.makeText(getActivity(), "no data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HotelPrivateChatListResponse> call, Throwable t) {
                if (!isAdded()) return;
                pd.dismiss();
                // A network failure closes the dialog and logs, without a toast.
                Log.e("no data","found");
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // No item is handled here; selections go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // This cast works only if the menu's action view is the support SearchView.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submit is reported handled and does nothing more, since rows already follow each
                // text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {

                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                );

                // This also empties the list the current adapter holds, until the new adapter is
                // set below.
                beanPrivateLists.clear();


                // listClone holds the names equal to the query, taken literally, and is only
                // printed.
                List<String> listClone = new ArrayList<String>();
                for (String string : private_name_list)
                    if (string.equals(newText))
                        listClone.add(string);
                System.out.println(listClone);

                for (int i = 0; i < private_name_list.size(); i++) {
                    String str = private_name_list.get(i);

                    // An empty query repeats the load-time rule: only conversations with a
                    // message.
                    if (newText.equalsIgnoreCase("")) {
                        if (private_message_list.get(i).length() >0){
                            beanPrivateLists.add(new BeanPrivateList(str, private_image_list.get(i), private_message_list.get(i), private_time_list.get(i), R.drawable.next, private_id_list.get(i),private_message_blockList.get(i)));
                        }

                    } else {

                        // Non-empty queries match by case-sensitive substring of the name,
                        // including conversations with no message; "An" matches "Anna" but "an"
                        // does not.
                        if (str.contains(newText)) {
                            beanPrivateLists.add(new BeanPrivateList(str, private_image_list.get(i), private_message_list.get(i), private_time_list.get(i), R.drawable.next, private_id_list.get(i),private_message_blockList.get(i)));

                        }

                    }
                }

                recyclerAdapter = new RecyclerAdapter(getActivity(), R.layout.item_swipe_delete_chat, beanPrivateLists);
                recyclerView.setAdapter(recyclerAdapter);

                // Returning false leaves the SearchView's default handling of the change in place.
                return false;
            }
        });

    }

    /**
     * Request body for the private-chat call; rid carries the user id read from preferences.
     */
    public static class PrivateChatActivityParam {
        String rid;

        public PrivateChatActivityParam(String rid) {
            this.rid = rid;
        }
    }
    public void showkeyboard(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard when it is already visible, so it does not always
        // show it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }
}
