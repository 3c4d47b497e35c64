/*
 * Single-layout adapter built on MultiTypeAdapter. The constructor registers one delegate that
 * accepts every item, inflates layoutId and sends both full and payload binds to the subclass's
 * bindItem, so payload contents are never examined.
 */
package app.adapter;

import android.util.SparseArray;

import checks.NullChecks;
import collection.CollectionHolder;

import java.util.List;

/**
 * Data adapter
 */
public abstract class SimpleAdapter<T> extends MultiTypeAdapter<T> {
    /**
     * Read through getLayoutId each time a holder is created, so a change only affects holders
     * created afterwards.
     */
    public int layoutId;

    /**
     * @param data these data will show in RecyclerView
     * @constructor Create SimpleAdapter object with default ViewDelegateManager
     */
    public SimpleAdapter(List<? extends T> data, int layoutId) {
        super(data);
        // Checked after super has already stored the list.
        NullChecks.checkParameterNotNull(data, "data");
        this.layoutId = layoutId;

        ItemViewDelegate<T> delegate = new ItemViewDelegate<T>() {
            public int getLayoutId() {
                return SimpleAdapter.this.layoutId;
            }

            // Accepting every item makes this delegate the fallback. Delegates registered later
            // sit at higher indexes and are tried first, because lookups run from the last index
            // down.
            public boolean isForViewType(T item, int position) {
                return true;
            }

            public void convert(ItemViewHolder viewHolder, T item, int position) {
                SimpleAdapter.this.bindItem(viewHolder, item, position);
            }

            public void convertWithPayloads(ItemViewHolder holder, T item, int position, List<?> payloads) {
                NullChecks.checkParameterNotNull(payloads, "payloads");
                SimpleAdapter.this.bindItem(holder, item, position);
            }
        };
        NullChecks.checkParameterNotNull(delegate, "itemViewDelegate");
        CollectionHolder collectionHolder = this.delegateManager;
        NullChecks.checkParameterNotNull(delegate, "delegate");
        // The key is the current delegate count, so on a fresh adapter this delegate gets view
        // type 0.
        int viewType = ((SparseArray) collectionHolder.collection).size();

        ((SparseArray) collectionHolder.collection).put(viewType, delegate);
    }

    /**
     * Bind data on the view
     *
     * @param itemHolder view holder
     * @param data       bind data
     * @param position   item position
     */
    public abstract void bindItem(ItemViewHolder itemHolder, T data, int position);
}
