// Stand-in for the image loader's load task (cache, download, decode to size, cache, display).
package x2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.google.android.material.datepicker.c_2;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

public class i_2 implements Runnable {
    public final g_2 a;
    public final c_2 b;
    public final Handler c;

    public i_2(g_2 engine, c_2 info, Handler handler) {
        this.a = engine;
        this.b = info;
        this.c = handler;
    }

    private boolean wanted() {
        return b.imageAware.d() != null && b.memoryCacheKey.equals(a.a(b.imageAware));
    }

    @Override
    public void run() {
        ReentrantLock lock = b.loadFromUriLock;
        Bitmap bitmap;
        lock.lock();
        try {
            if (!wanted()) {
                L.d("View is reused or collected, load cancelled [%s]", b.memoryCacheKey);
                return;
            }
            e_2 config = a.b();
            bitmap = config.i.get(b.memoryCacheKey);
            if (bitmap == null || bitmap.isRecycled()) {
                L.d("Load image from uri [%s]", b.memoryCacheKey);
                bitmap = decode(config, b.uri, b.targetSize);
                // A stream or image that cannot be decoded is only logged, and no failure event
                // reaches a loading listener, unlike Universal Image Loader's task.
                if (bitmap == null) {
                    L.d("Image can't be decoded [%s]", b.uri);
                    return;
                }
                config.i.put(b.memoryCacheKey, bitmap);
            } else {
                L.d("Get cached bitmap from memory after waiting [%s]", b.memoryCacheKey);
            }
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            // Errors end the task after logging, so the view keeps whatever it showed and no
            // listener hears of the failure, unlike Universal Image Loader.
            L.d("Loading failed [%s]: %s", b.uri, e);
            return;
        } finally {
            lock.unlock();
        }
        new k_2(a, bitmap, b, c).run();
    }

    /** Reads the uri fully and decodes it, subsampled by a power of two down to about the target size. */
    private static Bitmap decode(e_2 config, String uri, ImageSize size) throws IOException {
        byte[] data;
        try (InputStream in = config.downloader.getStream(uri, null)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int sample = 1;
        if (bounds.outWidth > 0 && bounds.outHeight > 0 && size.getWidth() > 0 && size.getHeight() > 0) {
            while (bounds.outWidth / (sample * 2) >= size.getWidth() && bounds.outHeight / (sample * 2) >= size.getHeight()) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
