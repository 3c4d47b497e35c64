// Stand-in for XXPermissions' manifest checker: a requested permission must be registered in the manifest.
package f2;

import java.util.List;

public class j_2 {
    /**
     * Throws IllegalStateException when the permission is not registered, and
     * IllegalArgumentException when it is registered with a maxSdkVersion below maxSdk.
     */
    public static void a(List<a_2.c_2> registered, String permission, int maxSdk) {
        for (a_2.c_2 info : registered) {
            if (!y_2.f(info.a, permission)) {
                continue;
            }
            if (info.b < maxSdk) {
                throw new IllegalArgumentException("The AndroidManifest.xml file <uses-permission android:name=\""
                        + permission + "\" android:maxSdkVersion=\"" + info.b
                        + "\" /> does not meet the requirements, "
                        + (maxSdk != Integer.MAX_VALUE
                        ? "the minimum requirement for maxSdkVersion is " + maxSdk
                        : "please delete the android:maxSdkVersion=\"" + info.b + "\" attribute"));
            }
            return;
        }
        throw new IllegalStateException("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\""
                + permission + "\" />");
    }
}
