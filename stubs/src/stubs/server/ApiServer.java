/*
 * A stand-in for the app's PHP server: the JSON API under /api/ that ApiInterface names, plus
 * joinactivity.php, unjoin.php and deleteactivity.php that ParticularHotelActivity posts by hand.
 * It listens on 127.0.0.1, keeps users, activities, joins, profiles, messages, blocks and group
 * memberships in memory, seeded with cities and hotels from one data file (see Seed), and computes
 * every answer from that state. Uploaded Base64 images and the seed's image names are served under
 * /api/images/<name>. Run it with: mvn -q compile exec:java -Dexec.args=8080
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {

    private static final String PROFILE_PLACEHOLDER = "placeholder-profile.png";
    private static final String COVER_PLACEHOLDER = "placeholder-cover.png";
    private static final String ACTIVITY_PLACEHOLDER = "placeholder-activity.png";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String baseUrl;
    private final Seed seed;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Activity> activities = new LinkedHashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>(); // group id -> user ids
    private final Set<String> blocks = new HashSet<>(); // "blockerId>blockedId"
    private final List<Message> messages = new ArrayList<>();
    private final List<String> resetsSent = new ArrayList<>();
    private final Set<String> drawnImages = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUserId = 1;
    private int nextActivityId = 1;
    private int nextUploadId = 1;

    private static final class User {
        String id, username, email, password, location, bio, facebooklink, twitterlink, instagramlink,
                token, rememberpass;
        String profileImage = "", coverPhoto = ""; // image names, "" for none
        final List<String> collection = new ArrayList<>();
    }

    private static final class Activity {
        String id, hotelId, ownerId, ownerName, name, day, meetingPlace, makeItPrivate, description,
                date, time, urlText = "0", urlLink = "0", cover = "";
        List<String> headers = new ArrayList<>(), sliders = new ArrayList<>(); // image names
        final Set<String> joined = new LinkedHashSet<>();
    }

    private static final class Message {
        String from, to, text, time;
    }

    private ApiServer(HttpServer http, Seed seed) {
        this.http = http;
        this.seed = seed;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
        drawnImages.addAll(seed.imageNames());
        drawnImages.addAll(List.of(PROFILE_PLACEHOLDER, COVER_PLACEHOLDER, ACTIVITY_PLACEHOLDER));
        for (Seed.SeedActivity s : seed.activities) {
            Activity a = new Activity();
            a.id = s.activity_id;
            a.hotelId = s.h_id;
            a.ownerId = "0";
            a.ownerName = s.username;
            a.name = s.activityname;
            a.day = s.day;
            a.meetingPlace = s.meetingplace;
            a.makeItPrivate = s.makeitprivate;
            a.description = s.descryption;
            a.date = s.date;
            a.time = s.time;
            a.urlText = s.urltext == null ? "0" : s.urltext;
            a.urlLink = s.urllink == null ? "0" : s.urllink;
            a.headers = new ArrayList<>(s.headerslider);
            a.sliders = new ArrayList<>(s.activityslider);
            activities.put(a.id, a);
            nextActivityId = Math.max(nextActivityId, Integer.parseInt(a.id) + 1);
        }
        http.createContext("/api/", this::handle);
    }

    /** Binds 127.0.0.1 on the port (0 picks a free one), loads the seed and starts serving. */
    public static ApiServer start(int port) {
        Seed seed = Seed.load();
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ApiServer server = new ApiServer(http, seed);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + port, e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            if (path.startsWith("images/")) {
                serveImage(exchange, path.substring("images/".length()));
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Object reply;
            synchronized (this) {
                reply = route(path, contentType, body);
            }
            if (reply == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof String) {
                send(exchange, 200, "text/plain; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String path, String contentType, byte[] body) {
        if (path.equals("addactivity.php") && contentType != null && contentType.startsWith("multipart/form-data")) {
            List<byte[]> headerFiles = new ArrayList<>();
            List<byte[]> sliderFiles = new ArrayList<>();
            JsonObject r = parseMultipart(body, contentType, headerFiles, sliderFiles);
            return addActivity(r, headerFiles, sliderFiles);
        }
        JsonObject r = parseJson(body);
        switch (path) {
            case "cityname.php": return cities();
            case "register.php": return register(r);
            case "login.php": return login(r);
            case "forgotpassword.php": return forgotPassword(r);
            case "hotel.php": return hotels(r);
            case "perticularhotel.php": return hotelPage(r);
            case "distance.php": return distance(r);
            case "addactivity.php": return addActivity(r, decodeAll(r, "headerslider"), decodeAll(r, "activityslider"));
            case "updateactivity.php": return updateActivity(r);
            case "showactivity.php": return showActivity(r);
            case "joinactivity.php": return join(r);
            case "unjoin.php": return unjoin(r);
            case "deleteactivity.php": return deleteActivity(r);
            case "group_list.php": return groupList(r);
            case "GroupJoinUserList.php": return groupMembers(r);
            case "chat_contact_list.php": return contacts(r);
            case "output_chat.php": return conversation(r);
            case "input_chat.php": return sendMessage(r);
            case "check_block.php": return map("block", blocked(str(r, "user_id"), str(r, "touserid")) ? "yes" : "no");
            case "profileshow.php": return posts(profile(users.get(str(r, "user_id"))));
            case "updateprofilenew.php": return updateProfile(r);
            default: return null;
        }
    }

    // ---- accounts ----

    private Object register(JsonObject r) {
        String email = str(r, "email").trim();
        if (email.isEmpty() || userByEmail(email) != null) {
            return posts(null);
        }
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.username = str(r, "username");
        u.email = email;
        u.password = str(r, "password");
        u.rememberpass = str(r, "rememberpass");
        u.token = str(r, "token");
        u.location = orZero(str(r, "location"));
        u.bio = orZero(str(r, "bio"));
        u.facebooklink = orZero(str(r, "facebooklink"));
        u.twitterlink = orZero(str(r, "twitterlink"));
        u.instagramlink = orZero(str(r, "instagramlink"));
        users.put(u.id, u);
        for (Seed.Block block : seed.blocks) {
            for (User blocker : users.values()) {
                for (User blocked : users.values()) {
                    if (blocker.username.equalsIgnoreCase(block.blocker) && blocked.username.equalsIgnoreCase(block.blocked)) {
                        blocks.add(blocker.id + ">" + blocked.id);
                    }
                }
            }
        }
        Map<String, Object> p = map("user_id", u.id, "username", u.username, "email", u.email,
                "password", u.password, "conformpassword", str(r, "conformpassword"), "rememberpass", u.rememberpass,
                "location", u.location, "bio", u.bio, "profileimage", orZero(str(r, "profileimage")),
                "collectionimage", orZero(str(r, "collectionimage")), "coverphoto", orZero(str(r, "coverphoto")));
        p.putAll(map("facebooklink", u.facebooklink, "twitterlink", u.twitterlink,
                "instagramlink", u.instagramlink, "token", u.token));
        return posts(p);
    }

    private Object login(JsonObject r) {
        User u = userByEmail(str(r, "email").trim());
        if (u == null || !u.password.equals(str(r, "password"))) {
            return posts(null);
        }
        u.token = keep(u.token, str(r, "token"));
        u.rememberpass = keep(u.rememberpass, str(r, "rememberpass"));
        return posts(map("user_id", u.id, "username", u.username));
    }

    /** An unknown email gets plain text, which the app's Gson cannot parse: its onFailure says "Email not found". */
    private Object forgotPassword(JsonObject r) {
        User u = userByEmail(str(r, "email").trim());
        if (u == null) {
            return "Email not found";
        }
        resetsSent.add(u.email);
        return map("message", "A reset link was sent to " + u.email);
    }

    private Object profile(User u) {
        if (u == null) {
            return null;
        }
        Map<String, Object> p = map("user_id", u.id, "username", u.username, "location", u.location, "bio", u.bio,
                "profileimage", userImage(u), "coverphoto", url(u.coverPhoto.isEmpty() ? COVER_PLACEHOLDER : u.coverPhoto),
                "facebooklink", u.facebooklink, "twitterlink", u.twitterlink, "instagramlink", u.instagramlink);
        p.put("collectionimage", imageItems(u.collection, "image"));
        p.put("registernuclctn_img", u.collection.isEmpty() ? "0" : url(u.collection.get(0)));
        return p;
    }

    private Object updateProfile(JsonObject r) {
        User u = users.get(str(r, "user_id"));
        if (u == null) {
            return posts(null);
        }
        u.username = keep(u.username, str(r, "username"));
        u.location = keep(u.location, str(r, "location"));
        u.bio = keep(u.bio, str(r, "bio"));
        u.facebooklink = keep(u.facebooklink, str(r, "facebooklink"));
        u.twitterlink = keep(u.twitterlink, str(r, "twitterlink"));
        u.instagramlink = keep(u.instagramlink, str(r, "instagramlink"));
        u.profileImage = keep(u.profileImage, store(decode(str(r, "profileimage"))));
        u.coverPhoto = keep(u.coverPhoto, store(decode(str(r, "coverphoto"))));
        String added = store(decode(str(r, "collectionimage")));
        if (!added.isEmpty()) {
            u.collection.add(added);
        }
        return posts(profile(u));
    }

    // ---- cities and hotels ----

    private Object cities() {
        return posts(seed.cities.stream().map(c -> map("cityname", c.name + "," + c.id)).collect(Collectors.toList()));
    }

    private Object hotels(JsonObject r) {
        Seed.City city = seed.city(str(r, "c_id"));
        return posts(city == null ? List.of() : city.hotels.stream().map(this::hotelItem).collect(Collectors.toList()));
    }

    private Object distance(JsonObject r) {
        List<Seed.Hotel> hotels = seed.hotels();
        try {
            double lat = Double.parseDouble(str(r, "lat").trim());
            double lng = Double.parseDouble(str(r, "lng").trim());
            hotels.sort(Comparator.comparingDouble(h -> kilometres(lat, lng, h.location)));
        } catch (NumberFormatException e) {
            // no usable position: the seed's order
        }
        return posts(hotels.stream().map(this::hotelItem).collect(Collectors.toList()));
    }

    private static double kilometres(double lat, double lng, String location) {
        String[] p = location.split(",");
        double lat2 = Math.toRadians(Double.parseDouble(p[0])), lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1, dLng = Math.toRadians(Double.parseDouble(p[1]) - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private Map<String, Object> hotelItem(Seed.Hotel h) {
        return map("h_id", h.id, "hotelname", h.name, "cityname", h.city.name, "hotelimage", url(h.image),
                "location", h.location);
    }

    private Object hotelPage(JsonObject r) {
        Seed.Hotel h = seed.hotel(str(r, "h_id"));
        if (h == null) {
            return posts(null);
        }
        List<Object> list = new ArrayList<>();
        for (Activity a : activities.values()) {
            if (!a.hotelId.equals(h.id)) {
                continue;
            }
            Map<String, Object> item = map("activity_id", a.id, "activityname", a.name, "activityimage", cover(a),
                    "cityname", h.city.name, "date", a.date, "time", a.time, "day", a.day, "new_time", a.time,
                    "currentdate", LocalDate.now().format(DATE), "makeitprivate", a.makeItPrivate,
                    "username", ownerName(a));
            item.put("user_id", a.joined.stream().map(uid -> map("user_id", uid)).collect(Collectors.toList()));
            item.put("profileimage", attendees(a));
            list.add(item);
        }
        Map<String, Object> p = map("hotelname", h.name, "hotelimage", url(h.image), "cityname", h.city.name,
                "groupid", h.group.id, "groupname", h.group.name);
        p.put("sliderimages", imageItems(h.sliders, "hotelsliderimages"));
        p.put("activity", list);
        return posts(p);
    }

    // ---- activities ----

    private Object addActivity(JsonObject r, List<byte[]> headerFiles, List<byte[]> sliderFiles) {
        Seed.Hotel h = seed.hotel(str(r, "h_id"));
        User u = users.get(str(r, "user_id"));
        if (h == null || u == null) {
            return posts(null);
        }
        Activity a = new Activity();
        a.id = String.valueOf(nextActivityId++);
        a.hotelId = h.id;
        a.ownerId = u.id;
        a.ownerName = keep(u.username, str(r, "username"));
        a.name = str(r, "activityname");
        a.day = str(r, "day");
        a.meetingPlace = str(r, "meetingplace");
        a.makeItPrivate = str(r, "makeitprivate");
        a.description = str(r, "descryption");
        a.date = str(r, "date");
        a.time = str(r, "time");
        a.headers = storeAll(headerFiles);
        a.sliders = storeAll(sliderFiles);
        a.cover = store(decode(str(r, "activityimage")));
        activities.put(a.id, a);
        members.computeIfAbsent(h.group.id, k -> new LinkedHashSet<>()).add(u.id);
        return posts(activityAnswer(a));
    }

    private Object updateActivity(JsonObject r) {
        Activity a = activities.get(str(r, "activity_id"));
        if (a == null || !users.containsKey(a.ownerId) || !a.ownerId.equals(str(r, "user_id"))) {
            return posts(null);
        }
        Seed.Hotel h = seed.hotel(str(r, "h_id"));
        if (h != null) {
            a.hotelId = h.id;
            members.computeIfAbsent(h.group.id, k -> new LinkedHashSet<>()).add(a.ownerId);
        }
        a.name = keep(a.name, str(r, "activityname"));
        a.day = keep(a.day, str(r, "day"));
        a.meetingPlace = keep(a.meetingPlace, str(r, "meetingplace"));
        a.makeItPrivate = keep(a.makeItPrivate, str(r, "makeitprivate"));
        a.description = keep(a.description, str(r, "descryption"));
        a.date = keep(a.date, str(r, "date"));
        a.time = keep(a.time, str(r, "time"));
        List<String> headers = storeAll(decodeAll(r, "headerslider"));
        List<String> sliders = storeAll(decodeAll(r, "activityslider"));
        a.headers = headers.isEmpty() ? a.headers : headers;
        a.sliders = sliders.isEmpty() ? a.sliders : sliders;
        a.cover = keep(a.cover, store(decode(str(r, "activityimage"))));
        return posts(activityAnswer(a));
    }

    private Map<String, Object> activityAnswer(Activity a) {
        Map<String, Object> p = map("activity_id", a.id, "h_id", a.hotelId, "activityname", a.name, "date", a.date,
                "time", a.time, "expire_date", expireDate(a), "meetingplace", a.meetingPlace,
                "makeitprivate", a.makeItPrivate, "descryption", a.description, "username", ownerName(a),
                "activityimage", cover(a));
        p.put("headerslider", imageItems(a.headers, "header"));
        p.put("activityslider", imageItems(a.sliders, "activity"));
        return p;
    }

    private Object showActivity(JsonObject r) {
        Activity a = activities.get(str(r, "activity_id"));
        if (a == null) {
            return posts(null);
        }
        Map<String, Object> p = map("activity_id", a.id, "activityname", a.name, "activityimage", cover(a),
                "userid", a.ownerId, "username", ownerName(a), "date", a.date, "time", a.time, "day", a.day,
                "meetingplace", a.meetingPlace, "makeitprivate", a.makeItPrivate, "descryption", a.description,
                "urllink", a.urlLink, "urltext", a.urlText, "join_status", a.joined.contains(str(r, "user_id")) ? "yes" : "no");
        p.put("headerslider", imageItems(a.headers, "header"));
        p.put("activityslider", imageItems(a.sliders, "activity"));
        p.put("profileimage", attendees(a));
        return posts(p);
    }

    private Object join(JsonObject r) {
        Activity a = activities.get(str(r, "activity_id"));
        User u = users.get(str(r, "user_id"));
        if (a == null || u == null || !a.joined.add(u.id)) {
            return map("success", "0");
        }
        members.computeIfAbsent(seed.hotel(a.hotelId).group.id, k -> new LinkedHashSet<>()).add(u.id);
        return map("success", "1");
    }

    private Object unjoin(JsonObject r) {
        Activity a = activities.get(str(r, "activity_id"));
        return map("success", a != null && a.joined.remove(str(r, "user_id")) ? "1" : "0");
    }

    private Object deleteActivity(JsonObject r) {
        return map("success", activities.remove(str(r, "activity_id")) != null ? "1" : "0");
    }

    private List<Object> attendees(Activity a) {
        return a.joined.stream().map(users::get)
                .map(u -> map("image", userImage(u), "username", u.username, "uids", u.id)).collect(Collectors.toList());
    }

    private String ownerName(Activity a) {
        User owner = users.get(a.ownerId);
        return owner != null ? owner.username : a.ownerName;
    }

    private String cover(Activity a) {
        String name = !a.cover.isEmpty() ? a.cover : !a.sliders.isEmpty() ? a.sliders.get(0)
                : !a.headers.isEmpty() ? a.headers.get(0) : ACTIVITY_PLACEHOLDER;
        return url(name);
    }

    /** The date plus the number of days, both as the app sends them; "" when either is unreadable. */
    private static String expireDate(Activity a) {
        try {
            return LocalDate.parse(a.date.trim(), DATE).plusDays(Long.parseLong(a.day.trim())).format(DATE);
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ---- groups and chats ----

    private Object groupList(JsonObject r) {
        String uid = str(r, "user_id");
        List<Object> list = new ArrayList<>();
        for (Seed.Hotel h : seed.hotels()) {
            boolean member = members.getOrDefault(h.group.id, Set.of()).contains(uid);
            list.add(map("groupname", String.join(",", clean(h.group.name), h.group.id, url(h.image), member ? "yes" : "no")));
        }
        return posts(list);
    }

    private Object groupMembers(JsonObject r) {
        return posts(members.getOrDefault(str(r, "group_id"), Set.of()).stream().map(users::get)
                .map(u -> map("user_id", u.id, "username", u.username, "profileimage", userImage(u))).collect(Collectors.toList()));
    }

    private Object contacts(JsonObject r) {
        String me = str(r, "rid");
        List<Object> list = new ArrayList<>();
        for (User other : users.values()) {
            if (other.id.equals(me)) {
                continue;
            }
            Message last = null;
            for (Message m : messages) {
                if (between(m, me, other.id)) {
                    last = m;
                }
            }
            list.add(map("username", String.join(",", clean(other.username), other.id, userImage(other),
                    last == null ? "" : last.text.replace(',', ' ').replaceAll("[\\r\\n]+", " "),
                    last == null ? "" : last.time, blocked(me, other.id) ? "yes" : "no")));
        }
        return posts(list);
    }

    private Object conversation(JsonObject r) {
        return posts(messages.stream().filter(m -> between(m, str(r, "user_id"), str(r, "touserid")))
                .map(ApiServer::messageItem).collect(Collectors.toList()));
    }

    private Object sendMessage(JsonObject r) {
        Message m = new Message();
        m.from = str(r, "user_id");
        m.to = str(r, "touserid");
        m.text = str(r, "message");
        if (m.text.trim().isEmpty() || !users.containsKey(m.from) || !users.containsKey(m.to) || blocked(m.from, m.to)) {
            return posts(null);
        }
        m.time = LocalTime.now().format(CLOCK);
        messages.add(m);
        return posts(messageItem(m));
    }

    private static Map<String, Object> messageItem(Message m) {
        return map("user_id", m.from, "touserid", m.to, "message", m.text, "time", m.time);
    }

    private static boolean between(Message m, String a, String b) {
        return (m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a));
    }

    /** A pair is blocked when either of the two has blocked the other. */
    private boolean blocked(String a, String b) {
        return blocks.contains(a + ">" + b) || blocks.contains(b + ">" + a);
    }

    // ---- images ----

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.containsKey(name) ? uploads.get(name) : drawnImages.contains(name) ? solidPng(name) : null;
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                    : "application/octet-stream", bytes);
        }
    }

    private String url(String imageName) {
        return baseUrl + "images/" + imageName;
    }

    private String userImage(User u) {
        return url(u.profileImage.isEmpty() ? PROFILE_PLACEHOLDER : u.profileImage);
    }

    private List<Object> imageItems(List<String> names, String key) {
        return names.stream().map(name -> map(key, url(name))).collect(Collectors.toList());
    }

    /** Keeps uploaded bytes and returns their image name, or "" for no bytes. */
    private String store(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        boolean png = bytes.length > 4 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
        boolean jpeg = bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
        String name = "upload-" + nextUploadId++ + (png ? ".png" : jpeg ? ".jpg" : ".bin");
        uploads.put(name, bytes);
        return name;
    }

    private List<String> storeAll(List<byte[]> files) {
        List<String> names = new ArrayList<>();
        for (byte[] bytes : files) {
            String name = store(bytes);
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    /** Base64 as the app sends it (Base64.DEFAULT, with line breaks); null for "", "0" or not Base64. */
    private static byte[] decode(String base64) {
        String s = base64.replaceAll("\\s", "");
        if (s.startsWith("data:") && s.contains(",")) {
            s = s.substring(s.indexOf(',') + 1);
        }
        try {
            byte[] bytes = s.isEmpty() || s.equals("0") ? null : Base64.getDecoder().decode(s);
            return bytes == null || bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static List<byte[]> decodeAll(JsonObject r, String key) {
        List<byte[]> list = new ArrayList<>();
        JsonElement e = r.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                byte[] bytes = item.isJsonPrimitive() ? decode(item.getAsString()) : null;
                if (bytes != null) {
                    list.add(bytes);
                }
            }
        }
        return list;
    }

    /** A 16x16 PNG of one colour taken from the name's CRC, so each name gets its own colour. */
    static byte[] solidPng(String name) {
        CRC32 crc = new CRC32();
        crc.update(name.getBytes(StandardCharsets.UTF_8));
        int rgb = (int) crc.getValue();
        int size = 16;
        byte[] raw = new byte[size * (1 + 3 * size)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * size);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(raw);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
            chunk(png, "IDAT", idat.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- requests and answers ----

    private static JsonObject parseJson(byte[] body) {
        try {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * Reads multipart/form-data as ApiInterface.uploadMultiFile sends it: text parts become fields,
     * file parts named background_image are header images, other file parts activity images.
     */
    private static JsonObject parseMultipart(byte[] body, String contentType, List<byte[]> headerFiles, List<byte[]> sliderFiles) {
        JsonObject fields = new JsonObject();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return fields;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(split + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                (name.group(1).equals("background_image") ? headerFiles : sliderFiles).add(bytes);
            } else if (!fields.has(name.group(1))) {
                fields.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** A field as text; "" when it is missing or null (Gson leaves null fields out). */
    private static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String keep(String old, String given) {
        return given == null || given.isEmpty() ? old : given;
    }

    private static String orZero(String given) {
        return given.isEmpty() ? "0" : given;
    }

    /** User-given names go into comma-separated strings, so their commas go. */
    private static String clean(String text) {
        return text.replace(",", "");
    }

    private User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private static Map<String, Object> posts(Object payload) {
        return map("posts", payload);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }
}
