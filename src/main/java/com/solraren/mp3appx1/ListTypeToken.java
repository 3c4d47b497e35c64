package com.solraren.mp3appx1;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for a list of strings, such as a video task's list of download links.
 */
public class ListTypeToken extends TypeToken<List<String>> {

    public ListTypeToken(MainActivity activity) {
    }
}
