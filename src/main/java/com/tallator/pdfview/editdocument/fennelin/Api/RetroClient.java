/*
 * Keeps one shared Retrofit in a static field and rebuilds it whenever the stored address differs
 * from the one it was built on. Callers should fetch it for each request, since an instance they
 * keep stays on the old address.
 */
package com.tallator.pdfview.editdocument.fennelin.Api;

import android.os.Handler;
import android.os.Looper;

import app.AppPrefs;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on the server address stored in pref "Main_Url" (filled from the remote config).
 * It is built again when that address changes.
 */
public class RetroClient {
    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        String baseUrl = AppPrefs.getMainUrl();
        // The comparison is on the address text, so the first call after the config changes host
        // replaces the shared instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Replies reach the callbacks on the main thread, as on Android.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
