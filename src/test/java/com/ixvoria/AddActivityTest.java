/*
 * Robolectric tests for adding an activity, run against the test server. Helpers lay out lists,
 * drive the file picker and the date and time dialogs, and write small bitmaps to external storage
 * for the picker to list. The first test goes from city search through a hotel to Add_Activity and
 * back, checking that the new activity's date, place, time and latest picked images reach the
 * server and the detail page. The second checks that the signed-out route through login and signup
 * keeps the hotel id, that a missing title or header image sends nothing, and that a refused add
 * closes the progress dialog.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvoria.Activity.Add_Activity;
import com.ixvoria.Activity.Login_activity;
import com.ixvoria.Activity.MainActivity;
import com.ixvoria.Activity.ParticularHotelActivity;
import com.ixvoria.Activity.Search_location;
import com.ixvoria.Activity.Signup_activity;
import com.ixvoria.json_files.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import droidninja.filepicker.FilePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AddActivityTest extends ServerTestBase {

    /** Waits for a list to hold count rows and lays all of them out. */
    static RecyclerView rows(final RecyclerView list, final int count) {
        // Waits until the adapter exists and holds exactly count items; any other count never
        // satisfies the wait.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A RecyclerView with no window creates no child views until measured and laid out; rows
        // inside the 1000 by 5000 bounds become children that getChildAt can reach.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** Waits for a hotel page's count activity rows; returns the row titled name. */
    static ViewGroup row(MainActivity hotel, int count, String name) {
        RecyclerView list = rows((RecyclerView) hotel.findViewById(R.id.recycleractivity), count);
        // Matches rows by their rawcity text; the first row with that title is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.rawcity)).getText().toString())) {
                return (ViewGroup) list.getChildAt(i);
            }
        }
        // Returns null when no laid-out row carries that title.
        return null;
    }

    /** Picks the files whose names end with file for one of the screen's two image areas through the picker. */
    static void pick(Activity add, int area, String file) {
        add.findViewById(area).performClick();
        // The click starts the picker for a result; Robolectric records that intent instead of
        // launching the picker.
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, started.intent).setup().get();
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        // Reaches the picker's file list as the first child of its content's first child, so this
        // depends on the picker library's layout.
        ListView files = (ListView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        // Selects every entry whose text ends with file: ".jpg" selects both JPEG files, while
        // "slide.jpg" selects only that one, since "slide2.jpg" ends in "2.jpg".
        for (int i = 0; i < files.getCount(); i++) {
            if (files.getItemAtPosition(i).toString().endsWith(file)) {
                shadowOf(files).performItemClick(i);
            }
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // Hands the picker's result code and intent back to the screen as if the picker had
        // finished, which is when the screen receives the chosen files.
        shadowOf(add).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the picker for an image area and cancels it. */
    static void cancelPick(Activity screen, int area) {
        screen.findViewById(area).performClick();
        // Delivers RESULT_CANCELED with no data for the picker's request, as if the user backed
        // out.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    /** Picks tomorrow and then the time in the screen's date and time dialogs; returns tomorrow as dd/MM/yyyy. */
    static String pickTomorrowAt(Activity screen, int hour, int minute) {
        // Tomorrow is used so the chosen date lies in the future whatever day the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        screen.findViewById(R.id.linearDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and DatePickerDialog both count months from zero, so the month passes through
        // unchanged.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date listener runs before the time dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.linearTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed US locale keeps the expected dd/MM/yyyy text independent of the machine's
        // locale; it is compared with the date the hotel list shows.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(tomorrow.getTime());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void image(String name, Bitmap.CompressFormat format) throws Exception {
        // Writes into the emulated external storage directory, where the picker lists files;
        // mkdirs covers a directory that does not exist yet.
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // An 8 by 8 bitmap is enough to produce a readable file of the given format; the
            // quality of 90 has no effect for PNG, which is lossless.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    @Test
    public void signedInUserAddsAnActivityWithPickedDateAndTimeAndFindsItOnTheHotelPage() throws Exception {
        // register returns the new user's id, which storeLogin saves as the signed-in user for the
        // screens.
        storeLogin(register("Ann", "ann@example.com", "pw"), "Ann", "ann@example.com", "pw");
        // The picker reads external storage, so the permission is granted before any pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        image("header.png", Bitmap.CompressFormat.PNG);
        image("slide.jpg", Bitmap.CompressFormat.JPEG);
        image("slide2.jpg", Bitmap.CompressFormat.JPEG);

        // Searches city 1; the result list holds three hotels, and the first, Hotel Lumiere, is
        // the hotel the rest of the test uses.
        Search_location search = Robolectric.buildActivity(Search_location.class,
                new Intent().putExtra("home_id", "1").putExtra("home_name", "Paris")).setup().get();
        final RecyclerView hotels = search.findViewById(R.id.imageslist);
        rows(hotels, 3).getChildAt(0).performClick();
        final MainActivity hotel = Robolectric.buildActivity(MainActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        await(() -> "Hotel Lumiere".equals(((TextView) hotel.findViewById(R.id.txthotelname)).getText().toString()));
        // The hotel's header slider shows two images, and its list starts with the one seeded
        // activity.
        assertEquals(2, ((ViewGroup) hotel.findViewById(R.id.sliderlayout)).getChildCount());
        assertNotNull(row(hotel, 1, "Evening Seine cruise"));

        hotel.findViewById(R.id.btnAddActivity).performClick();
        Intent open = shadowOf(hotel).getNextStartedActivity();
        // The add button passes the hotel's id to Add_Activity under hotel_id_add.
        assertEquals("1", open.getStringExtra("hotel_id_add"));
        final Add_Activity add = Robolectric.buildActivity(Add_Activity.class, open).setup().get();
        type(add, R.id.etTitle, "Picnic");
        type(add, R.id.etMeeting, "Garden gate");
        type(add, R.id.etDescription, "Bread and cheese.");
        pick(add, R.id.relativeheaderlayout, "header.png");
        // A repeated header pick and, below, a cancelled one must neither add a second header nor
        // clear the first.
        pick(add, R.id.relativeheaderlayout, "header.png");
        pick(add, R.id.relativeActivtylayout, "slide.jpg");
        cancelPick(add, R.id.relativeheaderlayout);
        // The ".jpg" suffix selects both slide files, replacing the single earlier activity pick.
        pick(add, R.id.relativeActivtylayout, ".jpg");

        // 18:05 on the 24-hour picker is shown as 06:05 PM: hour 18 minus 12 gives 6, padded to
        // two digits.
        String tomorrow = pickTomorrowAt(add, 18, 5);
        assertEquals("06:05 PM", ((TextView) add.findViewById(R.id.txtTime)).getText().toString());

        add.findViewById(R.id.btnAdd).performClick();
        // Adding runs asynchronously; the screen starts the hotel page once the server has
        // replied.
        await(() -> shadowOf(add).peekNextStartedActivity() != null);
        MainActivity back = Robolectric.buildActivity(MainActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // The hotel now lists two activities, the seeded cruise and Picnic, and Picnic carries
        // tomorrow's date.
        ViewGroup picnic = row(back, 2, "Picnic");
        assertEquals(tomorrow, ((TextView) picnic.findViewById(R.id.rawdate)).getText().toString());
        picnic.performClick();
        final ParticularHotelActivity page = Robolectric.buildActivity(ParticularHotelActivity.class, shadowOf(back).getNextStartedActivity()).setup().get();
        final TextView placeAndTime = page.findViewById(R.id.rawtextcity);
        await(() -> placeAndTime.getText().length() > 0);
        // The detail page joins the meeting place and the time with " at ".
        assertEquals("Garden gate at 06:05 PM", placeAndTime.getText().toString());
        // Only the latest pick of each area is sent: one header, two activity images.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.layoutDots)).getChildCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void signedOutGoesToLoginAndAMissingFieldOrPhotoSendsNothing() throws Exception {
        // Hotel 2 starts with no activities, which the server check below relies on.
        Intent open = new Intent().putExtra("hotel_id_add", "2");
        Add_Activity out = Robolectric.buildActivity(Add_Activity.class, open).setup().get();
        // With no stored login, Add leads to Login_activity, which receives the hotel id too.
        out.findViewById(R.id.btnAdd).performClick();
        Intent login = shadowOf(out).getNextStartedActivity();
        assertEquals(Login_activity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("hotel_id_add"));
        Login_activity gate = Robolectric.buildActivity(Login_activity.class, login).setup().get();
        gate.findViewById(R.id.signup).performClick();
        // Signing up from the login screen passes hotel_id_add on to the next screen as well.
        final Signup_activity signup = SignupTest.fill(shadowOf(gate).getNextStartedActivity(), "Cy", "cy@example.com", "pw", "pw");
        await(() -> shadowOf(signup).peekNextStartedActivity() != null);
        assertEquals("2", shadowOf(signup).getNextStartedActivity().getStringExtra("hotel_id_add"));
        // Clears the dialog record so the later assertNull sees only dialogs opened after this
        // point.
        ShadowDialog.reset();

        storeLogin(register("Bo", "bo@example.com", "pw"), "Bo", "bo@example.com", "pw");
        Add_Activity add = Robolectric.buildActivity(Add_Activity.class, open).setup().get();
        type(add, R.id.etMeeting, "Gate");
        type(add, R.id.etDescription, "Walk.");
        add.findViewById(R.id.btnAdd).performClick();
        // Validation stops at the first missing field, the title, before any request is made.
        assertEquals("Please enter title of activity", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etTitle, "Walk");
        add.findViewById(R.id.btnAdd).performClick();
        // With all texts filled, the missing header image is reported and no progress dialog
        // opens.
        assertEquals("Select Header Image", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Asks the server directly: hotel 2 still has no activities, so nothing was sent.
        assertTrue(ApiClient.getApi().doHotelData(new MainActivity.LoginParams("2")).execute().body().getPosts().getActivity().isEmpty());

        // A saved login the server no longer knows: the refused add closes the dialog and says so.
        storeLogin("99", "Al", "al@example.com", "pw");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        image("header.png", Bitmap.CompressFormat.PNG);
        final Add_Activity refused = Robolectric.buildActivity(Add_Activity.class, open).setup().get();
        type(refused, R.id.etTitle, "Walk");
        type(refused, R.id.etMeeting, "Gate");
        type(refused, R.id.etDescription, "Walk.");
        pick(refused, R.id.relativeheaderlayout, "header.png");
        // The same header file also serves as the activity image, so both required areas are
        // filled.
        pick(refused, R.id.relativeActivtylayout, "header.png");
        refused.findViewById(R.id.btnAdd).performClick();
        await(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the progress dialog is dismissed rather than left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
