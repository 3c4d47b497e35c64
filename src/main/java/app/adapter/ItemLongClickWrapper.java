/*
 * Long-click handler for item views. When a click listener is set it only runs null checks and
 * never calls the listener, so a long press does nothing.
 */
package app.adapter;

import android.view.View;

import checks.NullChecks;

public final class ItemLongClickWrapper implements View.OnLongClickListener {
    public final MultiTypeAdapter adapter;
    public final ItemViewHolder holder;

    public ItemLongClickWrapper(MultiTypeAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        NullChecks.checkParameterNotNull(adapter, "this$0");
        NullChecks.checkParameterNotNull(holder, "$viewHolder");

        // 长按事件默认不做处理，也不消费
        if (adapter.clickListener != null) {
            NullChecks.checkNotNull(adapter.clickListener);
            NullChecks.checkExpressionNotNull(view, "v");
            NullChecks.checkParameterNotNull(view, "view");
            NullChecks.checkParameterNotNull(holder, "holder");
        }
        // Always returns false whether or not a listener is set, leaving the long click
        // unconsumed.
        return false;
    }

}
