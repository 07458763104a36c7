package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ixvoria.Activity.Home_activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LogoutTest extends ServerTestBase {

    @Test
    public void logoutDialogClearsTheStoredLoginAndHidesTheButton() {
        storeLogin("1", "Gus", "gus@example.com", "pw");
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        View logout = home.findViewById(R.id.toolbar_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("saveLogin", true));
        assertEquals("no", prefs.getString("login", ""));
        assertEquals(View.INVISIBLE, logout.getVisibility());
    }
}
