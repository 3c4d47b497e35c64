package com.solraren.mp3appx1;

import d2.TypeToken;
import model.AppItem;

import java.util.List;

/**
 * Type token that carries List<AppItem>, so generic JSON parsing keeps the element type.
 */
public class AppListLoader extends TypeToken<List<AppItem>> {

    public AppListLoader(MainActivity activity) {
    }
}
