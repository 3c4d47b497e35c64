// Stand-in for the image loader engine (view-to-key map, per-uri locks, executors).
package x2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.ReentrantLock;

public class g_2 {
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    };

    private final d_2 loader;
    /** Task executor (distributes load tasks). */
    public Executor d = Executors.newCachedThreadPool(DAEMON);
    /** Load/display executor, created by a(). */
    public Executor c;
    /** View id -> cache key the view currently wants. */
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<>());
    /** Uri -> lock shared by loads of that uri. */
    public final Map<String, ReentrantLock> f = Collections.synchronizedMap(new WeakHashMap<>());

    public g_2(d_2 loader) {
        this.loader = loader;
    }

    /** Makes sure executor c exists and is running. */
    public synchronized void a() {
        if (c == null || (c instanceof ExecutorService && ((ExecutorService) c).isShutdown())) {
            c = Executors.newFixedThreadPool(3, DAEMON);
        }
    }

    /** Cache key currently wanted by the view, or null. */
    public String a(c3.b_2 imageAware) {
        return e.get(imageAware.a());
    }

    /** The loader's configuration. */
    public e_2 b() {
        return loader.a;
    }
}
