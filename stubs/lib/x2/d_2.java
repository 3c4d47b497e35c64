// Stand-in for the image loader singleton (configuration, engine, default listener).
package x2;

import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 {
    private static volatile d_2 instance;

    /** Configuration; null until the app sets it. */
    public e_2 a;
    /** Engine. */
    public g_2 b;
    /** Default loading listener. */
    public ImageLoadingListener c;

    public d_2() {
        this.b = new g_2(this);
    }

    public static d_2 b() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }

    /** Handler that delivers display results: none (run inline) for synchronous options, else the main looper's. */
    public static Handler a(c_2 options) {
        return options.s ? null : new Handler(Looper.getMainLooper());
    }
}
