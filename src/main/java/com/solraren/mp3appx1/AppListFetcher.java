package com.solraren.mp3appx1;

import com.google.gson.reflect.TypeToken;
import app.model.KsItem;

import java.util.List;

/**
 * Same type token as AppListLoader. Either one yields the List<KsItem> type.
 */
public class AppListFetcher extends TypeToken<List<KsItem>> {

    public AppListFetcher(MainActivity activity){
    }
}
