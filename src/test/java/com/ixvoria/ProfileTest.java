/*
 * Drives the Edit_profile screen under Robolectric against the per-test server from
 * ServerTestBase, and checks each outcome both on screen and by reading the profile back through
 * the API. The first test signs in a new user and edits the profile: text fields, profile and
 * cover pictures, four collection pictures and social links. It then saves, reloads, and checks
 * what was stored and how links and the image strip behave. The second test makes one user an
 * attendee of a seeded activity, opens that profile as another user, and expects it read-only.
 * Signed out, its message button is expected to lead to Login_activity. The helpers share the
 * "loginPrefs" preferences and ShadowDialog's latest dialog, so each click that opens a dialog
 * must come just before that dialog is read.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvoria.Activity.Edit_profile;
import com.ixvoria.Activity.Login_activity;
import com.ixvoria.Activity.ParticularHotelActivity;
import com.ixvoria.json_files.ApiClient;
import com.ixvoria.model.hotel_show_profile.Posts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class ProfileTest extends ServerTestBase {

    @Test
    public void ownProfileIsShownEditedWithImagesAndLinksAndSaved() throws Exception {
        // The user is created through the API before any screen opens, so the screen finds an
        // existing profile on the server.
        String id = register("Ann", "ann@example.com", "secret1");
        storeLogin(id, "Ann", "ann@example.com", "secret1");
        // Granted before any picture button is clicked; pick() relies on the chosen option
        // starting an activity whose result it can hand back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An Intent with no extras; the test expects the signed-in user's own profile.
        Edit_profile a = open(new Intent());
        assertEquals("Ann", text(a, R.id.edit_userName));
        assertEquals("images 0", text(a, R.id.txtcountslider));

        // Edit mode is entered first; the second test shows these fields disabled when it is not.
        a.findViewById(R.id.btnEdit).performClick();
        ((EditText) a.findViewById(R.id.edit_userName)).setText("Ann Lee");
        ((EditText) a.findViewById(R.id.edit_Location)).setText("Lyon");
        ((EditText) a.findViewById(R.id.editBio)).setText("Likes rivers");
        // Option 0 is paired with a camera bitmap and option 1 with a gallery file throughout.
        pick(a, R.id.camera, 0, camera());
        pick(a, R.id.imageEditCover, 1, gallery());
        // Passes alternate camera and gallery (i = 0, 2 camera; 1, 3 gallery), and each pass waits
        // for the counter, e.g. "images 3" after the third, before picking again.
        for (int i = 0; i < 4; i++) {
            pick(a, R.id.imageAdd, i % 2, i % 2 == 0 ? camera() : gallery());
            // Copied into an effectively final local because the lambda cannot capture the
            // changing i.
            String count = "images " + (i + 1);
            await(() -> count.equals(text(a, R.id.txtcountslider)));
        }
        a.findViewById(R.id.fb).performClick();
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.editLink)).setText("facebook.com/ann");
        link.findViewById(R.id.btnDone).performClick();
        // The Twitter link is cleared here, which is why the reloaded screen later has twr
        // disabled.
        a.findViewById(R.id.imgTwitDelete).performClick();
        a.findViewById(R.id.btnSave).performClick();
        // The dialog shown after the save click is taken as the save's progress dialog; its
        // closing marks the save as finished.
        Dialog saving = ShadowDialog.getLatestDialog();
        await(() -> !saving.isShowing());

        // Read straight from the server, not from the screen, so this checks what was actually
        // stored.
        Posts p = profile(id);
        assertEquals(4, p.getCollectionimage().size());
        assertTrue(p.getProfileimage().contains("upload-"));
        assertTrue(p.getCoverphoto().contains("upload-"));

        // A fresh screen, so every value below comes from the server again.
        Edit_profile b = open(new Intent());
        assertEquals("Ann Lee", text(b, R.id.edit_userName));
        assertEquals("Lyon", text(b, R.id.edit_Location));
        assertEquals("Likes rivers", text(b, R.id.editBio));
        assertEquals("images 4", text(b, R.id.txtcountslider));
        assertFalse(b.findViewById(R.id.twr).isEnabled());
        b.findViewById(R.id.fb).performClick();
        assertEquals(Uri.parse("http://facebook.com/ann"), shadowOf(b).getNextStartedActivity().getData());

        b.findViewById(R.id.btnEdit).performClick();
        // In edit mode twr is enabled even with no saved link, so a link can be added.
        assertTrue(b.findViewById(R.id.twr).isEnabled());
        b.findViewById(R.id.twr).performClick();
        Dialog twit = ShadowDialog.getLatestDialog();
        ((EditText) twit.findViewById(R.id.editLink)).setText("https://twitter.com/ann");
        twit.findViewById(R.id.btnDone).performClick();
        b.findViewById(R.id.btnSave).performClick();
        Dialog resaving = ShadowDialog.getLatestDialog();
        await(() -> !resaving.isShowing());
        assertEquals("https://twitter.com/ann", profile(id).getTwitterlink());
        // Saving is expected to leave edit mode, so this tap opens the link rather than the link
        // dialog, and the next btnEdit click enters edit mode again.
        b.findViewById(R.id.twr).performClick();
        assertEquals(Uri.parse("https://twitter.com/ann"), shadowOf(b).getNextStartedActivity().getData());
        b.findViewById(R.id.btnEdit).performClick();
        assertTrue(b.findViewById(R.id.edit_userName).isFocusable());

        RecyclerView strip = b.findViewById(R.id.imageslist);
        // With four images the strip is expected to show three items, the third labelled "+1" for
        // the one left over (4 − 3 = 1).
        await(() -> strip.getChildCount() == 3);
        View third = strip.getChildAt(2);
        assertEquals("+1", ((TextView) third.findViewById(R.id.rawtxtcount)).getText().toString());
        third.findViewById(R.id.image).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        // Tapping that item is expected to show all four images in a grid dialog.
        assertEquals(4, grid.getAdapter().getCount());
    }

    @Test
    public void attendeeProfileIsReadOnlyAndSignedOutMessageLeadsToLogin() throws Exception {
        String bob = register("Bob", "bob@example.com", "secret2");
        storeLogin(bob, "Bob", "bob@example.com", "secret2");
        View join = activityPage().findViewById(R.id.btnJoin);
        Drawable joinLook = join.getBackground();
        join.performClick();
        // Joining is detected only by the button's background drawable being replaced.
        await(() -> join.getBackground() != joinLook);

        // Ann is signed in after Bob has joined, so Bob is the attendee she will open.
        storeLogin(register("Ann", "ann@example.com", "secret1"), "Ann", "ann@example.com", "secret1");
        Edit_profile other = open(attendeeProfile());
        assertEquals("Bob", text(other, R.id.edit_userName));
        // INVISIBLE is expected here and GONE for the camera button.
        assertEquals(View.INVISIBLE, other.findViewById(R.id.btnEdit).getVisibility());
        assertFalse(other.findViewById(R.id.edit_userName).isEnabled());
        assertEquals(View.GONE, other.findViewById(R.id.camera).getVisibility());

        // commit() writes synchronously, so the next screen already sees no login.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        // Built without open(), so nothing waits for the profile to load before the tap.
        Edit_profile signedOut = Robolectric.buildActivity(Edit_profile.class, attendeeProfile()).setup().get();
        signedOut.findViewById(R.id.msg).performClick();
        assertEquals(Login_activity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        assertEquals("message", signedOut.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("loginredirect", ""));
    }

    /**
     * Opens seeded activity "1" of hotel "1" and waits until its creator's name has arrived from
     * the server.
     */
    private static ParticularHotelActivity activityPage() {
        ParticularHotelActivity page = Robolectric.buildActivity(ParticularHotelActivity.class,
                new Intent().putExtra("activity_id", "1").putExtra("h_id", "1")).setup().get();
        await(() -> text(page, R.id.createname).length() > 0);
        return page;
    }

    /** Opens the seeded activity's attendees dialog and clicks its first row. */
    private static Intent attendeeProfile() {
        // Each call opens a new activity page and a new attendees dialog.
        ParticularHotelActivity page = activityPage();
        page.findViewById(R.id.reltimg).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Returns the started Intent unopened, so the caller decides how to build Edit_profile
        // from it.
        return shadowOf(page).getNextStartedActivity();
    }

    private static Edit_profile open(Intent intent) {
        Edit_profile a = Robolectric.buildActivity(Edit_profile.class, intent).setup().get();
        // The counter text starting with "images" is used as the sign that loading finished.
        await(() -> text(a, R.id.txtcountslider).startsWith("images"));
        return a;
    }

    private static String text(Activity a, int id) {
        // Works for EditText too, as it is a TextView; any other view type fails the cast.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a picture button, picks an option of its dialog and hands back what the camera or gallery gives. */
    private static void pick(Edit_profile a, int button, int option, Intent result) {
        a.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        // getNextStartedActivity also removes the intent from the queue, so later checks for
        // started activities do not see it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    private static Intent camera() {
        // An 8×8 bitmap under "data", the extra a camera capture intent returns its thumbnail in.
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    private static Intent gallery() throws Exception {
        // A real PNG file is written, so the app can decode the picture from the file Uri.
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private static Posts profile(String id) throws Exception {
        // execute() runs the call synchronously on the test thread, so no looper idling is needed;
        // an error response gives a null body and fails here.
        return ApiClient.getApi().doHotelShowProfile(new Edit_profile.ShowProfileParams(id)).execute().body().getPosts();
    }
}
