// Stand-in for XPopup's OnConfirmListener: called when the confirm popup's confirm button is clicked.
package o2;

public interface c_2 {
    void a();
}
