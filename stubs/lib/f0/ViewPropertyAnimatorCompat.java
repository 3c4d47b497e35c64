// Stand-in for AndroidX ViewPropertyAnimatorCompat (used only as a map value type).
package f0;

public class ViewPropertyAnimatorCompat {
}
