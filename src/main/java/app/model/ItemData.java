/*
 * Plain data holder for one listed entry, with public mutable fields and no methods. Nothing here
 * keeps codes, maxCounts and useCounts the same length, or links them to each other.
 */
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
    public String time;
    public String endTime;
    public String name;
    public String appName;
    public String appUrl;
    public String tdType;
    public String data;
    /**
     * Primitive flags default to false, while the lists and other strings start as null.
     */
    public boolean requireInstalled;
    public boolean randomCode;
    public List<String> codes;
    public List<Integer> maxCounts;
    public List<Integer> useCounts;

    public String developer;
    public String imgUrl;
    public boolean isGms;
    public boolean isNonGms;
    public String link;

    /**
     * memo and toUrl start as an empty string rather than null, unlike the other reference fields.
     */
    public String memo = "";
    public String toUrl = "";
}
