/*
 * Lets a caller-supplied three-argument function decide the span size of each grid position. The
 * function receives the layout manager, the lookup this one wraps, and the position, so it can
 * fall back to the wrapped lookup. MultiTypeAdapter.d builds one of these and installs it on a
 * GridLayoutManager.
 */
package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.function.TriFunction;
import checks.NullChecks;

/**
 * 用于适配GridLayoutManager的SpanSize
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.LayoutManager layoutManager;
    public final GridLayoutManager.SpanSizeLookup spanSizeLookup;
    public final TriFunction<GridLayoutManager, GridLayoutManager.SpanSizeLookup, Integer, Integer> spanSizeFunction;

    public GridSpanSizeLookup(TriFunction<? super GridLayoutManager, ? super GridLayoutManager.SpanSizeLookup, ? super Integer, Integer> spanSizeFunction, RecyclerView.LayoutManager layoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        super();
        // The wildcard parameter types are cast down to a fixed signature so the field can be
        // invoked uniformly in c.
        this.spanSizeFunction = (TriFunction<GridLayoutManager, GridLayoutManager.SpanSizeLookup, Integer, Integer>) spanSizeFunction;
        this.layoutManager = layoutManager;
        this.spanSizeLookup = spanSizeLookup;
    }

    /**
     * 重写getSpanSize()方法
     */
    @Override
    public int c(int position) {
        NullChecks.checkExpressionNotNull(spanSizeLookup, "spanSizeLookup");
        // Fails first if no wrapped lookup was given, then unboxes the function's boxed result to
        // an int span size.
        return ((Number) ((TriFunction) spanSizeFunction).apply(layoutManager, spanSizeLookup, position)).intValue();
    }
}
