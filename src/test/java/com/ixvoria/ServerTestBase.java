package com.ixvoria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixvoria.Activity.Signup_activity;
import com.ixvoria.json_files.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

/**
 * Starts the server stand-in on a free loopback port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        // Set before any screen is built, so the app's requests reach this test's server.
        System.setProperty("ixvoria.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared so no later test reaches a server that has been stopped.
        System.clearProperty("ixvoria.api");
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs work posted to the main thread, such as response callbacks; the
            // condition is checked only after that.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so one that holds at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep lets background request threads make progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a user on the server and returns its id. */
    protected static String register(String name, String email, String password) throws IOException {
        // The password doubles as its confirmation; the other fields are fixed values no test
        // checks.
        return ApiClient.getApi().doHotelSignUp(new Signup_activity.SigninParams(name, email, password, password,
                "yes", "location", "0", "0", "0", "0", "0", "0", "0", "token")).execute().body().getPosts().getUserId();
    }

    /** Stores a signed-in user the way Login_activity does when remember-me is ticked (the password is not stored). */
    protected static void storeLogin(String userId, String name, String email, String password) {
        // commit() writes synchronously, so the next screen built sees the login.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("saveLogin", true)
                .putString("username", email)
                .putString("login_userid", userId)
                .putString("user_name_api", name)
                .putString("user_type", "same_user")
                .putString("login", "yes")
                .commit();
    }
}
