/*
 * Tests the city search flow on Robolectric against the test API server. A pick in the home
 * screen's auto-complete box starts Search_location with the city's id, and the test then checks
 * and clicks that screen's hotel list and map markers. The helper pick acts like a tap on a
 * drop-down row, map waits for the GoogleMap that arrives asynchronously, and markerTags returns
 * the marker tags sorted so that the order the markers were placed in doesn't matter. The second
 * test restarts the server with its own seed file to check that the home screen reloads its city
 * list on resume and picks by the ids in that latest list.
 */
package com.ixvoria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixvoria.Activity.Home_activity;
import com.ixvoria.Activity.MainActivity;
import com.ixvoria.Activity.Search_location;

import stubs.server.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CitySearchTest extends ServerTestBase {

    /** Picks a city from a search box's drop-down, as a tap on its row does. */
    private static void pick(final AutoCompleteTextView box, String city) {
        // The adapter fills after an asynchronous load, so the wait comes first. No popup is
        // shown, so the item click listener is called directly, with a throwaway ListView as the
        // parent and i as both position and id. Each row whose item equals the name fires the
        // listener, so duplicate names fire it more than once, and an unknown name fires nothing.
        await(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0);
        ListView dropDown = new ListView(box.getContext());
        // The parent passed to the listener holds the box's own adapter, so a listener that reads
        // the row through its parent sees the same items.
        dropDown.setAdapter((ListAdapter) box.getAdapter());
        for (int i = 0; i < box.getAdapter().getCount(); i++) {
            if (city.equals(box.getAdapter().getItem(i))) {
                box.getOnItemClickListener().onItemClick(dropDown, null, i, i);
            }
        }
    }

    private static GoogleMap map(Search_location screen) {
        // getMapAsync hands the map to a callback, and a lambda can't assign a local variable, so
        // the one-element array carries the map out while await polls for it.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        await(() -> map[0] != null);
        return map[0];
    }

    /**
     * Sorting lets callers compare against fixed lists such as ["1", "2", "3"]. Every marker needs
     * a tag, because toString is called on each one.
     */
    private static List<String> markerTags(GoogleMap map) {
        List<String> tags = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            tags.add(marker.getTag().toString());
        }
        Collections.sort(tags);
        return tags;
    }

    @Test
    public void pickedCityListsItsHotelsOnListAndMapAndOpensEach() {
        Home_activity home = Robolectric.buildActivity(Home_activity.class).setup().get();
        pick((AutoCompleteTextView) home.findViewById(R.id.editText1), "Paris");
        Intent open = shadowOf(home).getNextStartedActivity();
        // Paris is expected to carry home_id "1" into the started search screen.
        assertEquals("1", open.getStringExtra("home_id"));

        final Search_location screen = Robolectric.buildActivity(Search_location.class, open).setup().get();
        final RecyclerView list = screen.findViewById(R.id.imageslist);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no row views until it is measured and laid out, so a 1000x4000
        // layout runs before getChildAt(1) can return the second row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("Le Petit Jardin", ((TextView) list.getChildAt(1).findViewById(R.id.txtView)).getText().toString());
        GoogleMap map = map(screen);
        assertEquals(Arrays.asList("1", "2", "3"), markerTags(map));

        // Clicking the second row, Le Petit Jardin, must open MainActivity with hotel id "2" and
        // that hotel's coordinates.
        list.getChildAt(1).performClick();
        Intent row = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("2", row.getStringExtra("h_id"));
        assertEquals(new LatLng(48.8530, 2.3499), row.getParcelableExtra("search_lat_args"));

        // The marker is found by its tag, not by its position in getMarkers.
        Marker third = null;
        for (Marker marker : map.getMarkers()) {
            if ("3".equals(marker.getTag())) {
                third = marker;
            }
        }
        map.clickMarker(third);
        Intent pin = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", pin.getStringExtra("h_id"));
        assertEquals(new LatLng(48.8867, 2.3431), pin.getParcelableExtra("search_lat_args"));

        AutoCompleteTextView box = screen.findViewById(R.id.editText1);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pick(box, "London");
        // Picking London on the open screen reloads it in place. The list drops to two rows, and
        // the map, fetched again, must show only markers 4 and 5.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("4", "5"), markerTags(map(screen)));
    }

    @Test
    public void cityIsPickedOnASearchScreenOpenedWithoutOneAndWithTheIdsOfTheLatestCityList() throws Exception {
        // With an explicit null home_id the screen opens with no city, so the city is chosen
        // through the screen's own search box.
        Search_location screen = Robolectric.buildActivity(Search_location.class, new Intent().putExtra("home_id", (String) null)).setup().get();
        AutoCompleteTextView box = screen.findViewById(R.id.editText1);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pick(box, "London");
        final RecyclerView list = screen.findViewById(R.id.imageslist);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        ActivityController<Home_activity> home = Robolectric.buildActivity(Home_activity.class).setup();
        final AutoCompleteTextView search = home.get().findViewById(R.id.editText1);
        await(() -> search.getAdapter() != null);
        Path seed = Files.createTempFile("seed", ".json");
        // The seed lists Rome under id 3 and Paris under id 1, so the list expected after the
        // restart has two entries.
        Files.write(seed, "{\"cities\": [{\"id\": \"3\", \"name\": \"Rome\"}, {\"id\": \"1\", \"name\": \"Paris\"}]}".getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("ixvoria.seed", seed.toString());
        // The server restarts on the port taken from its old base URL, so the address the app uses
        // stays valid. The seed property is cleared and the file deleted once start returns, so
        // only this start sees them.
        server = ApiServer.start(URI.create(server.baseUrl()).getPort());
        System.clearProperty("ixvoria.seed");
        Files.delete(seed);
        // Pausing and resuming the home screen must make it fetch the cities again; the wait ends
        // when the two-city seed shows.
        home.pause().resume();
        await(() -> search.getAdapter().getCount() == 2);
        pick(search, "Paris");
        assertEquals("1", shadowOf(home.get()).getNextStartedActivity().getStringExtra("home_id"));
    }
}
