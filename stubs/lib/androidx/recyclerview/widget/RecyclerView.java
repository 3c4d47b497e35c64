// Stand-in for AndroidX RecyclerView: a plain ViewGroup that binds every adapter item at once and stacks them vertically.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    /** Places items; this stand-in always stacks them vertically. */
    public abstract static class LayoutManager {
    }

    /** Holds one item view and the adapter position it was bound at. */
    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** Adapter position. */
        public int e() {
            return position;
        }

        /** Layout position. */
        public int f() {
            return position;
        }
    }

    /** Supplies and binds item views. */
    public abstract static class Adapter {
        /** Item count. */
        public abstract int a();

        /** View type of the item at the position. */
        public int c(int position) {
            return 0;
        }

        /** Called when attached to a RecyclerView. */
        public void d(RecyclerView recyclerView) {
        }

        /** Binds the holder to the item at the position. */
        public abstract void e(ViewHolder holder, int position);

        /** Binds with payloads; by default a full bind. */
        public void f(ViewHolder holder, int position, List<Object> payloads) {
            e(holder, position);
        }

        /** Creates a holder for the view type. */
        public abstract ViewHolder g(ViewGroup parent, int viewType);

        /** Called when the holder's view is attached. */
        public void h(ViewHolder holder) {
        }
    }

    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Replaces all item views with freshly created and bound ones from the adapter. */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        adapter.d(this);
        int count = adapter.a();
        for (int p = 0; p < count; p++) {
            ViewHolder holder = adapter.g(this, adapter.c(p));
            holder.position = p;
            adapter.f(holder, p, Collections.emptyList());
            addView(holder.itemView);
            adapter.h(holder);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, childHeightSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height += child.getMeasuredHeight();
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
    }
}
