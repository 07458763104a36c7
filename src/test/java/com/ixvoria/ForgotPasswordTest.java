/*
 * Tests the password reset screen. ask types an email and presses reset, and each test then reads
 * the latest toast and the next started activity. A registered email gets a success toast and goes
 * back to Login_activity. A blank email is refused at once, while an unknown email, and a server
 * that answers with an error status, both show "Email not found" and stay on the screen.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixvoria.Activity.Forgot_activity;
import com.ixvoria.Activity.Login_activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordTest extends ServerTestBase {

    private Forgot_activity ask(String email) {
        Forgot_activity screen = Robolectric.buildActivity(Forgot_activity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etForgotemail)).setText(email);
        screen.findViewById(R.id.btnForgotresetpassword).performClick();
        return screen;
    }

    @Test
    public void registeredEmailIsSentAndReturnsToLogin() throws Exception {
        register("Fay", "fay@example.com", "pw");
        final Forgot_activity screen = ask("fay@example.com");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("Send email successful.", ShadowToast.getTextOfLatestToast());
        assertEquals(Login_activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrUnknownEmailShowsItsMessage() {
        // An email of only spaces counts as empty, so the message is checked at once with no wait.
        Forgot_activity empty = ask("  ");
        assertEquals("Please enter registered email", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        final Forgot_activity unknown = ask("nobody@example.com");
        await(() -> "Email not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(unknown).getNextStartedActivity());

        System.setProperty("ixvoria.api", server.baseUrl() + "unserved/"); // every call gets an error status
        // The latest toast already reads "Email not found", so the wait is on the toast count
        // taken here, and it ends only when a toast is shown for this request.
        final int shown = ShadowToast.shownToastCount();
        final Forgot_activity refused = ask("nobody@example.com");
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("Email not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
