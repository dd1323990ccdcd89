/*
 * Shows a presentation outline. Each chapter row has a title, a bullet chosen by level, and a
 * nested list of sub-items driven by PPTOutlineChapterSubRVAdapter. Tapping a chapter title opens
 * a rename dialog. Tapping a sub-item opens a bottom sheet that inserts a new level-4 item after
 * it or deletes it. Each change sets isEdit and calls the OnEditListener, which is also handed to
 * every nested adapter.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.network.bean.PptOutlineItemBean;
import com.velleria.czl.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.utils.TimeUtil;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.ClearEditText;

public class PPTOutlineChapterRVAdapter extends BaseQuickAdapter<PptOutlineItemBean, PPTOutlineChapterRVAdapter.Holder> {

    static class Holder extends BaseViewHolder {
        public final TextView mTvContent;
        public final ImageView mIvPoint;
        public final RecyclerView mRecyclerView;

        public Holder(View view) {
            super(view);
            mTvContent = view.findViewById(R.id.tv_content);
            mIvPoint = view.findViewById(R.id.iv_point);
            mRecyclerView = view.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Set to true by any rename, insert or delete; nothing in this class sets it back to false.
     */
    private boolean isEdit = false;

    public PPTOutlineChapterRVAdapter(@Nullable OnEditListener onEditListener) {
        super(R.layout.item_ppt_outline_chapter);
        // Registers the second edit icon for the owner's child-click listener.
        addChildClickViewIds(R.id.iv_edit_2);
        this.onEditListener = onEditListener;
    }

    @Override
    protected void convert(Holder holder, PptOutlineItemBean item) {
        int itemPosition = getItemPosition(item);
        holder.mTvContent.setText(item.getTitle());

        // Level 3 items get one bullet image, and every other level gets the other.
        if (item.getLevel() == 3) {
            holder.mIvPoint.setImageResource(R.mipmap.icon_point_outline_2);
        } else {
            holder.mIvPoint.setImageResource(R.mipmap.icon_point_outline_3);
        }
        // A new sub adapter is built on each bind over the chapter's children. A null or empty
        // children list hides the nested view.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            PPTOutlineChapterSubRVAdapter pptOutlineChapterSubRVAdapter
                    = new PPTOutlineChapterSubRVAdapter(onEditListener);
            pptOutlineChapterSubRVAdapter.setNewInstance(item.getChildren());
            holder.mRecyclerView.setAdapter(pptOutlineChapterSubRVAdapter);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // The dialog receives the sub-item's position inside this chapter, not the chapter's
            // own position.
            pptOutlineChapterSubRVAdapter.setOnItemClickListener((a, v, position) ->
                    showEditDialog(position, pptOutlineChapterSubRVAdapter)
            );
        } else {
            holder.mRecyclerView.setVisibility(View.GONE);
        }

        // The listener is set again on each bind, so the captured position matches the chapter now
        // shown.
        holder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuDialog(itemPosition);
            }
        });
    }

    OnEditListener onEditListener;

    public OnEditListener getOnEditListener() {
        return onEditListener;
    }

    public void setOnEditListener(OnEditListener editListener) {
        onEditListener = editListener;
    }


    /**
     * Bottom sheet for the sub-item at position within mAdapter, with its add-item row hidden.
     * Back presses and outside taps are disabled, so only its buttons close it.
     */
    private void showEditDialog(int position, PPTOutlineChapterSubRVAdapter mAdapter) {
        BaseDialog2.Builder<BaseDialog2.Builder<?>> builder = new BaseDialog2.Builder<>(getContext());
        builder.setContentView(R.layout.dialog_outline_edit)
                .setGravity(Gravity.BOTTOM)
                // 设置动画
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(false)
                // 点击阴影区域是否关闭Dialog
                .setCanceledOnTouchOutside(false);

        TextView tv_add_item = builder.findViewById(R.id.tv_add_item);
        tv_add_item.setVisibility(View.GONE);
        builder.setOnClickListener(R.id.tv_add, (dialog, view) -> {
            KLog.d("position1===  " + position);
            // Adding is refused while the chapter already holds 4 or more sub-items.
            if (mAdapter.getData().size() >= 4) {
                ToastUtil.show(getContext(), "最多添加 4 个正文小标题");
                return;
            }
            // The new level-4 item goes right after the tapped one. With 3 items and position 1,
            // index 2 is inside the list, so the item is inserted there and 2 rows from index 2
            // are refreshed (4 minus 2). With position 2 it is appended at index 3 and 1 row is
            // refreshed.
            if ((position + 1) < mAdapter.getData().size()) {
                PptOutlineItemBean itemBean = new PptOutlineItemBean();
                itemBean.setLevel(4);
                itemBean.setTime(String.valueOf(TimeUtil.currentTimeMillis()));
                mAdapter.addData((position + 1), itemBean);
                mAdapter.notifyItemRangeChanged((position + 1), mAdapter.getData().size() - (position + 1));
            } else {
                PptOutlineItemBean itemBean = new PptOutlineItemBean();
                itemBean.setLevel(4);
                itemBean.setTime(String.valueOf(TimeUtil.currentTimeMillis()));
                mAdapter.addData(itemBean);
                mAdapter.notifyItemRangeChanged((position + 1), mAdapter.getData().size() - (position + 1));
            }
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                KLog.d("tv_add" + mAdapter.getData().get(i));
            }
            isEdit = true;
            if (onEditListener != null) {
                onEditListener.onEdit(isEdit);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setOnClickListener(R.id.tv_delete, (dialog, view) -> {
            KLog.d("position3===  " + position);
            // Deletion has no lower limit, so the last remaining sub-item can also be removed.
            mAdapter.removeAt(position);
            isEdit = true;
            if (onEditListener != null) {
                onEditListener.onEdit(isEdit);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.setOnClickListener(R.id.iv_close, (dialog, view) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Rename dialog for the chapter at position. Its input is filled with the current title before
     * show(). Submit rejects blank or whitespace-only text with a toast and leaves the dialog
     * open.
     */
    private void showMenuDialog(int position) {
        BaseDialog2.Builder<BaseDialog2.Builder<?>> builder = new BaseDialog2.Builder<>(getContext());
        builder.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                // 设置动画
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                // 点击阴影区域是否关闭Dialog
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    String mMessage = ((ClearEditText) builder.findViewById(R.id.input_cet)).getText().toString();
                    if (StringUtil.isEmptyTrim(mMessage)) {
                        ToastUtil.show(getContext(), "请输入内容");
                        return;
                    }
                    // The bean is changed in place, then setData at the same position refreshes
                    // that row.
                    getItem(position).setTitle(mMessage);
                    setData(position, getItem(position));
                    isEdit = true;
                    if (onEditListener != null) {
                        onEditListener.onEdit(isEdit);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        ((ClearEditText) builder.findViewById(R.id.input_cet)).setText(getData().get(position).getTitle());
        builder.show();
    }

    /**
     * Called with true after each rename, insert or delete made through this adapter's dialogs.
     */
    public interface OnEditListener {
        void onEdit(boolean isChange);
    }
}
