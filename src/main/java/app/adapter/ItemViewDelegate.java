package app.adapter;

import java.util.List;

/**
 * 条目布局代理
 */
public interface ItemViewDelegate<T> {

    /**
     * Get view layout source id
     *
     * @return layout id
     */
    int getLayoutId();

    /**
     * Test if this type delegate should manager target item
     *
     * @param item     data item
     * @param position item position
     * @return indicate whether or not to show this item
     */
    boolean isForViewType(T item, int position);

    /**
     * Bind data on the view
     *
     * @param viewHolder view holder
     * @param item       bind data
     * @param position   view position
     */
    void convert(ItemViewHolder viewHolder, T item, int position);

    /**
     * NOTE: Please reduce the time consuming operations as much as possible  <p>
     * Bind data on the view with payloads  <p>
     * This method is used to implement the partial refresh function of RecyclerView <p>
     *
     * @param holder   view holder
     * @param item     bind data
     * @param position view position
     * @param payloads more message
     */
    void convertWithPayloads(ItemViewHolder holder, T item, int position, List<?> payloads);

}
