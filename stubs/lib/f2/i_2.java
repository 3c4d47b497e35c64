// Stand-in for XXPermissions' permission checker: whether a permission is currently granted.
package f2;

import android.content.Context;
import android.content.pm.PackageManager;

public class i_2 {
    public static boolean b(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
