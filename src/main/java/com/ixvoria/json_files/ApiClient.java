package com.ixvoria.json_files;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the server. The server's address is one setting: the system
 * property ixvoria.api, which defaults to the address the app was written for. Callbacks run on
 * the main thread, as the screens that handle them expect.
 */
public class ApiClient {

    public static final String DEFAULT_BASE_URL = "http://203.0.113.10/api/";

    /**
     * Shared by every getApi() call. It is rebuilt only when the base address changes.
     */
    private static Retrofit retrofit = null;

    public static String getBaseUrl() {
        // Read on every call, so setting ixvoria.api takes effect on the next request. Retrofit
        // requires the value to end in "/".
        return System.getProperty("ixvoria.api", DEFAULT_BASE_URL);
    }

    public static Retrofit getClient() {
        String baseUrl = getBaseUrl();
        // Compared against the built client's address, so a changed property gives a new client.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        // Posts each callback to the main thread so callbacks can touch views
                        // directly.
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    public static ApiInterface getApi() {
        // Builds the service through getClient(), so it always uses the current address.
        return getClient().create(ApiInterface.class);
    }
}
