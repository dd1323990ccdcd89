package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.action.ResourcesAction;

/**
 * RecyclerView adapter base. Each row is a ViewHolder that inflates its own layout and binds
 * itself in onBindView. Item, long-press and child-view clicks are reported with the RecyclerView
 * the adapter is attached to and the row's position.
 */
public abstract class BaseRVAdapter<VH extends BaseRVAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> implements ResourcesAction {

    private final Context mContext;

    /**
     * Set while the adapter is attached, null otherwise.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * Child click listeners by view id. A row without a view of that id is left alone.
     */
    private SparseArray<OnChildClickListener> mChildClickListeners;

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Listeners are wired on every bind, so ones set after the rows were created still apply.
        // They are wired before onBindView, so a row that sets its own click listener keeps it.
        holder.bindListeners();
        holder.onBindView(position);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    /**
     * 设置条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 设置条目长按监听
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /**
     * 设置条目子 View 点击监听
     *
     * @param id       子 View 的 id
     */
    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        if (mChildClickListeners == null) {
            mChildClickListeners = new SparseArray<>();
        }
        mChildClickListeners.put(id, listener);
    }

    /**
     * A row. Subclasses pass the layout id and read their views with findViewById in the
     * constructor or in field initializers.
     */
    public abstract class ViewHolder extends ViewHolderBase {

        public ViewHolder(@LayoutRes int id) {
            // Inflated against the RecyclerView when attached, so the layout's own params apply.
            super(LayoutInflater.from(BaseRVAdapter.this.getContext()).inflate(id, BaseRVAdapter.this.mRecyclerView, false));
        }

        /**
         * 数据绑定
         */
        public abstract void onBindView(int position);

        void bindListeners() {
            if (mItemClickListener != null) {
                itemView.setOnClickListener(v -> {
                    int position = getLayoutPosition();
                    if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(mRecyclerView, itemView, position);
                    }
                });
            }
            if (mItemLongClickListener != null) {
                itemView.setOnLongClickListener(v -> {
                    int position = getLayoutPosition();
                    return mItemLongClickListener != null && position != RecyclerView.NO_POSITION
                            && mItemLongClickListener.onItemLongClick(mRecyclerView, itemView, position);
                });
            }
            if (mChildClickListeners == null) {
                return;
            }
            for (int i = 0; i < mChildClickListeners.size(); i++) {
                final OnChildClickListener listener = mChildClickListeners.valueAt(i);
                View childView = findViewById(mChildClickListeners.keyAt(i));
                if (childView == null || listener == null) {
                    continue;
                }
                childView.setOnClickListener(v -> {
                    int position = getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onChildClick(mRecyclerView, v, position);
                    }
                });
            }
        }
    }

    /**
     * Holds findViewById outside the inner ViewHolder: rows written as the raw
     * BaseRVAdapter.ViewHolder would otherwise see it erased to return View.
     */
    public abstract static class ViewHolderBase extends RecyclerView.ViewHolder {

        ViewHolderBase(View itemView) {
            super(itemView);
        }

        /**
         * Looks up a view of this row; the result is cast to whatever the caller assigns it to.
         */
        @SuppressWarnings("unchecked")
        public final <V extends View> V findViewById(@IdRes int id) {
            return (V) itemView.findViewById(id);
        }
    }

    /**
     * RecyclerView 条目点击监听类
     */
    public interface OnItemClickListener {

        /**
         * 当 RecyclerView 某个条目被点击时回调
         *
         * @param recyclerView      RecyclerView 对象
         * @param itemView          被点击的条目对象
         * @param position          被点击的条目位置
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * RecyclerView 条目长按监听类
     */
    public interface OnItemLongClickListener {

        /**
         * 当 RecyclerView 某个条目被长按时回调
         *
         * @return                  是否拦截事件
         */
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * RecyclerView 条目子 View 点击监听类
     */
    public interface OnChildClickListener {

        /**
         * 当 RecyclerView 某个条目子 View 被点击时回调
         *
         * @param childView         被点击的条目子 View
         */
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
