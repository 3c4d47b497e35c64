// Stand-in for XXPermissions' StartActivityManager: starts an intent for a result from an activity or fragment.
package f2;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

@SuppressWarnings("deprecation")
public class a0_2 {

    /** Starts the intent for a result through the starter. */
    public static void d(c_2 starter, Intent intent, int requestCode) {
        try {
            starter.a(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("XXPermissions", "No activity for " + intent, e);
        }
    }

    /** Starts activities from the fragment when there is one, else from the activity. */
    public static class c_2 {
        private final Activity activity;
        private final Fragment fragment;

        public c_2(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        @SuppressWarnings("deprecation")
        void a(Intent intent, int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
