// Stand-in for AndroidX GridLayoutManager (span count and span-size lookup only).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    /** Number of spans an item at a position takes. */
    public abstract static class SpanSizeLookup {
        public SpanSizeLookup() {
        }

        public abstract int c(int position);
    }

    /** Span count. */
    public int F;
    /** Span-size lookup; by default every item takes one span. */
    public SpanSizeLookup K = new SpanSizeLookup() {
        @Override
        public int c(int position) {
            return 1;
        }
    };

    public GridLayoutManager(Context context, int spanCount) {
        x1(spanCount);
    }

    /** Sets the span count. */
    public void x1(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.F = spanCount;
    }
}
