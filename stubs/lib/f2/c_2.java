// Stand-in for XXPermissions' AndroidVersion helper: checks of the running SDK level.
package f2;

import android.os.Build;

public class c_2 {
    /** Android 10 (29) or newer. */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** Android 11 (30) or newer. */
    public static boolean b() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** Android 12 (31) or newer. */
    public static boolean c() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** Android 13 (33) or newer. */
    public static boolean d() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /** Android 8.0 (26) or newer. */
    public static boolean f() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
