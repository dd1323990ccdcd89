/*
 * GridView that measures itself at the height of all its rows rather than a scrolling window, so
 * it can sit inside a scrolling parent and show every item.
 */
package com.quarolin.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public GridViewForScrollView(Context context) {
        this(context, null);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 这里重新定义测量的大小
        int spec = MeasureSpec.makeMeasureSpec((1 << 29) - 1,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, spec);
    }
}
