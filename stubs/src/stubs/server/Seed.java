/*
 * The seed of the stand-in for the app's PHP server: cities, hotels (each with one group), seeded
 * activities and blocked username pairs, read with Gson from one JSON file. The file is the one
 * named by the system property ixvoria.seed, else stubs/server/seed.json under the working
 * directory.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

final class Seed {

    List<City> cities = new ArrayList<>();
    List<SeedActivity> activities = new ArrayList<>();
    List<Block> blocks = new ArrayList<>();

    static final class City {
        String id, name;
        List<Hotel> hotels = new ArrayList<>();
    }

    static final class Hotel {
        String id, name, location, image;
        List<String> sliders = new ArrayList<>();
        Group group;
        transient City city;
    }

    static final class Group {
        String id, name;
    }

    /** An activity owned by nobody registered (owner id "0"), with an optional booking link. */
    static final class SeedActivity {
        String activity_id, h_id, username, activityname, day, meetingplace, makeitprivate, descryption,
                date, time, urltext, urllink;
        List<String> headerslider = new ArrayList<>();
        List<String> activityslider = new ArrayList<>();
    }

    /** The user named blocker blocks the user named blocked, once both have registered. */
    static final class Block {
        String blocker, blocked;
    }

    static Seed load() {
        String path = System.getProperty("ixvoria.seed", "stubs/server/seed.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(reader, Seed.class);
            for (City city : seed.cities) {
                for (Hotel hotel : city.hotels) {
                    hotel.city = city;
                }
            }
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the seed " + Paths.get(path).toAbsolutePath(), e);
        }
    }

    City city(String id) {
        return cities.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    Hotel hotel(String id) {
        return hotels().stream().filter(h -> h.id.equals(id)).findFirst().orElse(null);
    }

    List<Hotel> hotels() {
        List<Hotel> all = new ArrayList<>();
        for (City city : cities) {
            all.addAll(city.hotels);
        }
        return all;
    }

    /** Every image name the seed hands out; the server draws each one as a solid-colour PNG. */
    List<String> imageNames() {
        List<String> names = new ArrayList<>();
        for (Hotel hotel : hotels()) {
            names.add(hotel.image);
            names.addAll(hotel.sliders);
        }
        for (SeedActivity activity : activities) {
            names.addAll(activity.headerslider);
            names.addAll(activity.activityslider);
        }
        return names;
    }
}
