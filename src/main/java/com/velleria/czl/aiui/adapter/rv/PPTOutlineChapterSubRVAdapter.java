/*
 * Renders the sub-chapter rows of a PPT outline, each showing a title and, below it, the title of
 * its first child as content. Tapping the title or the content opens a centered edit dialog, and
 * the level passed to showMenuDialog decides whether the row's own title or its first child's
 * title is rewritten. On submit the bean is changed in place and the row is refreshed through
 * setData. The stored OnEditListener is then called with true so its owner can record that an edit
 * happened. Two static flags, shared by every instance, decide whether a row with no content shows
 * an empty input field.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.network.bean.PptOutlineItemBean;
import com.velleria.czl.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;

public class PPTOutlineChapterSubRVAdapter extends BaseQuickAdapter<PptOutlineItemBean, PPTOutlineChapterSubRVAdapter.Holder> {


    /**
     * Static, so setting either flag affects every instance; convert reads them to decide whether
     * a row with no child gets a tappable empty content field or has the field hidden.
     */
    public static boolean isInputAll = false;
    public static boolean hasContent = false;
    public static String language = "zh_hans";

    /**
     * The listener given here is called with true after every accepted submit in showMenuDialog.
     */
    public PPTOutlineChapterSubRVAdapter(PPTOutlineChapterRVAdapter.OnEditListener onEditListener) {
        super(R.layout.item_ppt_outline_sub_chapter);
        addChildClickViewIds(R.id.iv_edit_3);
        this.mOnEditListener = onEditListener;
    }

    private PPTOutlineChapterRVAdapter.OnEditListener mOnEditListener;

    @Override
    protected void convert(Holder holder, PptOutlineItemBean item) {
        // The position is captured at bind time, and both click handlers use it to find the bean
        // again when the dialog submits.
        final int itemPosition = getItemPosition(item);
        holder.mTvTitle.setText(item.getTitle());
        holder.mIvPoint.setImageResource(R.mipmap.icon_point_outline_3);
        // Only the first child is shown; any later children are not rendered in this row.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            holder.mTvContent.setText(item.getChildren().get(0).getTitle());
            holder.mTvContent.setVisibility(View.VISIBLE);
        }else if(isInputAll||hasContent){
            holder.mTvContent.setText("");
            holder.mTvContent.setHint("点击输入内容");
        }else {
            holder.mTvContent.setVisibility(View.GONE);
        }

        holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title clicks pass the row's own level; with level 4 the dialog edits this row's
                // title.
                showMenuDialog(itemPosition, item.getLevel());
            }
        });
        holder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content clicks pass level + 1, so a level-4 row opens the dialog that edits or
                // creates its first child, which is stored as level 5.
                showMenuDialog(itemPosition, item.getLevel() + 1);
            }
        });
    }

    public PPTOutlineChapterRVAdapter.OnEditListener getOnEditListener() {
        return mOnEditListener;
    }

    public void setOnEditListener(PPTOutlineChapterRVAdapter.OnEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    static class Holder extends BaseViewHolder {
        public final TextView mTvTitle;
        public final ImageView mIvPoint;
        public final TextView mTvContent;

        public Holder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvPoint = itemView.findViewById(R.id.iv_point);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    private boolean isEdit = false;

    /**
     * The input is prefilled from the bean before the dialog is shown. On submit, leading '#', '-'
     * and whitespace are stripped, so "## - Intro" becomes "Intro". Text left empty after
     * stripping is rejected with a toast, and the dialog stays open.
     */
    private void showMenuDialog(int position, int level) {
        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(getContext());
        builder.setContentView(level == 4 ? R.layout.dialog_retitle : R.layout.dialog_retitle2)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.m_clear_iv, (dialog, view) -> {
                    // Clearing is skipped when the field is already empty.
                    EditText editText = (EditText) builder.findViewById(R.id.input_cet);
                    if (StringUtil.isEmpty(editText.getText().toString())) {
                        return;
                    }
                    editText.setText("");
                }).setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    String text = ((EditText) builder.findViewById(R.id.input_cet)).getText().toString().trim().replaceAll("^[#\\-\\s]+", "");
                    if (StringUtil.isEmptyTrim(text)) {
                        ToastUtil.show(getContext(), "请输入内容");
                        return;
                    }
                    // Level 4 rewrites the title; any other level writes into child 0, first
                    // creating a list with a single level-5 child when the row has none.
                    if (level == 4) {
                        getItem(position).setTitle(text);
                    } else if (getItem(position).getChildren() == null || getItem(position).getChildren().size() == 0) {
                        getItem(position).setChildren(new ArrayList<>());
                        getItem(position).getChildren().add(0, new PptOutlineItemBean());
                        getItem(position).getChildren().get(0).setLevel(5);
                        getItem(position).getChildren().get(0).setTitle(text);
                    } else {
                        getItem(position).getChildren().get(0).setTitle(text);
                    }
                    // setData puts the same bean back at this position, which makes the adapter
                    // redraw the row with the new text.
                    setData(position, getItem(position));
                    isEdit = true;
                    if (mOnEditListener != null) {
                        mOnEditListener.onEdit(true);
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        // The dialog's EditText is found before show so the current value can be placed in it; the
        // three branches mirror the submit branches above.
        EditText editText = (EditText) builder.findViewById(R.id.input_cet);
        if (level == 4) {
            editText.setText(getData().get(position).getTitle());
        } else if (getData().get(position).getChildren() == null || getData().get(position).getChildren().size() == 0) {
            editText.setText("");
        } else {
            editText.setText(getData().get(position).getChildren().get(0).getTitle());
        }
        builder.show();
    }


}
