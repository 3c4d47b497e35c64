// Stand-in for the image loader's per-request loading info (uri, view, size, key, options, lock).
package com.google.android.material.datepicker;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.concurrent.locks.ReentrantLock;

public class c_2 {
    public final String uri;
    public final c3.b_2 imageAware;
    public final ImageSize targetSize;
    public final String memoryCacheKey;
    public final x2.c_2 options;
    public final ImageLoadingListener listener;
    /**
     * Typed Object here, where Universal Image Loader's loading info holds an
     * ImageLoadingProgressListener.
     */
    public final Object progressListener;
    public final ReentrantLock loadFromUriLock;

    public c_2(String uri, c3.b_2 imageAware, ImageSize targetSize, String memoryCacheKey, x2.c_2 options,
               ImageLoadingListener listener, Object progressListener, ReentrantLock loadFromUriLock) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.targetSize = targetSize;
        this.memoryCacheKey = memoryCacheKey;
        this.options = options;
        this.listener = listener;
        this.progressListener = progressListener;
        this.loadFromUriLock = loadFromUriLock;
    }
}
