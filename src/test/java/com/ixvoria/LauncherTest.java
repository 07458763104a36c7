/*
 * Launches the app as the launcher does. The splash activity must start Home_activity, which must
 * hold a SupportMapFragment and a city search box whose adapter, once loaded from the server,
 * starts with Paris.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.ixvoria.Activity.Home_activity;
import com.ixvoria.Activity.Splace_activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends ServerTestBase {

    @Test
    public void launcherOpensHomeWithCitySearchAndMap() {
        Splace_activity splash = Robolectric.buildActivity(Splace_activity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_activity.class.getName(), next.getComponent().getClassName());

        // The home screen is built from the splash's intent, so it gets the extras a real launch
        // would pass.
        final Home_activity home = Robolectric.buildActivity(Home_activity.class, next).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        final AutoCompleteTextView search = home.findViewById(R.id.editText1);
        await(() -> search.getAdapter() != null);
        assertEquals("Paris", search.getAdapter().getItem(0));
    }
}
