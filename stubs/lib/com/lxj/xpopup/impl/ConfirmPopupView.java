// Stand-in for XPopup's ConfirmPopupView: a centred dialog with title, content, optional hint and cancel / confirm buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class ConfirmPopupView extends CenterPopupView {
    /** Title. */
    public CharSequence A;
    /** Content. */
    public CharSequence B;
    /** Hint, shown only when set. */
    public CharSequence C;
    /** Cancel button text; null shows 取消. */
    public CharSequence D;
    /** Confirm button text; null shows 确定. */
    public CharSequence E;
    /** Cancel listener; cancel always dismisses. */
    public o2.a_2 u;
    /** Confirm listener. */
    public o2.c_2 v;
    /** Hides the cancel button when true. */
    public boolean I;

    private final int layoutId;

    public ConfirmPopupView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId;
    }

    /**
     * Builds the views in code, so layoutId is only returned by getImplLayoutId and is not
     * inflated here, unlike XPopup, whose ConfirmPopupView inflates that layout or its default
     * one.
     */
    @Override
    protected View createContentView() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth((int) (280 * density));

        // A title or content is added whenever it is non-null, so an empty string still adds a
        // row, unlike XPopup, which hides empty texts.
        if (A != null) {
            TextView title = new TextView(context);
            title.setText(A);
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            root.addView(title, matchWidth());
        }
        if (B != null) {
            TextView content = new TextView(context);
            content.setText(B);
            content.setTextSize(15);
            content.setTextColor(Color.DKGRAY);
            content.setPadding(0, padding / 2, 0, padding / 2);
            root.addView(content, matchWidth());
        }
        if (C != null) {
            TextView hint = new TextView(context);
            hint.setHint(C);
            hint.setTextSize(14);
            root.addView(hint, matchWidth());
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);

        TextView cancel = new TextView(context);
        // Null button texts fall back to fixed strings here, unlike XPopup, which keeps its
        // layout's localized string resources.
        cancel.setText(D != null ? D : "取消");
        cancel.setPadding(padding, padding / 2, padding, padding / 2);
        cancel.setVisibility(I ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(view -> {
            if (u != null) {
                u.a();
            }
            m();
        });
        buttons.addView(cancel);

        TextView confirm = new TextView(context);
        confirm.setText(E != null ? E : "确定");
        confirm.setTextColor(Color.BLUE);
        confirm.setPadding(padding, padding / 2, padding, padding / 2);
        confirm.setOnClickListener(view -> {
            if (v != null) {
                v.a();
            }
            dismissAfterButton();
        });
        buttons.addView(confirm);

        root.addView(buttons, matchWidth());
        return root;
    }

    /** Confirm dismisses unless the popup info's auto-dismiss is FALSE. */
    private void dismissAfterButton() {
        if (b == null || !Boolean.FALSE.equals(b.c)) {
            m();
        }
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
