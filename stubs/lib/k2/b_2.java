// Stand-in for XPopup's PopupAnimator: only used as a type; popups here are shown without animation.
package k2;

public class b_2 {
}
