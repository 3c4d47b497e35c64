/*
 * OkHttp callback that ignores both outcomes: onResponse leaves the response untouched, onFailure
 * drops the exception, and the activity argument is unused.
 */
package com.solraren.mp3appx1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class EmptyHttpCallback implements Callback {
    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    public EmptyHttpCallback(MainActivity activity) {
    }
}
