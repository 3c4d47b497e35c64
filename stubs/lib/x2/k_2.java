// Stand-in for the image loader's display task (post-process, then display on the handler's thread).
package x2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.datepicker.c_2;
import com.nostra13.universalimageloader.utils.L;

/**
 * Applies the options' post-processor, drops a null result, then displays only if the view still
 * wants this key, inline or via handler.
 */
public class k_2 implements Runnable {
    public final g_2 a;
    public final Bitmap b;
    public final c_2 c;
    public final Handler d;

    public k_2(g_2 engine, Bitmap bitmap, c_2 info, Handler handler) {
        this.a = engine;
        this.b = bitmap;
        this.c = info;
        this.d = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = b;
        if (c.options.p != null) {
            bitmap = c.options.p.a(bitmap);
            if (bitmap == null) {
                L.d("Post-processor returned null [%s]", c.memoryCacheKey);
                return;
            }
        }
        final Bitmap shown = bitmap;
        Runnable display = () -> {
            c3.b_2 view = c.imageAware;
            if (view.d() == null || !c.memoryCacheKey.equals(a.a(view))) {
                L.d("View is reused or collected, display cancelled [%s]", c.memoryCacheKey);
                return;
            }
            c.options.q.a(shown, view);
            a.e.remove(view.a(), c.memoryCacheKey);
        };
        if (d == null || d.getLooper() == Looper.myLooper()) {
            display.run();
        } else {
            d.post(display);
        }
    }
}
