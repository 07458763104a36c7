/*
 * Stores a login, opens Home_activity and confirms the logout dialog. It checks that saveLogin and
 * login in "loginPrefs" are reset and that the toolbar's logout button becomes invisible. A full
 * round through the lifecycle then checks that the button stays hidden when the screen returns to
 * the foreground.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvoria.Activity.Home_activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class LogoutTest extends ServerTestBase {

    @Test
    public void logoutDialogClearsTheStoredLoginAndHidesTheButton() {
        storeLogin("1", "Gus", "gus@example.com", "pw");
        ActivityController<Home_activity> screen = Robolectric.buildActivity(Home_activity.class).setup();
        Home_activity home = screen.get();
        View logout = home.findViewById(R.id.toolbar_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        // The logout click shows an AlertDialog, and its positive button confirms the logout.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // The default here is true, so the wait ends only once false has been written.
        await(() -> !prefs.getBoolean("saveLogin", true));
        assertEquals("no", prefs.getString("login", ""));
        assertEquals(View.INVISIBLE, logout.getVisibility());
        // Pause through resume runs the lifecycle callbacks again, and the button must stay
        // invisible after them.
        screen.pause().stop().restart().start().resume();
        assertEquals(View.INVISIBLE, logout.getVisibility());
    }
}
