/*
 * Measures a ListView to the combined height of its rows, so it shows every row and leaves
 * scrolling to the enclosing container; the constructors only forward to ListView.
 */
package com.quarolin.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that takes its full content height, for use inside a scroll container.
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context) {
        this(context, null);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The width spec passes through unchanged. Only the height becomes a very large AT_MOST bound,
     * which ListView fills up to the total height of its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度 AT_MOST 测量，所有条目都会展开，不再自身滚动
        int spec = MeasureSpec.makeMeasureSpec((1 << 29) - 1,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, spec);
    }
}
