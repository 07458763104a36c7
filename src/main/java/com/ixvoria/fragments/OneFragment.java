/*
 * Shows the user's group chats in a list, loads them from the server when the view is built, and
 * filters them from a search box in the options menu. onCreateView reads the stored user id from
 * the loginPrefs preferences and starts doHotelGroupChatList. Its callback splits each
 * comma-joined entry into parallel name, id, image and flag lists, then builds the visible
 * BeanGroupList rows. The search listener rebuilds the rows from those same lists, so it only
 * searches what the last load stored. Two header images lead to the profile editor or login
 * screen, and to the home screen.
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
import com.ixvoria.adapters.GroupAdapter;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.model.BeanGroupList;
import com.ixvoria.model.BeanPage;
import com.ixvoria.model.hotel_group_chat_list.HotelGroupChatListResponse;
import com.ixvoria.model.hotel_group_chat_list.PostsItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneFragment extends Fragment  {

    public ImageView profile;
    ImageView google;
    public String login_userid;
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    /**
     * Read again on each profile tap, so a login made after the view was built is seen.
     */
    public Boolean saveLogin;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;

    /**
     * These four lists are parallel and are indexed together in the search filter, so they must
     * always be appended in the same order. Each load clears them before refilling them.
     */
    ArrayList<BeanPage> list = new ArrayList<>();
    List<String> group_name_list = new ArrayList<>();
    List<String> group_name_new = new ArrayList<>();
    List<String> group_id_list = new ArrayList<>();
    List<String> group_image_list = new ArrayList<>();
    List<String> group_txt_list = new ArrayList<>();
    List<String> grouplist;

    List<String> grouplistTemp = new ArrayList<>();

    /**
     * Rows handed to GroupAdapter; both a load and every search keystroke clear and refill this
     * same list object.
     */
    ArrayList<BeanGroupList> beanGroupLists = new ArrayList<>();
    GroupAdapter recyclerAdapter;
    private Call<HotelGroupChatListResponse> call1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.group_chat, container, false);
        // The screen is locked to portrait each time the view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        recyclerView = (RecyclerView) convertView.findViewById(R.id.listview);
        profile = (ImageView) convertView.findViewById(R.id.profile);
        google = (ImageView) convertView.findViewById(R.id.google);
        // onCreateOptionsMenu, and so the search box, runs only while this flag is set; onCreate
        // sets it as well.
        setHasOptionsMenu(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        loginPreferences = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        // With no stored user the id is the empty string, and that value is still sent with the
        // request.
        login_userid = loginPreferences.getString("login_userid", "");
        Log.e("inone frag", "is " + login_userid);
        // The request is only queued here; Retrofit calls back on the main thread later, after the
        // listeners below are set.
        doHotelGroupChatList();

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLogin = loginPreferences.getBoolean("saveLogin", false);

                if (saveLogin) {

                    Log.e("home_activity", "is " + saveLogin);
                    Intent i = new Intent(getActivity(), Edit_profile.class);
                    startActivity(i);
                    // Finishing the host activity keeps Back from returning to this list after the
                    // profile screen opens.
                    getActivity().finish();
                } else {
                    Log.e("Login_activty", "is " + saveLogin);
                    // after logging in, return to the profile screen
                    loginPrefsEditor.putString("loginredirect", "profile");
                    // commit writes synchronously, so the redirect key is stored before
                    // Login_activity starts and reads it.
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
                // Unlike the profile path, the current activity stays open, so Back returns here.
                startActivity(i);

            }
        });


        return convertView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }



    /**
     * Loads the group list and rebuilds beanGroupLists from it. The dialog is dismissed on every
     * answer; one without posts shows a short message.
     */
    private void doHotelGroupChatList() {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        // Back can close the dialog but outside taps cannot; closing it does not cancel call1,
        // whose callback still runs.
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        Log.e("in", "apicall");
        GroupChatActivityParam params = new GroupChatActivityParam(login_userid);
        call1 = ApiClient.getApi().doHotelGroupChatList(params);
        pd.show();
        call1.enqueue(new Callback<HotelGroupChatListResponse>() {
            @Override
            public void onResponse(Call<HotelGroupChatListResponse> call, Response<HotelGroupChatListResponse> response) {

                // Nothing to show once the screen has been left.
                if (!isAdded()) return;
                // All three checks are needed: an unsuccessful response has no body, and a body
                // may lack posts; either case goes to the toast.
                if (response.isSuccessful() && response.body() != null && response.body().getPosts()!=null) {

                    pd.dismiss();

                    // Clearing every parallel list first keeps their indexes aligned and stops a
                    // reload from duplicating entries.
                    group_name_list.clear();
                    group_image_list.clear();
                    group_id_list.clear();
                    group_txt_list.clear();
                    beanGroupLists.clear();
                    List<PostsItem> list = response.body().getPosts();
                    for (int i = 0; i < list.size(); i++) {
                        grouplist = new ArrayList<>();

                        grouplist.add(list.get(i).getGroupname());

                        // group entry is "name,id,image,flag" in one string
                        String[] sp = grouplist.get(0).split(",", -1);
                        // The -1 limit keeps trailing empty fields, so "Lobby,7,a.png," yields
                        // four parts with an empty flag. An entry with fewer than three commas
                        // throws ArrayIndexOutOfBoundsException here.
                        String group_name=sp[0];
                        String group_id=sp[1];
                        String group_image=sp[2];
                        String group_no_txt=sp[3];

                        // Every group is stored, shown or not, so a non-empty search can still
                        // find groups hidden at first.
                        group_name_list.add(group_name);
                        group_image_list.add(group_image);
                        group_id_list.add(group_id);
                        group_txt_list.add(group_no_txt);
                        // The flag comparison ignores case: "YES" and "yes" are both shown on
                        // load, and anything else is kept out of the initial rows.
                        if (group_no_txt.equalsIgnoreCase("yes")){
                            beanGroupLists.add(new BeanGroupList(group_image, group_name,group_id,group_no_txt));
                        }
                    }

                    // Each successful load builds a new adapter and replaces the old one.
                    recyclerAdapter = new GroupAdapter(getActivity(), R.layout.group_items, beanGroupLists);
                    recyclerView.setAdapter(recyclerAdapter);
                } else {
                    pd.dismiss();
                    Toast.makeText(getActivity(), "data not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HotelGroupChatListResponse> call, Throwable t) {

                if (!isAdded()) return;
                pd.dismiss();
                // On a network failure only the dialog closes and a log line is written; no toast
                // is shown.
                Log.e("failure", "data not found ");
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // No menu items are handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu's action view must be the support SearchView, or this cast fails.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning true marks submit as handled, so the SearchView does nothing more;
                // results already follow each text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {

                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                );
                // Clearing here also empties the list the current adapter still holds, until the
                // new adapter is set below.
                beanGroupLists.clear();

                Log.e("hello search ", newText);

                // listClone holds the names equal to the query, taken literally, and is only
                // printed.
                List<String> listClone = new ArrayList<String>();
                for (String string : group_name_list)
                    if (string.equals(newText))
                        listClone.add(string);
                System.out.println(listClone);

                for (int i = 0; i < group_name_list.size(); i++) {
                    String str = group_name_list.get(i);

                    // An empty query restores the load-time view: only groups flagged "yes".
                    if (newText.equalsIgnoreCase("")) {
                        if (group_txt_list.get(i).equalsIgnoreCase("yes")){
                            beanGroupLists.add(new BeanGroupList(group_image_list.get(i), str,group_id_list.get(i),group_txt_list.get(i)));
                        }

                    } else {

                        // Non-empty queries match any stored group by case-sensitive substring,
                        // whatever its flag: "Bea" matches "Beach" but "bea" does not.
                        if (str.contains(newText)) {
                            beanGroupLists.add(new BeanGroupList(group_image_list.get(i), str,group_id_list.get(i),group_txt_list.get(i)));
                        }
                    }
                }

                recyclerAdapter = new GroupAdapter(getActivity(), R.layout.group_items, beanGroupLists);
                recyclerView.setAdapter(recyclerAdapter);

                // Returning false lets the SearchView keep its default handling of the change.
                return false;
            }
        });
    }
    /**
     * Request body for the group-list call, holding the user id read from preferences.
     */
    public static class GroupChatActivityParam {
        String user_id;


        public GroupChatActivityParam(String user_id) {
            this.user_id = user_id;
        }
    }

    public void showkeyboard(){
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is already shown, so this does not always open
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }
}
