/*
 * Robolectric tests for adapters that put header views, data items and footer views in one
 * RecyclerView. The first test runs SimpleAdapter under a three-column grid. The others register
 * delegates straight into the SparseArray inside MultiTypeAdapter's delegate manager and check
 * which delegate's layout and binding each item gets. Rows are read back through text(), which
 * looks for a tv_ts child and falls back to the row itself.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.imx.mp3x2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {
    final Context context = RuntimeEnvironment.getApplication();

    TextView view(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    static String text(RecyclerView list, int position) {
        TextView view = list.getChildAt(position).findViewById(R.id.tv_ts);
        // Header and footer rows are bare TextViews with no tv_ts child, so findViewById returns
        // null for them and the row's own text is read.
        return (view != null ? view : (TextView) list.getChildAt(position)).getText().toString();
    }

    @Test
    public void headersItemsAndFootersInAGrid() {
        SimpleAdapter<String> adapter = new SimpleAdapter<String>(Arrays.asList("a", "b"), R.layout.dialog_ts2) {
            @Override
            public void bindItem(ItemViewHolder holder, String data, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_ts)).setText(data + position);
            }
        };
        // Headers are put out of key order; the expected h1 before h2 shows they are laid out by
        // ascending key, 100 then 101.
        adapter.headerViews.put(101, view("h2"));
        adapter.headerViews.put(100, view("h1"));
        adapter.footerViews.put(200, view("f"));
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((view, holder, position) -> clicked.add(position));
        RecyclerView list = new RecyclerView(context);
        GridLayoutManager grid = new GridLayoutManager(context, 3);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);

        assertEquals(5, list.getChildCount());
        // bindItem writes data plus the adapter-relative position: a gets 0 and b gets 1, even
        // though they sit at list positions 2 and 3 behind the two headers.
        assertEquals(Arrays.asList("h1", "h2", "a0", "b1", "f"),
                Arrays.asList(text(list, 0), text(list, 1), text(list, 2), text(list, 3), text(list, 4)));
        // c is expected to give the header key 100 at list position 0, type 0 for the item at
        // position 3, and the footer key 200 at position 4.
        assertEquals(100, adapter.c(0));
        assertEquals(0, adapter.c(3));
        assertEquals(200, adapter.c(4));
        // Only item rows report clicks: clicking b records its item position 1, and clicking the
        // header adds nothing.
        list.getChildAt(3).performClick();
        list.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1), clicked);
        // With three columns, K.c is expected to give 3 at the header and footer positions and 1
        // at an item position.
        assertEquals(3, grid.K.c(0));
        assertEquals(1, grid.K.c(2));
        assertEquals(3, grid.K.c(4));
    }

    @Test
    public void eachItemGetsTheDelegateOfItsType() {
        MultiTypeAdapter<Integer> adapter = new MultiTypeAdapter<>(Arrays.asList(1, 2, 3));
        // The unchecked cast reaches the manager's collection, so delegates can be registered
        // under view types 0 and 1 directly.
        SparseArray<ItemViewDelegate<Integer>> delegates = (SparseArray<ItemViewDelegate<Integer>>) adapter.delegateManager.collection;
        delegates.put(0, delegate(R.layout.dialog_ts2, true));
        delegates.put(1, delegate(R.layout.dialog_ts, false));
        TextView header = view("h");
        // Staggered layout params on the header let the last assertion read field f of those
        // params after the adapter has attached it.
        header.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        adapter.headerViews.put(100, header);
        RecyclerView list = new RecyclerView(context);
        list.setAdapter(adapter);

        // Items 1 and 3 are odd and match delegate 0, and 2 matches delegate 1, so list positions
        // 1 to 3 after the single header give types 0, 1, 0.
        assertEquals(Arrays.asList(0, 1, 0), Arrays.asList(adapter.c(1), adapter.c(2), adapter.c(3)));
        assertEquals("odd 1", text(list, 1));
        // Row 2 holds item 2, which was inflated from dialog_ts; the test recognises that layout
        // by its code_btn child.
        assertTrue(list.getChildAt(2).findViewById(R.id.code_btn) != null);
        assertEquals("odd 3", text(list, 3));
        assertSame(header, list.getChildAt(0));
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) header.getLayoutParams()).f);
    }

    @Test
    public void theDelegateThatGaveTheTypeBindsTheItem() {
        // Both delegates accept the odd item 1. c is expected to give type 1, and the binding must
        // come from that same delegate, which writes into tv_code_ts.
        MultiTypeAdapter<Integer> adapter = new MultiTypeAdapter<>(Arrays.asList(1));
        SparseArray<ItemViewDelegate<Integer>> delegates = (SparseArray<ItemViewDelegate<Integer>>) adapter.delegateManager.collection;
        delegates.put(0, delegate(R.layout.dialog_ts2, true));
        delegates.put(1, delegate(R.layout.dialog_ts, true));
        RecyclerView list = new RecyclerView(context);
        list.setAdapter(adapter);

        assertEquals(1, adapter.c(0));
        assertEquals("odd 1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_code_ts)).getText().toString());
    }

    /**
     * Builds a delegate for layoutId that claims odd or even integers and writes "odd " plus the
     * item into tv_ts for dialog_ts2, or into tv_code_ts otherwise; binding with payloads does
     * nothing.
     */
    ItemViewDelegate<Integer> delegate(int layoutId, boolean odd) {
        return new ItemViewDelegate<Integer>() {
            public int getLayoutId() {
                return layoutId;
            }

            public boolean isForViewType(Integer item, int position) {
                // With odd false this matches even items, since 2 % 2 == 0.
                return item % 2 == (odd ? 1 : 0);
            }

            public void convert(ItemViewHolder holder, Integer item, int position) {
                TextView text = holder.itemView.findViewById(layoutId == R.layout.dialog_ts2 ? R.id.tv_ts : R.id.tv_code_ts);
                text.setText("odd " + item);
            }

            public void convertWithPayloads(ItemViewHolder holder, Integer item, int position, List<?> payloads) {
            }
        };
    }
}
