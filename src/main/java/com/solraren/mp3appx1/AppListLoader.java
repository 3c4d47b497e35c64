package com.solraren.mp3appx1;

import com.google.gson.reflect.TypeToken;
import app.model.KsItem;

import java.util.List;

/**
 * Type token that carries List<KsItem>, so generic JSON parsing keeps the element type.
 */
public class AppListLoader extends TypeToken<List<KsItem>> {

    public AppListLoader(MainActivity activity) {
    }
}
