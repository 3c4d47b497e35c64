/*
 * Adapter whose positions run headers first, then data items, then footers. Header and footer
 * views are SparseArrays keyed by view type, and item delegates live in delegateManager's
 * SparseArray, also keyed by view type. c maps a position to a type, and g creates a holder for
 * that type and attaches click wrappers. e and f bind data items through convertItem, while d
 * replaces a grid's span lookup so header and footer rows are sized apart from items.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.function.TriFunction;
import checks.NullChecks;
import collection.CollectionHolder;

import java.util.List;

/**
 * Android RecyclerView 多类型条目适配器
 * 支持头布局和尾布局
 */
public class MultiTypeAdapter<T> extends RecyclerView.Adapter {

    /**
     * Data items sit after the headers, so position minus header count indexes this list.
     */
    public List<? extends T> data;
    /**
     * 存放头布局
     */
    public final SparseArray<View> headerViews;
    /**
     * 存放尾布局
     */
    public final SparseArray<View> footerViews;
    /**
     * Read on every click by ItemClickWrapper; while null, item clicks are ignored.
     */
    public OnItemClickListener clickListener;

    /**
     * 存放条目类型代理
     */
    public CollectionHolder delegateManager;

    /**
     * @param data the data that will show in RecyclerView
     */
    public MultiTypeAdapter(final List<? extends T> data) {
        this.data = data;
        this.headerViews = new SparseArray<>();
        this.footerViews = new SparseArray<>();
        this.delegateManager = new CollectionHolder(3);
    }

