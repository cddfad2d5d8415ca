/*
 * Builds the one Retrofit instance that the app's calls share, and rebuilds it only when the
 * api.url system property names another base address. Its callback executor posts every callback
 * to a Handler on the main looper, so response handlers may change views directly.
 */
package com.raltefen.joinactivegroups;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The server's address comes from the api.url setting; by default it is the server stand-in of
     * stubs/server on this machine.
     */
    private static final String BASE_URL = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;

    /**
     * One client serves every request while the address stays the same. Callbacks run on the main
     * thread, where the screens change their views.
     */
    public static synchronized Retrofit getClient() {
        // This is read on every call, so tests that switch api.url between requests get a client
        // for the new address on the next call.
        String url = System.getProperty("api.url", BASE_URL);
        if (retrofit != null && retrofit.baseUrl().toString().equals(url)) {
            return retrofit;
        }
        final Handler mainThread = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
        return retrofit;
    }
}
