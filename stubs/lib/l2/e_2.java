// Stand-in for XPopup's PopupInfo: the per-popup dismiss switches (null or TRUE means yes).
package l2;

public class e_2 {
    /** Dismiss when the back key is pressed. */
    public Boolean a;
    /** Dismiss when the dim area outside the content is touched. */
    public Boolean b;
    /** Dismiss after one of the confirm popup's buttons has been handled. */
    public Boolean c;
}
