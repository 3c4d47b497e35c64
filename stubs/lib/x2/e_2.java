// Stand-in for the image loader's configuration (resources, memory cache, downloader, default options).
package x2;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Holds resources, an LRU cache sized to one eighth of maximum heap, default options, a
 * downloader.
 */
public class e_2 {
    public Resources a;
    public MemoryCache i;
    public c_2 m;
    public ImageDownloader downloader;

    public e_2(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.a = context.getResources();
        this.i = new LruMemoryCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
        this.m = new c_2();
        this.downloader = new BaseImageDownloader(app);
    }
}
