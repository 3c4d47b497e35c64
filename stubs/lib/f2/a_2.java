// Stand-in for XXPermissions' AndroidManifestInfo: the facts about the app's manifest the permission checks need.
package f2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** uses-sdk. */
    public e_2 b;
    /** Requested (uses-permission) entries. */
    public final List<c_2> c = new ArrayList<>();
    /** The application element. */
    public b_2 d;
    /** Activities. */
    public final List<a_3> e = new ArrayList<>();
    /** Services. */
    public final List<d_2> f = new ArrayList<>();

    /** An activity. */
    public static class a_3 {
        /** supportsPictureInPicture. */
        public boolean a;
    }

    /** The application element. */
    public static class b_2 {
        /** requestLegacyExternalStorage. */
        public boolean a;
    }

    /** A uses-permission entry. */
    public static class c_2 {
        /** Permission name. */
        public String a;
        /** maxSdkVersion, Integer.MAX_VALUE when not set or unknown. */
        public int b;
        /** usesPermissionFlags / requested-permission flags. */
        public int c;
    }

    /** A service. */
    public static class d_2 {
        /** The permission that guards the service. */
        public String b;
    }

    /** uses-sdk. */
    public static class e_2 {
        /** minSdkVersion. */
        public int a;
    }
}
