package com.solraren.mp3appx1;

import d2.TypeToken;
import model.AppItem;

import java.util.List;

/**
 * Same type token as AppListLoader. Either one yields the List<AppItem> type.
 */
public class AppListFetcher extends TypeToken<List<AppItem>> {

    public AppListFetcher(MainActivity activity){
    }
}
