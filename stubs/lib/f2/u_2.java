// Stand-in for XXPermissions' PermissionFragment: asks the system for permissions through a headless fragment.
package f2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class u_2 {
    private static int nextRequestCode = 1;

    /** Requests the permissions and reports the outcome to the requester and callback. */
    public static void a(Activity activity, List<String> permissions, f_2 requester, OnPermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.requester = requester;
        fragment.callback = callback;
        fragment.requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xFFFF + 1;
        // Retained, so a configuration change does not drop the pending request.
        fragment.setRetainInstance(true);
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "permission-request-" + fragment.requestCode).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /** The headless fragment that holds one request until its result arrives. */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        f_2 requester;
        OnPermissionCallback callback;
        int requestCode;
        private boolean requested;

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request; nothing to do.
                remove();
                return;
            }
            if (!requested) {
                requested = true;
                requestPermissions(permissions.toArray(new String[0]), requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            if (code != requestCode || permissions == null) {
                return;
            }
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                boolean isGranted = false;
                boolean answered = false;
                for (int i = 0; names != null && i < names.length && results != null && i < results.length; i++) {
                    if (y_2.f(names[i], permission)) {
                        isGranted = results[i] == PackageManager.PERMISSION_GRANTED;
                        answered = true;
                        break;
                    }
                }
                if (!answered && activity != null) {
                    isGranted = i_2.b(activity, permission);
                }
                if (isGranted) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            List<String> all = permissions;
            f_2 req = requester;
            OnPermissionCallback cb = callback;
            permissions = null;
            try {
                if (!granted.isEmpty() && req != null) {
                    req.a(activity, all, granted, denied.isEmpty(), cb);
                }
                if (!denied.isEmpty() && cb != null) {
                    boolean doNotAskAgain = false;
                    if (activity != null) {
                        for (String permission : denied) {
                            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                                doNotAskAgain = true;
                                break;
                            }
                        }
                    }
                    cb.onDenied(denied, doNotAskAgain);
                }
            } finally {
                remove();
            }
        }

        private void remove() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
