/*
 * Tests Signup_activity against the per-test server. fill() opens a fresh screen, types all four
 * fields, ticks the checkbox and taps sign up. Each outcome is checked through started activities,
 * toasts, the latest dialog and a direct login call to the API. A good sign-up should open
 * Login_activity and make the credentials work. Repeating it with the same email should fail with
 * a toast, and invalid input should be rejected before anything reaches the server.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvoria.Activity.Login_activity;
import com.ixvoria.Activity.Signup_activity;
import com.ixvoria.json_files.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignupTest extends ServerTestBase {

    /**
     * Package-private so other tests in the package can reuse it; it returns right after the
     * click, so callers wait for server results themselves.
     */
    static Signup_activity fill(Intent open, String name, String email, String password, String confirm) {
        Signup_activity screen = Robolectric.buildActivity(Signup_activity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.etsignUsername)).setText(name);
        ((EditText) screen.findViewById(R.id.etsignUseremail)).setText(email);
        ((EditText) screen.findViewById(R.id.etsignUserpassword)).setText(password);
        ((EditText) screen.findViewById(R.id.etsignUserconfirmpassword)).setText(confirm);
        ((CheckBox) screen.findViewById(R.id.chek)).setChecked(true);
        screen.findViewById(R.id.signup).performClick();
        return screen;
    }

    private static Object loginPosts(String email, String password) throws Exception {
        // The tests treat a null result as "no such account".
        return ApiClient.getApi().doHotelLogIn(new Login_activity.LoginParams(email, password, "t", "yes")).execute().body().getPosts();
    }

    @Test
    public void goodFieldsRegisterTheUserAndOpenLogin() throws Exception {
        final Signup_activity screen = fill(new Intent(), "Ann", "ann@example.com", "secret", "secret");
        // peek leaves the intent queued, so the next line can still take it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Login_activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(loginPosts("ann@example.com", "secret"));

        final Signup_activity taken = fill(new Intent(), "Ann", "ann@example.com", "secret", "secret");
        await(() -> "Sign up failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress dialog is expected to be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(taken).getNextStartedActivity());
    }

    @Test
    public void aBadFieldShowsItsMessageAndSendsNothing() throws Exception {
        fill(new Intent(), "", "bob@example.com", "secret", "secret");
        // Checked without waiting: the validation message is expected within the click itself,
        // before any request.
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());
        Signup_activity mismatch = fill(new Intent(), "Bob", "bob@example.com", "secret", "other");
        assertEquals("Confirm password and password must be same", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mismatch).getNextStartedActivity());
        // A null login result shows that neither rejected attempt registered bob.
        assertNull(loginPosts("bob@example.com", "secret"));
    }
}
