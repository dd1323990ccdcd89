// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a pull-to-refresh / load-more layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Lays out its first content child (any child that is not a ClassicsHeader/ClassicsFooter)
 * full-size. A refresh starts with autoRefresh() or by pulling the content down while it is at
 * its top; loading more starts with autoLoadMore(), by pulling up at the end, or when a
 * RecyclerView in the content scrolls to its end. Either state lasts until the matching finish
 * call; a new refresh clears the no-more-data mark.
 *
 * Load-more is off until a load-more listener is set or setEnableLoadMore(true) is called; an
 * explicit setEnableLoadMore wins over the listener. The layout attributes srlEnableRefresh,
 * srlEnableLoadMore and srlEnableLoadMoreWhenContentNotFull are read by name.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = STATE_NONE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RecyclerView mHookedRecyclerView;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private int mDragging; // 0 none, 1 pulling down, -1 pulling up

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("srlEnableRefresh".equals(name)) {
                    mEnableRefresh = attrs.getAttributeBooleanValue(i, mEnableRefresh);
                } else if ("srlEnableLoadMore".equals(name)) {
                    mEnableLoadMore = attrs.getAttributeBooleanValue(i, mEnableLoadMore);
                    mManualLoadMore = true;
                } else if ("srlEnableLoadMoreWhenContentNotFull".equals(name)) {
                    mEnableLoadMoreWhenContentNotFull = attrs.getAttributeBooleanValue(i, mEnableLoadMoreWhenContentNotFull);
                }
            }
        }
    }

    // ---- layout ----

    private static boolean isDecoration(View child) {
        return child instanceof ClassicsHeader || child instanceof ClassicsFooter;
    }

    /** The first child that is not a header or footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isDecoration(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        int zero = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.measure(
                        getChildMeasureSpec(widthMeasureSpec, hPad + lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, vPad + lp.topMargin + lp.bottomMargin, lp.height));
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                child.measure(zero, zero);
            }
        }
        setMeasuredDimension(resolveSize(width + hPad, widthMeasureSpec), resolveSize(height + vPad, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin;
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else {
                // Header and footer children get zero size and are never shown in this stub,
                // unlike SmartRefreshLayout, which places them above and below the content and
                // shows them while pulling, refreshing and loading.
                child.layout(0, 0, 0, 0);
            }
        }
        hookRecyclerView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hookRecyclerView();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- reaching the end of a RecyclerView ----

    private RecyclerView findRecyclerView(View root) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (root != null) {
            queue.add(root);
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return null;
    }

    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    private void hookRecyclerView() {
        RecyclerView rv = findRecyclerView(getContentView());
        if (rv == mHookedRecyclerView) {
            return;
        }
        if (mHookedRecyclerView != null) {
            mHookedRecyclerView.removeOnScrollListener(mEndListener);
        }
        mHookedRecyclerView = rv;
        if (rv != null) {
            rv.addOnScrollListener(mEndListener);
        }
    }

    private View getScrollTarget() {
        return mHookedRecyclerView != null ? mHookedRecyclerView : getContentView();
    }

    private boolean contentFull() {
        View target = getScrollTarget();
        return target != null && (target.canScrollVertically(1) || target.canScrollVertically(-1));
    }

    // ---- pulling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0 && mState == STATE_NONE) {
                    float dy = ev.getY() - mDownY;
                    View target = getScrollTarget();
                    if (dy > mTouchSlop && mEnableRefresh && target != null && !target.canScrollVertically(-1)) {
                        mDragging = 1;
                    } else if (dy < -mTouchSlop && canLoadMore() && target != null && !target.canScrollVertically(1)
                            && (mEnableLoadMoreWhenContentNotFull || contentFull())) {
                        mDragging = -1;
                    }
                }
                break;
            default:
                break;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging != 0 && content != null) {
                    float offset = (ev.getY() - mDownY) / 2f;
                    content.setTranslationY(mDragging > 0 ? Math.max(0f, offset) : Math.min(0f, offset));
                }
                return mDragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = Math.abs(ev.getY() - mDownY) / 2f >= mTriggerDistance
                        && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (content != null) {
                    // The content snaps back with no animation when the finger lifts, while
                    // SmartRefreshLayout animates it back, or holds it at the header or footer
                    // height once a refresh or load starts.
                    content.setTranslationY(0f);
                }
                if (pulled && mDragging > 0) {
                    startRefresh();
                } else if (pulled && mDragging < 0) {
                    startLoadMore();
                }
                mDragging = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- states ----

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mNoMoreData = false;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Starts a refresh on the next main-loop turn (so listeners set right after this call still
     * get it). Returns false when refresh is disabled or a refresh/load is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != STATE_NONE) {
            return false;
        }
        mState = STATE_REFRESHING;
        // No header is scrolled into view before the listener runs, unlike SmartRefreshLayout,
        // whose autoRefresh first animates the header open.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    /**
     * Starts loading more on the next main-loop turn, as reaching the end does. Returns false when
     * load-more is disabled, there is no more data, or a refresh/load is already running.
     */
    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore() || mState != STATE_NONE) {
            return false;
        }
        mState = STATE_LOADING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_LOADING) {
                    startLoadMore();
                }
            }
        });
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    public boolean isNoMoreData() {
        return mNoMoreData;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored and the state ends at once, unlike SmartRefreshLayout, which
        // ends it after a short delay and lets the header show whether the refresh succeeded.
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // As in finishRefresh, success is ignored here and the state ends at once, with no footer
        // result shown first.
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            // A null listener turns load-more back off here when no explicit setting was made,
            // while SmartRefreshLayout only ever switches it on from the listener.
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }
}
