/*
 * Tests login through Login_activity against the test server, reading the results from the
 * "loginPrefs" shared preferences. logIn fills in the email and password, ticks the remember
 * checkbox and presses login. Good credentials store saveLogin, the user id and the name, with no
 * "password" key, and open the screen named by the loginredirect preference. A wrong password
 * shows a toast and sets no saveLogin. A login stored beforehand makes the screen finish during
 * setup and open Edit_profile.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvoria.Activity.Add_Activity;
import com.ixvoria.Activity.Edit_profile;
import com.ixvoria.Activity.Login_activity;
import com.ixvoria.Activity.MsgTab_layout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ServerTestBase {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    private Login_activity logIn(Intent intent, String email, String password) {
        Login_activity screen = Robolectric.buildActivity(Login_activity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etLoginemail)).setText(email);
        ((EditText) screen.findViewById(R.id.etLoginpassword)).setText(password);
        ((CheckBox) screen.findViewById(R.id.chekr)).setChecked(true);
        screen.findViewById(R.id.login).performClick();
        return screen;
    }

    @Test
    public void goodCredentialsAreRememberedAndOpenTheScreenLoginredirectNames() throws Exception {
        String id = register("Cara", "cara@example.com", "pw1");
        // Each pair maps a loginredirect value to the activity class that the login must start.
        String[][] redirects = {{"message", MsgTab_layout.class.getName()}, {"profile", Edit_profile.class.getName()},
                {"addactivity", Add_Activity.class.getName()}};
        for (String[] redirect : redirects) {
            // The preferences are cleared before each round, so the values checked below come from
            // this login and not from the previous one.
            prefs().edit().clear().putString("loginredirect", redirect[0]).commit();
            final Login_activity screen = logIn(new Intent().putExtra("hotel_id_add", "h7"), "cara@example.com", "pw1");
            await(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(redirect[1], next.getComponent().getClassName());
            assertTrue(prefs().getBoolean("saveLogin", false));
            assertEquals(id, prefs().getString("login_userid", ""));
            assertEquals("Cara", prefs().getString("user_name_api", ""));
            assertFalse(prefs().contains("password"));
            // Only the addactivity redirect must pass on the hotel_id_add extra from the login
            // intent.
            if (redirect[0].equals("addactivity")) {
                assertEquals("h7", next.getStringExtra("hotel_id_add"));
            }
        }
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        register("Dan", "dan@example.com", "pw2");
        final Login_activity screen = logIn(new Intent(), "dan@example.com", "wrong");
        await(() -> "You have enter wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A failed login must leave saveLogin false or unset.
        assertTrue(!prefs().getBoolean("saveLogin", false));
    }

    @Test
    public void savedLoginOpensTheOwnProfileAtOnce() throws Exception {
        String id = register("Eve", "eve@example.com", "pw3");
        storeLogin(id, "Eve", "eve@example.com", "pw3");
        // storeLogin has written a remembered login, so the screen finishes during setup, and the
        // intent it started is replayed to build Edit_profile.
        Login_activity screen = Robolectric.buildActivity(Login_activity.class).setup().get();
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        final Edit_profile profile = Robolectric.buildActivity(Edit_profile.class, next).setup().get();
        await(() -> "Eve".equals(((EditText) profile.findViewById(R.id.edit_userName)).getText().toString()));
        // The profile opened this way is the user's own, so its edit button must be visible.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btnEdit).getVisibility());
    }
}
