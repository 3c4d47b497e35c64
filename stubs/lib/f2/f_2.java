// Stand-in for XXPermissions' IPermissionInterceptor: decides how a grant result is passed to the callback.
package f2;

import android.app.Activity;

import java.util.List;

public interface f_2 {
    void a(Activity activity, List<String> all, List<String> granted, boolean allGranted, OnPermissionCallback callback);
}
