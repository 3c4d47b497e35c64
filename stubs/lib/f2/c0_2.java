// Stand-in for XXPermissions' global settings: the shared interceptor and the cached debug flag.
package f2;

public class c0_2 {
    /** The interceptor used for every request. */
    public static f_2 a;
    /** Whether the app is debuggable (strict checks); null until worked out. */
    public static Boolean b;
}
