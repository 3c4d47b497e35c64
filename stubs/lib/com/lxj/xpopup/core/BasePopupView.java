// Stand-in for XPopup's BasePopupView: a dimmed overlay added over the activity's content that holds the popup content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private static final int STATUS_NEW = 0;
    private static final int STATUS_SHOWN = 1;
    public static final int STATUS_DISMISSED = 3;

    /** Popup info: the dismiss switches. */
    public l2.e_2 b;
    /** Status: 0 before shown, 1 shown, 3 dismissed. */
    public int f = STATUS_NEW;

    private final FrameLayout contentContainer;
    private boolean contentCreated;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // A click on the overlay itself is a touch outside the content.
        setOnClickListener(view -> {
            if (b == null || !Boolean.FALSE.equals(b.b)) {
                m();
            }
        });
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(limit(widthMeasureSpec, BasePopupView.this.getMaxWidth()),
                        limit(heightMeasureSpec, BasePopupView.this.getMaxHeight()));
            }
        };
        // Touches inside the content must not reach the overlay.
        contentContainer.setClickable(true);
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }

    public int getImplLayoutId() {
        return 0;
    }

    public int getPopupWidth() {
        return 0;
    }

    public int getPopupHeight() {
        return 0;
    }

    public int getMaxWidth() {
        return 0;
    }

    public int getMaxHeight() {
        return 0;
    }

    public k2.b_2 getPopupAnimator() {
        return null;
    }

    /** Called once, right after the content has been created. */
    public void v() {
    }

    /** Layout of the content inside the overlay; subclasses place it. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Builds the content in code when getImplLayoutId() is 0. */
    protected View createContentView() {
        return null;
    }

    /** Shows the popup over the activity. */
    public void z() {
        // Shows the popup at once, with no show animation, unlike XPopup, which animates the popup
        // in.
        if (!contentCreated) {
            contentCreated = true;
            FrameLayout.LayoutParams params = createContentLayoutParams();
            if (getPopupWidth() > 0) {
                params.width = getPopupWidth();
            }
            if (getPopupHeight() > 0) {
                params.height = getPopupHeight();
            }
            addView(contentContainer, params);
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
            } else {
                View content = createContentView();
                if (content != null) {
                    contentContainer.addView(content);
                }
            }
            v();
        }
        if (getParent() == null) {
            Activity activity = findActivity(getContext());
            if (activity == null) {
                throw new IllegalStateException("A popup needs an activity context");
            }
            ViewGroup host = activity.findViewById(android.R.id.content);
            if (host == null) {
                host = (ViewGroup) activity.getWindow().getDecorView();
            }
            host.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        f = STATUS_SHOWN;
        requestFocus();
    }

    /** Dismisses the popup. */
    public void m() {
        // Removes the popup at once and marks it dismissed, unlike XPopup, which first runs the
        // dismiss animation and only then detaches the view.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        f = STATUS_DISMISSED;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && f == STATUS_SHOWN) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                    && (b == null || !Boolean.FALSE.equals(b.a))) {
                m();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
