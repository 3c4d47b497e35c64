// Stand-in for the image loader's configuration (resources, memory cache, downloader, default options).
package x2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class e_2 {
    /** Bitmap memory cache bounded by total bitmap bytes. */
    public static class MemoryCache extends LruCache<String, Bitmap> {
        public MemoryCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        /** Cached bitmap for the key, or null. */
        public Bitmap a(String key) {
            return get(key);
        }

        /** Caches the bitmap under the key. */
        public void a(String key, Bitmap bitmap) {
            if (key != null && bitmap != null) {
                put(key, bitmap);
            }
        }
    }

    public Resources a;
    public MemoryCache i;
    public c_2 m;
    public ImageDownloader downloader;

    public e_2(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.a = context.getResources();
        this.i = new MemoryCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
        this.m = new c_2();
        this.downloader = new BaseImageDownloader(app);
    }
}
