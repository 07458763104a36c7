/*
 * Robolectric tests of the activity detail screen against the test server: each registers and
 * stores a login, opens hotel 1's page, clicks into an activity row, then checks texts, sliders,
 * the booking link, joining and leaving, the attendee dialog and deleting. Screens are built by
 * hand from the intents Robolectric records, since started activities are not run. Join state is
 * checked twice, by the button's background drawable and by asking the server through ApiClient
 * directly. The last steps stop the server to check behaviour on failed calls.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvoria.Activity.Add_Activity;
import com.ixvoria.Activity.Edit_profile;
import com.ixvoria.Activity.MainActivity;
import com.ixvoria.Activity.ParticularHotelActivity;
import com.ixvoria.json_files.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivityPageTest extends ServerTestBase {

    /** Adds an activity with one image in each slider at hotel 1 for the user, as Add_Activity's request does. */
    static void addActivity(String userId, String name, String place) throws Exception {
        // A one-element list passed for both sliders, so the activity gets one header and one
        // activity image; the string is sent as given.
        ArrayList<String> image = new ArrayList<>(Arrays.asList("AQID"));
        // execute runs the call synchronously, so the activity exists on the server before any
        // screen is opened; arguments follow AddActivityParams' constructor order.
        ApiClient.getApi().doHotelAddActivity(new Add_Activity.AddActivityParams("1", name, "3", place, image, image, "yes", "About " + name, userId, "Owner", "01/01/2027", "10:00 AM", "")).execute();
    }

    /** Opens hotel 1's page, then the row titled name among its count activities. */
    static ParticularHotelActivity open(int count, String name) {
        // Starts the hotel screen with the h_id extra; row then waits until the list shows exactly
        // count rows, so count must match what the server holds.
        MainActivity hotel = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("h_id", "1")).setup().get();
        AddActivityTest.row(hotel, count, name).performClick();
        // Builds the detail screen from the intent the row click recorded, since Robolectric does
        // not launch it by itself.
        final ParticularHotelActivity page = Robolectric.buildActivity(ParticularHotelActivity.class,
                shadowOf(hotel).getNextStartedActivity()).setup().get();
        // Waits for txtnew to get text, which the test takes as the sign that the activity reply
        // has been shown.
        await(() -> text(page, R.id.txtnew).length() > 0);
        return page;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int background(ParticularHotelActivity page) {
        // The test tells the join state by the drawable resource the background was created from:
        // unjoin after joining, join_btn when not joined.
        return shadowOf(page.btnJoin.getBackground()).getCreatedFromResId();
    }

    /** Waits until the AsyncTasks started before have run their onPostExecute (they run one at a time). */
    private static void awaitTasks() {
        // A one-element array gives the anonymous task a flag the lambda can read, since locals
        // captured by a lambda must be effectively final.
        final boolean[] done = new boolean[1];
        // An empty task queued behind the earlier ones; because tasks run one at a time, its
        // onPostExecute firing means those before it have finished.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }

            @Override
            protected void onPostExecute(Void none) {
                done[0] = true;
            }
        }.execute();
        await(() -> done[0]);
    }

    private String joinStatus(String userId) throws Exception {
        // Reads activity 1's join status for the user from the server itself, so assertions check
        // what was stored rather than what the button shows.
        return ApiClient.getApi().doHotelShowActivity(new ParticularHotelActivity.ShowActivityParams("1", userId))
                .execute().body().getPosts().getJoinStatus();
    }

    @Test
    public void visitorSeesTheActivityJoinsLeavesAndOpensAnAttendeesProfile() throws Exception {
        String id = register("Bea", "bea@example.com", "pw");
        storeLogin(id, "Bea", "bea@example.com", "pw");
        // Bea has no activity of her own, so she sees the seeded cruise as a visitor.
        final ParticularHotelActivity page = open(1, "Evening Seine cruise");
        assertEquals("Hotel lobby at 7:00 PM", text(page, R.id.rawtextcity));
        assertEquals(" Activity created by Ixvoria team", text(page, R.id.createname));
        assertEquals("A one hour boat trip on the Seine at sunset.", text(page, R.id.location));
        // One dot per header image and one adapter item per activity image: the seeded cruise has
        // one header and two activity images.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.layoutDots)).getChildCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Bea is not the creator, so both the edit and the delete control stay invisible.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.addacti).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.delete).getVisibility());

        assertEquals("Book the cruise", text(page, R.id.txtbookingactivity));
        page.findViewById(R.id.txtbookingactivity).performClick();
        // The booking text opens its link through an ACTION_VIEW intent instead of inside the app.
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/seine-cruise", link.getDataString());

        page.btnJoin.performClick();
        // Joining runs asynchronously: wait for the background to switch, then confirm the stored
        // status on the server.
        await(() -> background(page) == R.drawable.unjoin);
        assertEquals("yes", joinStatus(id));

        // Reopening loads the page afresh so the attendee pictures reflect the join: one picture
        // shown, the second slot hidden.
        final ParticularHotelActivity again = open(1, "Evening Seine cruise");
        assertEquals(View.VISIBLE, again.findViewById(R.id.img1).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.img2).getVisibility());
        again.findViewById(R.id.reltimg).performClick();
        // Clicking the attendee pictures opens a dialog whose list holds the single attendee, Bea
        // herself.
        RecyclerView attendees = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        AddActivityTest.rows(attendees, 1).getChildAt(0).performClick();
        Intent profile = shadowOf(again).getNextStartedActivity();
        assertEquals(Edit_profile.class.getName(), profile.getComponent().getClassName());
        assertEquals(id, profile.getStringExtra("user_id"));
        // Her row opens Edit_profile with her id and the different_user marker.
        assertEquals("different_user", profile.getStringExtra("different_user"));

        again.btnJoin.performClick();
        // Leaving switches the background back to join_btn and the server then reports no.
        await(() -> background(again) == R.drawable.join_btn);
        assertEquals("no", joinStatus(id));

        // without the server: a failed join is not taken for the last success, and the attendees
        // dialog opens empty on a page whose data did not load
        server.stop();
        // With the server stopped the join call fails; once queued tasks have drained, the button
        // must still show join_btn.
        again.btnJoin.performClick();
        awaitTasks();
        assertEquals(R.drawable.join_btn, background(again));
        // A page started with only an activity_id extra whose load fails; its attendee dialog
        // still opens, with zero rows.
        ParticularHotelActivity unloaded = Robolectric.buildActivity(ParticularHotelActivity.class,
                new Intent().putExtra("activity_id", "1")).setup().get();
        unloaded.findViewById(R.id.reltimg).performClick();
        // Idles the main looper so the dialog's setup runs before its adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void ownerSeesEditAndDeleteAndDeletingReturnsToTheHotelPage() throws Exception {
        String id = register("Cid", "cid@example.com", "pw");
        storeLogin(id, "Cid", "cid@example.com", "pw");
        // Cid creates Chess at hotel 1, so the hotel lists two activities and Cid is the creator
        // of this one.
        addActivity(id, "Chess", "Bar");
        final ParticularHotelActivity page = open(2, "Chess");
        // As creator, Cid sees the edit control that visitors do not.
        assertEquals(View.VISIBLE, page.findViewById(R.id.addacti).getVisibility());

        page.findViewById(R.id.delete).performClick();
        // Confirms the delete dialog through its positive button; the toast then names the deleted
        // activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Chess is Deleted".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting starts the hotel screen, whose list is back to the single seeded activity; row
        // waits for exactly one row.
        MainActivity hotel = Robolectric.buildActivity(MainActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        AddActivityTest.row(hotel, 1, "Evening Seine cruise");
    }
}
