/*
 * Tests that an activity's owner can edit it. A user is registered and stored as logged in, and an
 * activity is added through ActivityPageTest. The test then changes the title, meeting place,
 * date, time and images in Edit_activity, saves, and follows the activity through MainActivity's
 * row to ParticularHotelActivity. It reads the record back through the API client to check what
 * the screens don't show, and opens a second activity saved with no images to check that the edit
 * screen's gallery is empty. Helpers in ActivityPageTest and AddActivityTest do the opening, the
 * date picking and the image picking.
 */
package com.ixvoria;

import static com.ixvoria.ActivityPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvoria.Activity.Add_Activity;
import com.ixvoria.Activity.Edit_activity;
import com.ixvoria.Activity.MainActivity;
import com.ixvoria.Activity.ParticularHotelActivity;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.model.hotel_show_activity.Posts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class EditActivityTest extends ServerTestBase {

    @Test
    public void ownerEditsTitlePlaceDateAndTimeAndTheScreensShowThem() throws Exception {
        String id = register("Dee", "dee@example.com", "pw");
        storeLogin(id, "Dee", "dee@example.com", "pw");
        ActivityPageTest.addActivity(id, "Chess", "Bar");
        ParticularHotelActivity page = ActivityPageTest.open(2, "Chess");
        page.findViewById(R.id.addacti).performClick();
        // The addacti button on the owner's page starts Edit_activity, and that intent is replayed
        // here to build the screen.
        final Edit_activity edit = Robolectric.buildActivity(Edit_activity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The fields fill after an asynchronous fetch, so the title is awaited before the other
        // fields are read.
        await(() -> text(edit, R.id.etTitle).equals("Chess"));
        assertEquals("Bar", text(edit, R.id.etMeeting));
        assertEquals("About Chess", text(edit, R.id.etDescription));
        assertEquals("01/01/2027 10:00 AM", text(edit, R.id.txtDate) + " " + text(edit, R.id.txtTime));

        ((EditText) edit.findViewById(R.id.etTitle)).setText("Chess night");
        ((EditText) edit.findViewById(R.id.etMeeting)).setText("Library");
        String tomorrow = AddActivityTest.pickTomorrowAt(edit, 9, 30);
        // Picking images needs the storage read permission, granted here on the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AddActivityTest.image("header.png", Bitmap.CompressFormat.PNG);
        AddActivityTest.image("slide.jpg", Bitmap.CompressFormat.JPEG);
        AddActivityTest.image("slide2.jpg", Bitmap.CompressFormat.JPEG);
        // The header is picked twice and a header pick is cancelled, while the activity gallery
        // gets two picks; the record read back below shows one header entry and two gallery
        // entries.
        AddActivityTest.pick(edit, R.id.relativeheaderlayout, "header.png");
        AddActivityTest.pick(edit, R.id.relativeheaderlayout, "header.png");
        AddActivityTest.pick(edit, R.id.relativeActivtylayout, "slide.jpg");
        AddActivityTest.cancelPick(edit, R.id.relativeheaderlayout);
        AddActivityTest.pick(edit, R.id.relativeActivtylayout, ".jpg");
        edit.findViewById(R.id.btnAdd).performClick();
        // The save runs asynchronously; a started activity showing up marks its return.
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        MainActivity hotel = Robolectric.buildActivity(MainActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        // The row is found by its new title, and its date must equal the one returned for tomorrow
        // at 9:30.
        ViewGroup row = AddActivityTest.row(hotel, 2, "Chess night");
        assertEquals(tomorrow, ((TextView) row.findViewById(R.id.rawdate)).getText().toString());
        row.performClick();
        final ParticularHotelActivity shown = Robolectric.buildActivity(ParticularHotelActivity.class,
                shadowOf(hotel).getNextStartedActivity()).setup().get();
        await(() -> text(shown, R.id.txtnew).equals("Chess night"));
        // The page shows place and time together as "<meeting> at <time>", so both edits appear in
        // one string.
        assertEquals("Library at 09:30 AM", text(shown, R.id.rawtextcity));
        // The record is fetched by the activity id from the edit intent and by the owner's id.
        Posts saved = ApiClient.getApi().doHotelShowActivity(new ParticularHotelActivity.ShowActivityParams(
                edit.getIntent().getStringExtra("activity_id"), id)).execute().body().getPosts();
        // Day and privacy are compared as one string, so a failure shows both values.
        assertEquals("3 yes", saved.getDay() + " " + saved.getMakeitprivate());
        // Only the latest pick of each gallery is sent.
        assertEquals(1, saved.getHeaderslider().size());
        assertEquals(2, saved.getActivityslider().size());

        // An activity saved without images opens for editing with empty galleries.
        ArrayList<String> none = new ArrayList<>();
        // Both image lists are empty, and the activity is added through the API rather than
        // through a screen.
        ApiClient.getApi().doHotelAddActivity(new Add_Activity.AddActivityParams("1", "Quiz", "3", "Bar", none, none, "no", "About Quiz", id, "Dee", "01/01/2027", "10:00 AM", "")).execute();
        ParticularHotelActivity quiz = ActivityPageTest.open(3, "Quiz");
        quiz.findViewById(R.id.addacti).performClick();
        final Edit_activity bare = Robolectric.buildActivity(Edit_activity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        await(() -> text(bare, R.id.etTitle).equals("Quiz"));
        // The edit screen's gallery must hold no items for an activity saved without images.
        assertEquals(0, ((RecyclerView) bare.findViewById(R.id.recyclermultiple)).getAdapter().getItemCount());
    }
}
