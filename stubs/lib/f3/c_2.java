// Stand-in for the image loader's debug logger.
package f3;

import android.util.Log;

public class c_2 {
    public static void a(String format, Object... args) {
        Log.d("ImageLoader", args.length == 0 ? format : String.format(format, args));
    }
}
