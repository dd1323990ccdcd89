/*
 * Shows the top level of a PPT outline as one card per item, each card holding a nested
 * PPTOutlineChapterRVAdapter list built from the item's children. Position 0 is drawn as the cover
 * header, and later cards get a two-digit chapter number. Tapping a card title opens a rename
 * dialog. Tapping a nested row opens a bottom sheet that inserts a sibling chapter, inserts a
 * subtitle child, or deletes the row. Changes made here, and reports from nested adapters through
 * the shared onEditListener, set isEdit, which callers read to know whether the outline was
 * modified.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.ArrayList;

public class PPTOutlineRVAdapter extends BaseQuickAdapter<PptOutlineItemBean, PPTOutlineRVAdapter.Holder> {
    public PPTOutlineRVAdapter() {
        super(R.layout.item_ppt_outline);
        addChildClickViewIds(R.id.iv_edit);
    }

    @Override
    protected void convert(Holder holder, PptOutlineItemBean item) {
        // The position is looked up from the bean and captured for the title click handler.
        final int itemPosition = getItemPosition(item);
        // This hides the nested list for the cover card, but the children check below runs
        // afterwards. The net effect is that the nested list is visible exactly when the item has
        // a child list.
        if (itemPosition == 0) {
            holder.mRecyclerView.setVisibility(View.GONE);
        } else {
            holder.mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.mTvTitle.setText(item.getTitle());
        } else {
            holder.mTvTitle.setText("");
        }
        KLog.d("getTvTitle" + item.getTitle());

        // A new nested adapter is built on every bind and wired to this adapter's onEditListener,
        // so its edits reach isEdit here.
        if (item.getChildren() != null) {
            PPTOutlineChapterRVAdapter pptOutlineRVAdapter = new PPTOutlineChapterRVAdapter(onEditListener);
            pptOutlineRVAdapter.setNewInstance(item.getChildren());
            holder.mRecyclerView.setAdapter(pptOutlineRVAdapter);
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            pptOutlineRVAdapter.setOnEditListener(onEditListener);
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            // The click position belongs to the nested list, so showEditDialog works on that
            // adapter's data, not on this one.
            pptOutlineRVAdapter.setOnItemClickListener((adapter, view, position) -> {
                showEditDialog(position, pptOutlineRVAdapter);
            });
        } else {
            holder.mRecyclerView.setVisibility(View.GONE);
        }
        if (itemPosition == 0) {
            holder.mTvHead.setBackgroundResource(R.mipmap.bg_level_1);
            holder.mTvHead.setText("");
        } else {
            // Chapter numbers are 1-based and zero-padded, so position 2 shows "03". Position 0
            // never reaches this branch, so the first chapter after the cover shows "02".
            int no = getItemPosition(item) + 1;
            holder.mTvHead.setBackgroundResource(R.mipmap.bg_level_other);
            holder.mTvHead.setText(String.format("%02d", no));
        }
        // Level 1 items are labeled as the cover and lose their edit icon; any other level is
        // labeled as a chapter.
        if (item.getLevel() == 1) {
            holder.mTvLevel.setText("封面");
            holder.ivEdit.setVisibility(View.GONE);
        } else {
            holder.mTvLevel.setText("章节");
            holder.ivEdit.setVisibility(View.VISIBLE);
        }

        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(itemPosition);
            }
        });
    }

    /**
     * Set to true by each successful add, delete or rename in this adapter. It also takes whatever
     * value nested adapters pass through onEditListener, and setEdit can reset it.
     */
    private boolean isEdit = false;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Shared by every nested adapter this class creates; it forwards their edit reports into
     * isEdit of this adapter.
     */
    PPTOutlineChapterRVAdapter.OnEditListener onEditListener = new PPTOutlineChapterRVAdapter.OnEditListener() {
        @Override
        public void onEdit(boolean isEdit) {
            PPTOutlineRVAdapter.this.isEdit = isEdit;
        }
    };

    static class Holder extends BaseViewHolder {
        public final TextView mTvTitle;
        public final TextView mTvLevel;
        public final TextView mTvHead;
        public final EditText mTvTip;
        public final ImageView ivEdit;
        public final RecyclerView mRecyclerView;

        public Holder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvLevel = itemView.findViewById(R.id.tv_level);
            mTvHead = itemView.findViewById(R.id.tv_head);
            mTvTip = itemView.findViewById(R.id.tv_tip);
            ivEdit = itemView.findViewById(R.id.iv_edit);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Operates on the nested adapter passed in, at the position clicked in it. Back presses and
     * outside taps are turned off for this sheet, so its buttons are what close it.
     */
    private void showEditDialog(int position, PPTOutlineChapterRVAdapter mAdapter) {
        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(getContext());
        builder.setContentView(R.layout.dialog_outline_edit)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        builder.setOnClickListener(R.id.tv_add, (dialog, view) -> {
            KLog.d("position1===  " + position);

            // The new sibling is a level-3 item with no children, stamped with the current time
            // and inserted just after the clicked row.
            PptOutlineItemBean addData = new PptOutlineItemBean();
            addData.setChildren(null);
            addData.setLevel(3);
            addData.setTime(String.valueOf(TimeUtil.currentTimeMillis()));
            mAdapter.addData(position + 1, addData);
            // Rows from the insert point onward are notified, and then the whole list is refreshed
            // as well.
            mAdapter.notifyItemRangeChanged(position + 1, mAdapter.getData().size() - (position + 1));
            mAdapter.notifyDataSetChanged();
            isEdit = true;
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.setOnClickListener(R.id.tv_add_item, (dialog, view) -> {
            KLog.d("position2===  " + position);
            PptOutlineItemBean pptOutlineItemBean = mAdapter.getItem(position);
            // A missing child list is created first so the limit check and the insert below can
            // work on it.
            if (pptOutlineItemBean.getChildren() == null) {
                pptOutlineItemBean.setChildren(new ArrayList<>());
            }
            // A row holds at most 4 children; at 4 a toast is shown and the sheet stays open.
            if (pptOutlineItemBean.getChildren().size() >= 4) {
                ToastUtil.show(getContext(), "最多添加 4 个页面小标题");
                return;
            }
            PptOutlineItemBean addData = new PptOutlineItemBean();
            addData.setChildren(null);
            addData.setLevel(4);
            addData.setTime(String.valueOf(TimeUtil.currentTimeMillis()));
            pptOutlineItemBean.setTime(String.valueOf(TimeUtil.currentTimeMillis()));

            // The new level-4 child goes to index 0, so the newest subtitle appears first; the
            // parent's time was also updated to now just above.
            pptOutlineItemBean.getChildren().add(0, addData);
            mAdapter.setData(position, pptOutlineItemBean);
            isEdit = true;
            mAdapter.notifyDataSetChanged();
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.setOnClickListener(R.id.tv_delete, (dialog, view) -> {
            KLog.d("position3===  " + position);
            // A row with no child list is removed at once. A row with children is removed only if
            // every child title is empty: children titled "A" and "" give count 1, which blocks
            // deletion with a toast and leaves the sheet open.
            if (mAdapter.getItem(position).getChildren() == null) {
                mAdapter.removeAt(position);
                isEdit = true;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                int count = 0;
                for (PptOutlineItemBean bean : mAdapter.getItem(position).getChildren()) {
                    if (StringUtil.isNotEmpty(bean.getTitle())) {
                        count++;
                    }
                }
                if (count > 0) {
                    ToastUtil.show(getContext(), "当前内容存在下属节点，无法删除");
                } else {
                    mAdapter.removeAt(position);
                    isEdit = true;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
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
     * Renames a top-level item, with the field prefilled with the current title. Submitted text is
     * saved as entered, untrimmed, unless it is empty or only whitespace.
     */
    private void showMenuDialog(int position) {
        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(getContext());
        builder.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    String text = ((ClearEditText) builder.findViewById(R.id.input_cet)).getText().toString();
                    if (StringUtil.isEmptyTrim(text)) {
                        ToastUtil.show(getContext(), "请输入内容");
                        return;
                    }
                    // setData puts the same bean back, refreshing this card, and isEdit records
                    // the change.
                    getItem(position).setTitle(text);
                    setData(position, getItem(position));
                    isEdit = true;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        ClearEditText clearEditText = (ClearEditText) builder.findViewById(R.id.input_cet);
        clearEditText.setText(getData().get(position).getTitle());
        builder.show();
    }
}
