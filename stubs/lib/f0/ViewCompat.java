// Stand-in for AndroidX ViewCompat (only its static animator map).
package f0;

import android.view.View;

import java.util.WeakHashMap;

public class ViewCompat {
    public static WeakHashMap<View, ViewPropertyAnimatorCompat> sViewPropertyAnimatorMap = new WeakHashMap<>();
}
