// Stand-in for AndroidX StaggeredGridLayoutManager (only its LayoutParams with the full-span flag).
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** Whether the item spans all columns. */
        public boolean f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
