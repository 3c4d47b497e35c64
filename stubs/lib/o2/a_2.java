// Stand-in for XPopup's OnCancelListener: called when the confirm popup's cancel button is clicked.
package o2;

public interface a_2 {
    void a();
}
