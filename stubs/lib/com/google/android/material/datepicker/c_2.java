// Stand-in for the image loader's per-request loading info (uri, view, size, key, options, lock).
package com.google.android.material.datepicker;

import java.util.concurrent.locks.ReentrantLock;

public class c_2 {
    public final String uri;
    public final c3.b_2 imageAware;
    public final f0.j_2 targetSize;
    public final String memoryCacheKey;
    public final x2.c_2 options;
    public final f2.h_2 listener;
    public final Object progressListener;
    public final ReentrantLock loadFromUriLock;

    public c_2(String uri, c3.b_2 imageAware, f0.j_2 targetSize, String memoryCacheKey, x2.c_2 options,
               f2.h_2 listener, Object progressListener, ReentrantLock loadFromUriLock) {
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