    /**
     * 设置点击监听
     */
    public final void setOnItemClickListener(final OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 获取头布局数量
     */
    public final int getHeaderCount() {
        return this.headerViews.size();
    }

    /**
     * 判断当前位置是否是头布局的位置
     */
    public final boolean isHeaderPosition(final int position) {
        return position < getHeaderCount();
    }

    /**
     * 判断是否是底部布局的位置
     */
    public final boolean isFooterPosition(final int position) {
        // The right-hand side reduces to header count plus data count. For example, with 2
        // headers, 5 items and 1 footer, a() is 8 and only position 7 counts as a footer.
        return position >= getHeaderCount() + (a() - getHeaderCount() - this.footerViews.size());
    }

    /**
     * 根据位置获取ViewType
     */
    @Override
    public int c(int position) {

        // header
        if (isHeaderPosition(position)) {
            // SparseArray.keyAt walks keys in ascending order, so header i gets the i-th smallest
            // header key rather than the i-th one added.
            return this.headerViews.keyAt(position);
        }

        /*  footer  */
        if (isFooterPosition(position)) {
            int headerCount = getHeaderCount();
            // This is the number of data items. Subtracting it and the header count from the
            // position gives the footer index: with 2 headers and 5 items, position 7 becomes
            // footer index 0.
            int footerIndex = a() - getHeaderCount() - footerViews.size();
            // 减去头部数量和数据数量，得到底部布局的索引
            position = position - headerCount - footerIndex;
            return footerViews.keyAt(position);//获取底部布局的类型
        }
        // ViewDelegate: 从最后注册的代理开始查找，第一个接受该条目的代理决定类型
        SparseArray delegates = (SparseArray) this.delegateManager.collection;
        if (delegates.size() > 0) {
            // Converts the adapter position into the data index that delegates receive.
            T item = this.data.get(position - getHeaderCount());
            int itemPosition = position - getHeaderCount();
            for (int index = delegates.size() - 1; index >= 0; index--) {
                if (((ItemViewDelegate<T>) delegates.valueAt(index)).isForViewType(item, itemPosition)) {
                    return delegates.keyAt(index);
                }
            }
        }
        // Reached when no delegate is registered or none accepts the item. In g, type 0 then
        // resolves to whatever header, footer or delegate is stored under key 0.
        return 0;
    }

    /**
     * Bind data on view by corresponding adapter
     */
    public void e(final RecyclerView.ViewHolder holder, final int position) {
        NullChecks.checkParameterNotNull(holder, "holder");

        // header or footer position can not call convert
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        convertItem((ItemViewHolder) holder, this.data.get(position - getHeaderCount()), null);
    }

    /**
     * Bind data on view with payloads
     */
    public void f(final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        // Payloads must be non-null, but an empty list is allowed and leads convertItem to do a
        // full convert.
        NullChecks.checkParameterNotNull(payloads, "payloads");

        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        convertItem((ItemViewHolder) holder, this.data.get(position - getHeaderCount()), payloads);
    }

    /**
     * 根据不同的viewType创建封装ViewHolder
     */
    public RecyclerView.ViewHolder g(final ViewGroup parent, final int viewType) {
        NullChecks.checkParameterNotNull(parent, "parent");

        // Header keys are checked before footer keys, and both before delegates, so a type present
        // in more than one map resolves to the header view.
        if (this.headerViews.get(viewType) != null) {
            View view = this.headerViews.get(viewType);
            NullChecks.checkNotNull(view);
            return new ItemViewHolder(view);
        } else if (this.footerViews.get(viewType) != null) {
            View view = this.footerViews.get(viewType);
            NullChecks.checkNotNull(view);
            return new ItemViewHolder(view);
        }
        ItemViewDelegate<T> itemViewDelegate = (ItemViewDelegate<T>) ((SparseArray) this.delegateManager.collection).get(viewType);
        // A view type with no registered delegate fails here instead of inflating anything.
        NullChecks.checkNotNull(itemViewDelegate);
        int layoutId = itemViewDelegate.getLayoutId();
        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);

        /**
         * 条目点击监听
         */
        View itemView = holder.itemView;
        NullChecks.checkParameterNotNull(holder, "holder");
        NullChecks.checkParameterNotNull(itemView, "itemView");

        // Only delegate-created holders get click wrappers; header and footer holders are returned
        // above without listeners.
        holder.itemView.setOnClickListener(new ItemClickWrapper(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickWrapper(this, holder));
        return holder;
    }

    /**
     * onViewAttachedToWindow
     */
    public void h(final RecyclerView.ViewHolder holder) {
        final RecyclerView.ViewHolder itemHolder = (ItemViewHolder) holder;
        final int position = itemHolder.f();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = itemHolder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sgLayoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                sgLayoutParams.f = true;
            }
        }
    }

    /**
     * 当头布局或者底部布局在GridLayoutManager时要处理的逻辑，根据不同的GridLayoutManager来保证占有的跨度
     */
    @Override
    public void d(final RecyclerView recyclerView) {

        // Header and footer types get the manager's F value, the same value later passed to x1.
        // Every other position defers to the lookup that was in place before.
        final TriFunction<GridLayoutManager, GridLayoutManager.SpanSizeLookup, Integer, Integer> spanSizeFunction = (gridLayoutManager, spanSizeLookup, position) -> {
            NullChecks.checkParameterNotNull(gridLayoutManager, "layoutManager");

            final int viewType = c(position);
            return headerViews.get(viewType) != null
                    || footerViews.get(viewType) != null
                    ? gridLayoutManager.F
                    : spanSizeLookup.c(position);
        };

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The grid's current K lookup is wrapped and the wrapper written back to K. Each call
            // therefore nests another wrapper around the previous one.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.K;
            final GridSpanSizeLookup gridSpanSizeLookup = new GridSpanSizeLookup(spanSizeFunction, layoutManager, spanSizeLookup);
            gridLayoutManager.K = gridSpanSizeLookup;
            gridLayoutManager.x1(gridLayoutManager.F);
        }
    }

    /**
     * 绑定数据
     */
    public final void convertItem(final ItemViewHolder holder, final T item, final List<?> payloads) {
        NullChecks.checkParameterNotNull(holder, "holder");
        // The data position comes from holder.e() minus the header count, not from the position
        // passed to e or f. For example, e() of 4 with 1 header gives 3.
        int position = holder.e() - getHeaderCount();
        SparseArray delegates = (SparseArray) this.delegateManager.collection;
        int size = delegates.size();
        // 与 c() 相同，从最后注册的代理开始，交给第一个接受该条目的代理绑定
        for (int index = size - 1; index >= 0; index--) {
            ItemViewDelegate<T> delegate = (ItemViewDelegate<T>) delegates.valueAt(index);
            if (!delegate.isForViewType(item, position)) {
                continue;
            }
            // A null or empty payload list means a full bind; otherwise only the payload variant
            // is called.
            if (payloads == null || payloads.isEmpty()) {
                delegate.convert(holder, item, position);
            } else {
                delegate.convertWithPayloads(holder, item, position, payloads);
            }
            // Only the first accepting delegate binds, matching the type that c chose for the same
            // item.
            break;
        }
    }

    /**
     * 获取总Item的数量
     */
    public int a() {
        // Total row count; 5 items, 2 headers and 1 footer give 8.
        return data.size()
                + getHeaderCount() + this.footerViews.size();
    }

    /**
     * Item click listener
     */
    public interface OnItemClickListener {
        /**
         * Called when on item click
         *
         * @param view       RecyclerView item view
         * @param viewHolder RecyclerView item's view holder
         * @param position   item position
         */
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * Do nothing
     */
    public static class EmptyItemClickListener implements OnItemClickListener {

        /**
         * Does nothing on click. Setting it keeps clickListener non-null, so ItemClickWrapper
         * still makes a call on each click.
         */
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        }
    }
}
