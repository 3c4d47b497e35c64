package com.solraren.mp3appx1;

import android.app.Application;

import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;

/**
 * The application: holds the shared HTTP client and the loaded config, and sets up the image
 * loader that the QR popup uses.
 */
public class App extends Application {
    public static OkHttpClient httpClient = new OkHttpClient();
    /**
     * The config's "data" object, set by message 999.
     */
    public static JsonObject config;

    @Override
    public void onCreate() {
        super.onCreate();
        x2.d_2.b().a = new x2.e_2(this);
    }
}
