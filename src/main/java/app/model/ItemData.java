package app.model;

import java.util.List;

public class ItemData {
    public String id;
    public String title;
    public String subTitle;
    public String screenshot;
    public String icon;
    public List<String> labels;
    public List<Integer> type;
    public List<Integer> time;

    public String developer;
    public String imgUrl;
    public boolean isGms;
    public boolean isNonGms;
    public String link;

    /**
     * Starts as an empty string rather than null, unlike the other reference fields.
     */
    public String memo = "";
}
