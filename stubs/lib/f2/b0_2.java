// Stand-in for XXPermissions' default permission interceptor: hands the granted permissions to the callback.
package f2;

import android.app.Activity;

import java.util.List;

public class b0_2 implements f_2 {
    @Override
    public void a(Activity activity, List<String> all, List<String> granted, boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(granted, allGranted);
        }
    }
}
