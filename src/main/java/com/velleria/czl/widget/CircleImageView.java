package com.velleria.czl.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for {@link com.quarolin.baseutils.widget.CircleImageView}: layouts place both
 * names, so this one only forwards the inflation constructors.
 */
public class CircleImageView extends com.quarolin.baseutils.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
