/*
 * Tests the message tabs of MsgTab_layout. The groups tab (OneFragment) and the private tab
 * (TwoFragment) load lists from the server, filter them through the action bar's SearchView and
 * open Groupchat_activity or Privatechat. A third test leaves the screen before the answers arrive
 * and then makes every call fail. Rows are read by laying a RecyclerView out at a fixed 1080x1920
 * size and collecting one TextView from each child, so only rows that fit are counted. Test data
 * comes from the API client, a raw HTTP post in join, and ServerTestBase's register and
 * storeLogin.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvoria.Activity.Add_Activity;
import com.ixvoria.Activity.Home_activity;
import com.ixvoria.Activity.MsgTab_layout;
import com.ixvoria.Activity.Privatechat;
import com.ixvoria.chat_activities.Groupchat_activity;
import com.ixvoria.fragments.OneFragment;
import com.ixvoria.fragments.TwoFragment;
import com.ixvoria.json_files.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

public class MessagesTest extends ServerTestBase {

    @Test
    public void groupsTabListsJoinedGroupsFiltersThemAndOpensTheGroupWithItsUsers() throws Exception {
        String alice = register("Alice", "alice@example.com", "pw");
        String bob = register("Bob", "bob@example.com", "pw");
        // Both users join activity 1, and Alice adds an activity to 2. The groups tab must then
        // list exactly the two names awaited below.
        join("1", alice);
        join("1", bob);
        ApiClient.getApi().doHotelAddActivity(new Add_Activity.AddActivityParams("2", "Picnic", "3", "Garden",
                new ArrayList<String>(), new ArrayList<String>(), "no", "Lunch", alice, "Alice", "01/06/2025", "1:00 PM", "")).execute();
        storeLogin(alice, "Alice", "alice@example.com", "pw");

        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        home.findViewById(R.id.msg).performClick();
        MsgTab_layout tabs = Robolectric.buildActivity(MsgTab_layout.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView first = list(tabs, OneFragment.class);
        // The first load is awaited before reopen, so the second check covers a view rebuilt after
        // the data was already fetched once.
        await(() -> rows(first).equals(Arrays.asList("Lumiere Lounge", "Jardin Friends")));
        RecyclerView groups = reopen(tabs, OneFragment.class);
        assertEquals(Arrays.asList("Lumiere Lounge", "Jardin Friends"), rows(groups));

        search(tabs, "Jardin");
        assertEquals(Arrays.asList("Jardin Friends"), rows(groups));
        // A query with an unclosed bracket must give an empty list and no exception, so the
        // bracket is matched as an ordinary character.
        search(tabs, "Jardin (");
        assertEquals(Arrays.asList(), rows(groups));
        // Filtering to Lumiere first puts that group in row 0, the row clickFirstRow opens.
        search(tabs, "Lumiere");
        clickFirstRow(groups);

        Groupchat_activity group = Robolectric.buildActivity(Groupchat_activity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        // The group's name is the action bar title, and its users list must hold both members.
        assertEquals("Lumiere Lounge", group.getSupportActionBar().getTitle());
        RecyclerView users = group.findViewById(R.id.recyclerview);
        await(() -> rows(users).equals(Arrays.asList("Alice", "Bob")));
    }

    @Test
    public void privateTabListsAndFiltersConversationsAndTheChatSendsUnlessEmptyOrBlocked() throws Exception {
        String me = register("Blocker", "blocker@example.com", "pw");
        String bob = register("Bob", "bob@example.com", "pw");
        register("Blocked", "blocked@example.com", "pw");
        // Bob sends one message to the logged-in user, so a conversation exists for the private
        // tab.
        ApiClient.getApi().doHotelPrivateInputChat(new Privatechat.InputPersonalChat(bob, me, "Hello")).execute();
        storeLogin(me, "Blocker", "blocker@example.com", "pw");

        MsgTab_layout tabs = Robolectric.buildActivity(MsgTab_layout.class).setup().get();
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView first = list(tabs, TwoFragment.class);
        await(() -> rows(first).equals(Arrays.asList("Bob")));
        RecyclerView chats = reopen(tabs, TwoFragment.class);
        assertEquals(Arrays.asList("Bob"), rows(chats));

        search(tabs, "Blo");
        // The search also finds Blocked, who has no conversation with this user.
        assertEquals(Arrays.asList("Blocked"), rows(chats));
        search(tabs, "Blo [");
        assertEquals(Arrays.asList(), rows(chats));
        search(tabs, "Blo");
        Privatechat blocked = openChat(tabs, chats);
        send(blocked, "Hi");
        // Sending to this user is refused, and the refusal comes back as a toast.
        await(() -> "You can not send message to this user".equals(ShadowToast.getTextOfLatestToast()));

        search(tabs, "Bob");
        Privatechat chat = openChat(tabs, chats);
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        await(() -> rows(messages, R.id.message).equals(Arrays.asList("Hello")));
        send(chat, "  ");
        // A message of only spaces is refused at once, with no wait.
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());
        send(chat, "Hi Bob");
        await(() -> rows(messages, R.id.message).equals(Arrays.asList("Hello", "Hi Bob")));
        // After a send the input box must be empty again.
        assertEquals("", ((EditText) chat.findViewById(R.id.edtmessage)).getText().toString());
    }

    @Test
    public void listsLeftBeforeTheyLoadOrFailedByTheServerLeaveNoDialogOrCrash() {
        synchronized (server) { // the stand-in answers only once the user has left the screen
            // The screen is destroyed while the lock is held, so every answer reaches a screen
            // that is already gone.
            ActivityController<MsgTab_layout> left = Robolectric.buildActivity(MsgTab_layout.class).setup();
            for (Dialog loading : ShadowDialog.getShownDialogs()) {
                loading.cancel(); // back key on "Loading..."
            }
            left.pause().stop().destroy();
        }
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        // The wait ends once OkHttp has no running calls. Idling the main looper then runs the
        // callbacks those late answers queued, so a crash in them fails this test.
        await(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();

        System.setProperty("ixvoria.api", server.baseUrl() + "missing/"); // every call answers 404
        // With every call failing, no loading dialog may stay showing and "no data found" must
        // appear.
        Robolectric.buildActivity(MsgTab_layout.class).setup();
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertTrue(ShadowToast.showedToast("no data found"));
    }

    private static Privatechat openChat(Activity tabs, RecyclerView chats) {
        clickFirstRow(chats);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        Privatechat chat = Robolectric.buildActivity(Privatechat.class, intent).setup().get();
        // Toasts are reset after the chat opens, so later checks see only this chat's toasts.
        ShadowToast.reset();
        return chat;
    }

    private static void send(Privatechat chat, String text) {
        ((EditText) chat.findViewById(R.id.edtmessage)).setText(text);
        chat.findViewById(R.id.btnsend).performClick();
    }

    /** Types into the SearchView of the options menu that the shown tab puts in the action bar. */
    private static void search(AppCompatActivity activity, String query) {
        // The shown tab must already have created the options menu. setQuery with submit false
        // changes only the query text and doesn't submit it.
        SearchView searchView = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery(query, false);
    }

    private static RecyclerView list(AppCompatActivity activity, Class<? extends Fragment> tab) {
        // The tab is found by fragment class, and its view must already exist. If no fragment
        // matches, an AssertionError names the tab.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Makes the tab's view again, as after a detach and attach, and waits for its list to load. */
    private static RecyclerView reopen(AppCompatActivity activity, Class<? extends Fragment> tab) {
        FragmentManager manager = activity.getSupportFragmentManager();
        for (Fragment f : manager.getFragments()) {
            if (tab.isInstance(f)) {
                // commitNow runs each transaction at once, so the view is destroyed and rebuilt
                // before list looks it up.
                manager.beginTransaction().detach(f).commitNow();
                manager.beginTransaction().attach(f).commitNow();
            }
        }
        RecyclerView list = list(activity, tab);
        // Only an adapter is awaited, not its rows.
        await(() -> list.getAdapter() != null);
        return list;
    }

    private static void clickFirstRow(RecyclerView list) {
        // The layout done by rows creates the child views, so getChildAt(0) exists.
        rows(list);
        list.getChildAt(0).findViewById(R.id.username_lnr1).performClick();
    }

    private static List<String> rows(RecyclerView list) {
        return rows(list, R.id.name);
    }

    /** Lays the list out and returns the text of each row's view with the given id. */
    private static List<String> rows(RecyclerView list, int id) {
        // Exact specs force a screen-sized list, so rows are created; rows below 1920 pixels are
        // not collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Joins an activity the way ParticularHotelActivity posts joinactivity.php. */
    private void join(String activityId, String userId) throws Exception {
        // The body is JSON with activity_id and user_id, sent raw without the API client.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "joinactivity.php").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"activity_id\":\"" + activityId + "\",\"user_id\":\"" + userId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request, and a status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
