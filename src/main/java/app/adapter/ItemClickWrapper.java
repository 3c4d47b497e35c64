/*
 * Forwards a click on a delegate-created item view to the adapter's OnItemClickListener as a data
 * index, not a raw position. With no listener set, the click is ignored.
 */
package app.adapter;

import android.view.View;

import checks.NullChecks;

public final class ItemClickWrapper implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final ItemViewHolder holder;

    public ItemClickWrapper(MultiTypeAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        NullChecks.checkParameterNotNull(adapter, "this$0");
        NullChecks.checkParameterNotNull(holder, "$viewHolder");

        if (adapter.clickListener != null) {
            // Header rows are subtracted so the listener sees the data index. For example, if
            // holder.e() returns 5 and there are 2 headers, the listener receives 3.
            int position = holder.e() - adapter.getHeaderCount();
            MultiTypeAdapter.OnItemClickListener onItemClickListener = adapter.clickListener;
            NullChecks.checkNotNull(onItemClickListener);
            NullChecks.checkExpressionNotNull(view, "v");
            onItemClickListener.onItemClick(view, holder, position);
        }
    }
}
